/*
 * Holds a numeric id and a label for one list row; callers read the public fields directly.
 */
package com.alvelix.delivery.bean;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;

/**
 * A product unit offered in a list dialog; the name is what is sent.
 */
public class UnitEntity extends ViewModel {
    public int id;
    public String name;

    public UnitEntity(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
