package com.alvelix.delivery.bridge.network.bean.response.transport;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;

/**
 * Delivery order header; BDWD00 and BDJD00 hold latitude and longitude as Strings and need parsing
 * before they are used as coordinates.
 */
public class TransportInfo extends ViewModel {
    public String TRANSPORT_ID;
    public String PSDH00; //'配送单号',
    public String PSZT00; //'配送状态',
    public String PSRQ00; //'配送日期',
    public String SJDH00; //'收据单号',
    public String CTID00; //'货主ID',
    public String CTMC00; //'货主名称',
    public String SJID00; //'司机ID',
    public String SJMC00; //'司机名称',
    public String SHZT00; //'送货方式',
    public String ZCDID0; //'代表ID',
    public String ZCDH00; //'站长电话',
    public String QYID00; //'企业ID',
    public String QYMC00; //'企业名称',
    public String QSPZ00; //'签收凭证',
    public String ZJE000; //'总金额',
    public String CPH000; //'车牌号',
    public String ROUTE0; //'路线',
    public String ROUTE1; //'路线',
    public String BDWD00; //'百度坐标纬度',
    public String BDJD00; //'百度坐标经度',
    public String BZ0000; //'备注'
    public String CTSHDZ;
    public String CTLXDH;
    public String CTLXR0;

}
