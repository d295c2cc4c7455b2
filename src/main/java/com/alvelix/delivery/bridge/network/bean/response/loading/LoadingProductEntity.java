/*
 * Holds one product line of a loading job; all server values are Strings, and operateCode is the
 * only int field.
 */
package com.alvelix.delivery.bridge.network.bean.response.loading;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;

/**
 * 用于单品中心收货
 */
@SuppressWarnings("unused")
public class LoadingProductEntity extends ViewModel {
    public String LOADINGMX_ID;
    public String QYID00;
    public String QYMC00;
    public String LOADING_ID;
    public String HPID00;
    public String CPMC00;
    public String SL0000;
    public String DW0000;
    public String PCBH00;
    public String DJ0000;
    public String BZDW00;
    public String BZSL00;
    public String ZCBID0;
    /**
     * operateCode defaults to 0, which lies outside the documented values 1 to 3, until some code
     * assigns it.
     */
    public int operateCode; // 1:出仓, 2:进仓, 3:扫描
}
