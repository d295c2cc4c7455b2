/*
 * Holds one row of a restaurant report as Strings; NAME00 and NAME are separate fields, and either
 * may be set.
 */
package com.alvelix.delivery.bridge.network.bean.response;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;

@SuppressWarnings("unused")
public class RestaurantReportEntity extends ViewModel {
    public String NAME00;
    public String HSSL00;
    public String PSSL00;
    public String THSL00;
    public String ZSSL00;
    public String NAME;
    public String title;
}
