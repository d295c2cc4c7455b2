/*
 * Holds one address dictionary node and its children. subDict nests District nodes, and District
 * has the same fields with its own subDict, so the tree can be any depth.
 */
package com.alvelix.delivery.bridge.network.bean.response;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;

import java.util.ArrayList;

/**
 * 地址列表实体类
 */

public class CityEntity extends ViewModel {
    public String dictionaries_ID;
    public String dict;
    public String parent_ID;
    public String tbsname;
    public String bz;
    public String name;
    /**
     * Nothing sets this field, so it stays null until filled.
     */
    public ArrayList<District> subDict;
    public String name_EN;
    public String target;
    public String treeurl;
    public String bianma;
    public String order_BY;
    public String hasDict;

    /**
     * Static, so a District can be created without an enclosing CityEntity.
     */
    public static class District{
        public String dictionaries_ID;
        public String dict;
        public String parent_ID;
        public String tbsname;
        public String bz;
        public String name;
        public ArrayList<District> subDict;
        public String name_EN;
        public String target;
        public String treeurl;
        public String bianma;
        public String order_BY;
        public String hasDict;
    }
}
