/*
 * Adds a single typed info object R to the list result, for responses that return rows plus one
 * header record.
 */
package com.alvelix.delivery.bridge.network.bean.response.base;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;

@SuppressWarnings("unused")
public class CommonListInfoResult<T extends ViewModel, R extends ViewModel> extends CommonListResult<T>{
    public R info;
}
