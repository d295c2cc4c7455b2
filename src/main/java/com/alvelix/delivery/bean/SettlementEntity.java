/*
 * Holds one id and label pair for a list dialog row; the constructor sets both public fields.
 */
package com.alvelix.delivery.bean;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;

/**
 * A settlement mode or date range offered in a list dialog.
 */
public class SettlementEntity extends ViewModel {
    public int id;
    public String name;

    public SettlementEntity(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
