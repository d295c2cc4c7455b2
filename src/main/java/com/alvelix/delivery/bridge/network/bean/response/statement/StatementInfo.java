package com.alvelix.delivery.bridge.network.bean.response.statement;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;

/**
 * Statement header; the amount fields are Strings, so totals such as received plus outstanding
 * have to be parsed before they can be checked against each other.
 */
public class StatementInfo extends ViewModel {
    public String STATEMENT_ID;
    public String CTID00; //'货主ID',
    public String CTMC00; //货主名称',
    public String QYID00; //'企业ID',
    public String QYMC00; //'企业名称',
    public String QYDZ00; //'企业地址',
    public String DH0000; //'电话',
    public String QYLXDH;
    public String ZJE000; //'总金额',
    public String KSRQ00; //开始日期',
    public String JSRQ00; //结束日期',
    public String YSJE00; //'已收金额',
    public String YHJE00; //'应收金额',
    public String RQ0000; //'日期',
    public String ZT0000; //'状态',
    public String JBR000; //经办人',
    public String JBRMC0; //经办人名称',
    public String YSJE01; //'未收金额'
}
