/*
 * Holds one price record keyed by PRICE_ID; every value is an unparsed String, so callers must
 * convert numbers before arithmetic or sorting.
 */
package com.alvelix.delivery.bridge.network.bean.response.finance;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;

@SuppressWarnings("unused")
public class PriceEntity extends ViewModel {
    public String QYMC00;
    public String QYID00;
    public String CPID00;
    public String CPMC00;
    public String CTID00;
    public String CTMC00;
    public String PCBH00;
    public String JG0000;
    public String JJDW00;
    public String GSDQ00;
    public String PRICE_ID;
    public String ZXYJSL;
    public String ZDYJSL;
    public String SFMR00;
}
