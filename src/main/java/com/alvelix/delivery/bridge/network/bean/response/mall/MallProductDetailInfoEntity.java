package com.alvelix.delivery.bridge.network.bean.response.mall;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;

/**
 * Detail view of one mall product; prices, dates and flags all stay as raw Strings, so any
 * arithmetic or comparison needs parsing first.
 */
public class MallProductDetailInfoEntity extends ViewModel {

    public String MALLPRODUCT_ID;
    public String NAME00;
    public String YHJG00; //优惠价格
    public String SCJG00; //市场价格
    public String JJ0000; //价格
    public String CPXQ00; //产品详情
    public String CPQZ00; //产品请知
    public String FHD000; //发货地
    public String DW0000; //单位
    public String GYSID0; //供应商ID
    public String GYSMC0; //供应商名称
    public String GYSDH0; //供应商电话
    public String SLT000; //'缩略图',
    public String CPFLMC; //'产品分类名称',
    public String CPFL00; //'产品分类',
    public String SFRM00; //'是否融煤',
    public String FBRQ00; //'发布日期'
    public String YHHD00;
}
