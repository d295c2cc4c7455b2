/*
 * Holds one mall product summary as public string fields on the ViewModel base. It carries the
 * same eighteen coded fields as MallProductDetailInfoEntity, plus fullThumbnail, the only field
 * not in the uppercase coded naming style.
 */
package com.alvelix.delivery.bridge.network.bean.response.mall;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;

public class MallProductEntity extends ViewModel {

    public String MALLPRODUCT_ID;
    public String NAME00;
    public String YHJG00; //优惠价格
    public String SCJG00; //市场价格
    public String CPXQ00; //产品详情
    public String FHD000; //发货地
    public String GYSID0; //供应商ID
    public String GYSMC0; //供应商名称
    public String GYSDH0; //供应商电话
    public String SLT000; //'缩略图',
    public String CPFL00; //'产品分类'
    public String CPFLMC;
    public String SFRM00;
    public String DW0000;
    public String JJ0000; //价格
    public String YHHD00;
    public String FBRQ00;//发布日期
    public String CPQZ00;
    public String fullThumbnail; //扩展路径,全路径图片地址
}
