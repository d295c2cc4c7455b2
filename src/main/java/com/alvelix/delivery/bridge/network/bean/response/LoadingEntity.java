/*
 * Holds one loading order as public string fields, including route endpoints, driver, counts and
 * several status values, with no logic of its own.
 */
package com.alvelix.delivery.bridge.network.bean.response;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;

public class LoadingEntity extends ViewModel {

    // 配送单号
    public String PSDH00;
    // 软删除	状态
    public String ZT0000;
    public String ZTMC00;
    // 仓库代码
    public String CK0000;
    public String CKMC00;
    public String CKBH00;
    // 车型类型
    public String CLLX00;
    // 车牌号
    public String CPH000;
    public String CAR000;
    // 装车日期
    public String ZCRQ00;
    // 起始点	route0 配送开始线路
    public String ROUTE0;
    // route1配送终点线路
    public String ROUTE1;
    // 司机代码
    public String SJ0000;
    public String SJMC00;
    // 装车单id
    public String LOADING_ID;
    // 装车数量
    public String SL0000;
    // 备注
    public String BZ0000;

    public String PSNUM0;
    public String PSNUM1;
    public String CTNUM0;
    public String SJLXDH;

    /**
     * status, verify_status and PSZT00 are separate strings kept next to ZT0000, and nothing in
     * this class links them.
     */
    public String status;

    public String verify_status;

    public String PSZT00;


    public String QYID00;
    public String QYMC00;

}
