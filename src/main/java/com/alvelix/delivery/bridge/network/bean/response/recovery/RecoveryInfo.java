package com.alvelix.delivery.bridge.network.bean.response.recovery;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;

/**
 * Header of a recovery record; its RECOVERY_ID is the key that RecoveryDetailEntity rows point
 * back to.
 */
public class RecoveryInfo extends ViewModel {
    public String RECOVERY_ID;
    public String HSCK00; //'回收仓库',
    public String CKMC00; //'仓库名称',
    public String HSRQ00; //'回收日期',
    public String SJMC00; //'司机名称',
    public String PHONE; //'手机号',
    public String CAR000; //'车辆',
    public String CPH000; //'车牌号',
    public String ROUTE0; //'路线',
    public String ROUTE1;
    public String QYMC00; //'企业名称',
    public String ZT0000; //'状态',
    public String HSDDH0; //回收订单号',
    public String ZCDID0; //运输公司ID',
    public String ZCDH00; //运输公司电话',
    public String SJID00; //司机ID',
    public String QYID00; //企业ID'
}
