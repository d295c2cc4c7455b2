/*
 * Plain data holder for one recovery record from a server response; every field is a public
 * String, so values arrive as text and callers parse them as needed.
 */
package com.alvelix.delivery.bridge.network.bean.response;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;

public class RecoveryEntity extends ViewModel {
    public String RECOVERY_ID;
    public String QYID00;
    public String QYMC00;
    public String CPH000;
    public String SJID00;
    public String SJMC00;
    public String CAR000;
    public String ZCDID0;
    public String ZCDH00;
    public String HSRQ00;
    public String CKMC00;
    public String PHONE;
    public String ZT0000;
    /**
     * Lower-case status sits beside ZT0000, and nothing in this class keeps the two in step.
     */
    public String status;
    public String HSDDH0;
    public String HSCK00;
    public String ROUTE0;
    public String ROUTE1;
}
