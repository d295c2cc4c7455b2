/*
 * Pairs a string id with its label for a list row; the id is text here, while the other dialog
 * beans use int ids.
 */
package com.alvelix.delivery.bean;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;

/**
 * A status or yes/no choice offered in a list dialog; id is the value sent.
 */
public class VerifyEntity extends ViewModel {
    public String id;
    public String name;

    public VerifyEntity(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
