package com.alvelix.delivery.bridge.network.bean.response.recovery;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;

/**
 * One line of a recovery record, tied to its header through RECOVERY_ID; all quantities are
 * Strings and need parsing before they are summed.
 */
public class RecoveryDetailEntity extends ViewModel {
    public String RECOVERYMX_ID;
    public String RECOVERY_ID; //'外键ID',
    public String HPID00; //货品ID',
    public String CPMC00; //产品名称',
    public String QYID00; //'企业ID',
    public String QYMC00; //'企业名称',
    public String ZCSL00; //'装车数量',
    public String ZSSL00; //'转水数量',
    public String HSSL00; //'换算数量',
    public String THSL00; //'退货数量',
    public String SYSL00; //'使用数量',
    public String SJHS00; //'实际换算',
    public String SJSY00; //'实际使用',
    public String BZDW00; //'包装单位',
    public String PCBH00; //'批次编号'
}
