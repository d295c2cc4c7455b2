/*
 * Holds one receipt record; ZT0000 takes one of the three codes listed beside it, compared as
 * two-digit Strings such as "02" rather than integers.
 */
package com.alvelix.delivery.bridge.network.bean.response.finance;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;

@SuppressWarnings("unused")
public class ReceiptEntity extends ViewModel {
    public String RECEIPT_ID;
    public String KSRQ00;
    public String JSRQ00;
    public String SKRQ00;
    public String SKZH00;
    public String BZ0000;
    // 状态, 01-未收款，02-收款审批，03-已收款确认
    public String ZT0000;
    public String DH0000; // 单号
    public String DZDID0;
    public String DZDDH0;
    public String BCSK00;
    public String JBR000; // 经办id
    public String JBRMC0;
    public String KHMC00;
    public String QYID00;
    public String QYMC00;
}
