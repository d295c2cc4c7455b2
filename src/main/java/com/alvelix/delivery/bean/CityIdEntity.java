/*
 * Pairs a region's id with the name the picker displays.
 */
package com.alvelix.delivery.bean;

/**
 * One province, city or district in the region picker: its dictionary id and the name shown.
 */
public class CityIdEntity {
    public String id;
    public String name;

    /**
     * Neither argument is checked, and a null name makes toString return null.
     */
    public CityIdEntity(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /** The picker shows each item through its string form. */
    @Override
    public String toString() {
        return name;
    }
}
