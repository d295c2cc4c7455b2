/*
 * Paged list response: total, totalPages and locationTotal describe the result set, and list holds
 * the current page's items.
 */
package com.alvelix.delivery.bridge.network.bean.response;

import java.util.ArrayList;

/**
 * 包裹列表类
 */

public class ApartmentListResponse {

    public int total;
    public int totalPages;
    public int locationTotal;

    /**
     * Starts as an empty list, so a fresh instance iterates safely with no items.
     */
    public ArrayList<ApartmentListResponse.Apartment> list = new ArrayList<>();

    /**
     * Has the same fields as ApartmentResponse, every one a string, and is non-static, so each
     * item belongs to an enclosing response.
     */
    public class Apartment{
        public String id;
        public String userId;
        public String customerId;
        public String thumbnail;
        public String estate;
        public String householderName;
        public String householderPhone;
        public String budget;
        public String totalArea;
        public String area;
        public String type;
        public String createTime;
        public String updateTime;
        public String createUserId;
        public String updateUserId;
        public String isValid;
        public String city;
        public String province;
    }

}
