/*
 * Holds one route record as public String fields, extending ViewModel so it fits the generic list
 * and info result wrappers.
 */
package com.alvelix.delivery.bridge.network.bean.response;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;

@SuppressWarnings("unused")
public class RouteEntity extends ViewModel {
    public String ROUTE_ID;
    public String NAME00;
    public String SJMC00;
    public String SJMC01;
    public String ZT0000;
    public String ZTMC00;
    public String CPH000;
    public String CPH001;
    public String QYID00;
    public String QYMC00;
}
