/*
 * Holds one company record as public string fields, the logo included, with no logic of its own.
 */
package com.alvelix.delivery.bridge.network.bean.response;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;

/**
 * 公司实体类
 */
public class CompanyEntity extends ViewModel {
    public String COMPANY_ID;//		企业ID
    public String NAME00;//		名称
    public String LXR000;//		联系人
    public String LXDH00;//		联系电话
    public String DZ0000;//		地址
    public String BZ0000;//		备注
    public String NAMEJC;//		简称
    public String LOGO00;//		Logo
}
