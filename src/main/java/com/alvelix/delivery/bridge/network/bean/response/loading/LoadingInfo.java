/*
 * Header record of one loading job; LoadingProductEntity also carries LOADING_ID, which lets its
 * product lines be matched back to this header.
 */
package com.alvelix.delivery.bridge.network.bean.response.loading;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;

@SuppressWarnings("unused")
public class LoadingInfo extends ViewModel {
    public String LOADING_ID;
    public String QYID00;
    public String QYMC00;
    public String CAR000;
    public String SJ0000;
    public String SJMC00;
    public String ZCRQ00;
    public String CK0000;
    public String ZT0000;
    public String PSDH00;
    public String BZ0000;
    public String ROUTE0;
    public String ROUTE1;
    public String CPH000 ;
}
