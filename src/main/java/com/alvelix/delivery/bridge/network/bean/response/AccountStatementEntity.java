/*
 * Holds one account statement as public string fields. Amounts and dates stay text, so callers
 * parse them before any arithmetic or comparison.
 */
package com.alvelix.delivery.bridge.network.bean.response;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;

/**
 * 对账单
 */
public class AccountStatementEntity extends ViewModel {

    public String STATEMENT_ID;
    public String DH0000;// 单号
    public String QYID00;// 企业ID
    public String RQ0000;// 出库日期
    public String ZJE000;// 总金额
    public String JBR000;// 经办人
    public String KSRQ00;// 开始日期
    public String JSRQ00;// 结束日期
    public String ZT0000;// 撤销
    public String QYMC00;//公司名称
    public String CTMC00;// 仓库名称
    public String JBRMC0;//经办人名称
    public String CTID00;//仓库 ID
    public String YSJE00;// 对账金额
    public String YHJE00;// 优惠金额 总金额 减去 对账金额
    public String verify_status;// 审核状态
    public String YSJE01;//已付金额

}
