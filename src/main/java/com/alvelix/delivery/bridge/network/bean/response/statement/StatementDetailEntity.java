package com.alvelix.delivery.bridge.network.bean.response.statement;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;

/**
 * One line of a statement, tied to a transport through TRANSPORT_ID; amounts and quantities are
 * Strings.
 */
public class StatementDetailEntity extends ViewModel {
    public String TRANSPORTMX_ID;
    public String TRANSPORT_ID; //'外键ID',
    public String CPBH00; //'产品编号',
    public String CPMC00; //'产品名称',
    public String BZGG00; //'包装规格',
    public String PSSL00; //'配送数量',
    public String DJ0000;
    public String JE0000;
    public String PSDID0; //'配送点ID',
    public String PSDH00; //'配送点号',
    public String CPID00; //'产品ID',
    public String JLDW00; //'计量单位',
    public String SJMC00; //'司机名称',
    public String ZCDH00; //'站长电话',
    public String QYID00; //'企业ID',
    public String QYMC00; //'企业名称',
    public String PCBH00; //'批次编号',
    public String PSRQ00; //'配送日期',
    public String ZSSL00; //'转水数量',
    public String HSSL00; //'换算数量',
    public String THSL00; //'退货数量',
    public String SCSL00; //'使用数量'
}
