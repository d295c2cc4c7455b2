/*
 * Holds one income summary row with its period, company, quantities and amounts. Every value is a
 * string as received, so callers must parse numbers before summing them.
 */
package com.alvelix.delivery.bridge.network.bean.response;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;

/**
 * 收入类
 */
public class IncomeEntity extends ViewModel {
    public String month;// 月
    public String year; // 年+月
    public String NAME00;// 企业名称
    public String RQ0000;// 日期
    public String PSSL00;// 配送数量
    public String ZSSL00;// 揽收数量（中收）
    public String HSSL00;// 回收数量（回收）
    public String THSL00;// 退货数量（退货）
    public String ZJE000;// 中间金额
    public String WSJE00;// 手续费
    public String YHJE00;// 优惠金额
    public String YSJE00;// 应收金额
    public String YSJE01;// 结算金额

}
