/*
 * Holds one entrucking order as plain public string fields with no logic of its own. Every value,
 * dates and status included, stays the text it arrives as, so callers parse it themselves.
 */
package com.alvelix.delivery.bridge.network.bean.entrucking;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;

public class EntruckingInfo extends ViewModel {
    // 装车单id
    public String LOADING_ID;
    // 单号
    public String PSDH00;
    // 仓库代码
    public String CK0000;
    // 仓库名称
    public String CKMC00;
    // 仓库编号
    public String CKBH00;
    // 车型类型
    public String CLLX00;
    // 车辆
    public String CAR000;
    // 车牌号
    public String CPH000;
    // 装车日期
    public String ZCRQ00;
    // 路线0
    public String ROUTE0;
    // 路线1
    public String ROUTE1;
    // 司机代码
    public String SJ0000;
    // 状态
    public String ZT0000;
    public String ZTMC00;
    //备注信息
    public String BZ0000;

    public String QYID00;
    public String QYMC00;
    public String SJMC00;
}
