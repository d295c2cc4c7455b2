/*
 * Carries statement data: a date range, totals and a map of per-product summaries, where each
 * summary holds its own list of dated rows. Text fields default to empty strings, while both
 * collections start null.
 */
package com.alvelix.delivery.biz.bluetooth.print.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class StatementPrintBean implements Serializable {


    public String dateRange = "";

    public String restaurantName = "";

    public String id = "";

    public String totalPrice = "";

    /**
     * Null until assigned; the String keys are chosen by whatever code fills the map.
     */
    public HashMap<String, ProductTotal> productTotalList;

    public static class ProductTotal implements Serializable {

        public String productName = "";

        public String boxNum = "";

        public String setNum = "";

        public String unitPrice = "";

        public String totalPrice = "";


        public ArrayList<Product> productList;

    }

    public static class Product implements Serializable {
        public String dateTime = "";
        public String productName = "";
        public String deliveryNum = "";
        public String recycleNum = "";
        public String unitPrice = "";
        public String totalPrice = "";
        public String spec = "";
    }
}
