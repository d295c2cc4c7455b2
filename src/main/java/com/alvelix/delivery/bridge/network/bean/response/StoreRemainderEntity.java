/*
 * Public String fields for one store entry; the ordering amount limits are Strings, so any numeric
 * comparison must parse them first.
 */
package com.alvelix.delivery.bridge.network.bean.response;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;

@SuppressWarnings("unused")
public class StoreRemainderEntity extends ViewModel {
    public String NAME00;
    public String RESTAURANT_ID;
    public String range;
    public String status;
    public String ZDDCBJ; // 最大订餐金额,限制员工订餐金额
    public String ZXDCBJ;//最小订餐金额
    public String LXDH00;
    public String LXR000;
    public String DCSL00;
}
