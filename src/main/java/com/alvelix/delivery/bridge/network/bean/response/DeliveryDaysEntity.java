/*
 * Holds one delivery-days record. Even the day counts, amounts and over-limit status are strings,
 * so callers convert them before comparing.
 */
package com.alvelix.delivery.bridge.network.bean.response;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;

/**
 * 收货天数实体类
 */
public class DeliveryDaysEntity extends ViewModel {
    public String NAME00;//		名称
    public String LXR000;//		联系人
    public String LXDH00;//		联系电话
    public String DAYNUM;//		天数
    public String ZXDCBJ;//		最小达成金额
    public String WPSTS0;//		未派送天数
    public String ZDDCBJ;//		最大达成金额
    public String DCSL00;//		达成数量
    public String status;//       是否超限

}
