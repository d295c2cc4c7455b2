/*
 * Holds cursor column positions that MediaQuery looks up once per query and reuses for every row.
 */
package com.alvelix.delivery.bridge.library.model;

public class ColumnIndex {
    public int id;
    public int path;
    public int width;
    public int height;
    public int orientation;
    public int size;
    public int date;
}
