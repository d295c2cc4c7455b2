/*
 * id matches GpsUtil's BAIDU, AMAP and TENCENT constants, so it can be passed to guide as the
 * type.
 */
package com.alvelix.delivery.bean;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;

/**
 * A map app offered for navigation; id picks the app (0 Baidu, 1 Amap, 2 Tencent).
 */
public class GpsEntity extends ViewModel {
    public int id;
    public String name;

    public GpsEntity(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
