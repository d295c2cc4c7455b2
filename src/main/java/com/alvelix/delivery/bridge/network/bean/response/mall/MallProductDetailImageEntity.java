/*
 * Holds one product description image row for a mall product as public string fields on the
 * ViewModel base.
 */
package com.alvelix.delivery.bridge.network.bean.response.mall;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;

public class MallProductDetailImageEntity extends ViewModel {
    public String MALLPRODUCTMX_ID;
    public String MALLPRODUCT_ID;
    public String XH0000; //排序
    public String ZSTP00; //说明图片

}
