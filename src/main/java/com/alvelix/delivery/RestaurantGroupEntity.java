/*
 * Holds one section of a grouped restaurant list: a heading and the restaurants under it. Both
 * fields are null until set.
 */
package com.alvelix.delivery;

import com.alvelix.delivery.bridge.network.bean.response.RestaurantEntity;

import java.util.ArrayList;

/**
 * Restaurants that share an initial letter (SZM000), one section of the grouped restaurant list.
 */
public class RestaurantGroupEntity {

    private String groupName;
    private ArrayList<RestaurantEntity> list;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public ArrayList<RestaurantEntity> getList() {
        return list;
    }

    public void setList(ArrayList<RestaurantEntity> list) {
        // Stores the caller's list itself, not a copy, so later changes to that list show in this
        // section.
        this.list = list;
    }
}
