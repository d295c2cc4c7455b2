/*
 * Detail view of one transfer record, with the same fields as TransferRestaurantEntity except that
 * images come as an IMGARR array instead of a single IMGONE.
 */
package com.alvelix.delivery.bridge.network.bean.response;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;

/**
 * 转档的详细信息
 */
@SuppressWarnings("unused")
public class TransferDetailEntity extends ViewModel {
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
    public String DPZP00; // 门店图片字符串
    public String ZT0000;
    /**
     * IMGARR holds the images as an array while DPZP00 carries them as one string; nothing in this
     * class keeps the two consistent.
     */
    public String[] IMGARR;// 门店图片
    public String DPDX00; // 负责人头像
}
