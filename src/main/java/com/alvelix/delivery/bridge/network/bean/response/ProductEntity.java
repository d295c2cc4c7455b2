/*
 * Holds one product record as public string fields with no logic of its own. Price, discount price
 * and grade all arrive as text.
 */
package com.alvelix.delivery.bridge.network.bean.response;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;

/**
 * 产品实体
 */
public class ProductEntity extends ViewModel {
    public String PRODUCT_ID;
    public String QYMC00;// 	企业名称
    public String QYID00;// 	企业代码
    public String NAME00;// 	名称
    public String CPFL00;// 	分类代号
    public String CPFLMC;// 	分类名称
    public String PCBH00;// 	批次编号
    public String BZGG00;//包装规格
    public String JG0000;// 价格
    public String JLDW00;// 件量单位
    public String BZDW00;// 包装单位
    public String BZ0000;// 备注
    public String ZT0000;// 状态编号
    public String ZTMC00;// 状态名称
    public String CPZST0;// 产品总数统计
    public String GYSID0;// 供应商ID
    public String GYSMC0;// 供应商名称
    public String SFJSDC;// 是否计算达成（0表示不计算，1表示计算）
    /**
     * Must be parsed before it is compared, since as text "10" sorts before "9".
     */
    public String CPDJ00;// 产品等级（数字越大等级越高）
    public String YHJG00;// 优惠价格


}
