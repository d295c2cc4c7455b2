/*
 * Carries delivery receipt data as public strings that default to empty, plus a nested per-product
 * row type. Both types implement Serializable, so a filled instance can be serialized together
 * with its rows.
 */
package com.alvelix.delivery.biz.bluetooth.print.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PrintBean implements Serializable {

    /**
     * Starts null rather than empty, so assign it before iterating the rows.
     */
    public ArrayList<Product> productList;
    public String comanyName = "";
    public String restaurantName = "";
    public String dateTime = "";
    public String curMonthDeliveryNum = "";
    public String totalPrice = "";
    public String deliveryCount = "";
    public String balance = "";
    public String driver = "";
    public String orderId = "";
    public String signUrl = "";
    public String companyPhone = "";

    public static class Product implements Serializable {
        public String productName = "";
        public String deliveryNum = "";
        public String recycleNum = "";
        public String backNum = "";
        public String giveNum = "";
    }

}
