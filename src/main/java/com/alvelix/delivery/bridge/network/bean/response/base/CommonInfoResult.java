/*
 * Result wrapper whose payload is one ViewModel object in info, next to the status fields
 * inherited from CommonResult.
 */
package com.alvelix.delivery.bridge.network.bean.response.base;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;

@SuppressWarnings("unused")
public class CommonInfoResult<T extends ViewModel> extends CommonResult {
    public T info;
}
