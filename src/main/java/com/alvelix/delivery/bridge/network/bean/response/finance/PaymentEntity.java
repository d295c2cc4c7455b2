/*
 * Holds one payment record as four public String fields, extending ViewModel for use in the
 * generic result wrappers.
 */
package com.alvelix.delivery.bridge.network.bean.response.finance;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;

@SuppressWarnings("unused")
public class PaymentEntity extends ViewModel {
    public String SKRMC0;
    public String BCSK00;
    public String SKSL00;
    public String JBR000;
}
