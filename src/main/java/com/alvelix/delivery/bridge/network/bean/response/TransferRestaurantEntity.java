/*
 * List-row counterpart of TransferDetailEntity: the same public String fields, but one IMGONE
 * image in place of the IMGARR array, so a row can show one picture.
 */
package com.alvelix.delivery.bridge.network.bean.response;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;

/**
 * 转档餐厅信息
 */
@SuppressWarnings("unused")
public class TransferRestaurantEntity extends ViewModel {
    public String TRANSFER_ID;
    public String CTID00;
    public String NAME00;
    public String LXR000;
    public String LXDH00;
    public String SZDS00;
    public String SZSF00;
    public String SZQX00;
    public String XXDZ00;
    public String BDJD00;
    public String BDWD00;
    public String MDMS00;
    public String DPDX00;
    public String DPZP00; // 门店图片字符串
    public String ZT0000;
    public String IMGONE; // 门店图片, 只取第一张
}
