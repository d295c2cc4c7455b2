/*
 * Paged list response for classic cases, with the same totals and the same list created at
 * construction as ApartmentListResponse, but with case fields on each item.
 */
package com.alvelix.delivery.bridge.network.bean.response;

import java.util.ArrayList;

public class ClassicCaseResponse {

    public int total;
    public int totalPages;
    public int locationTotal;

    public ArrayList<ClassicCaseResponse.Apartment> list = new ArrayList<>();

    public class Apartment {
        public String id;
        public String createTime;
        public String updateTime;
        public String companyId;
        public String createUserId;
        public String updateUserId;
        public String isValid;
        public String name;
        public String style;
        public String interest;
        public String detailCoverUrl;
        public String useTimes;
        /**
         * price and the status fields are ints; every other field, times and ids included, is a
         * string.
         */
        public int price;
        public int priceStatus;//标签
        public String sourceId;
        public int collectStatus;
        public int payStatus;
        public String houseId;
        public String listCoverUrl;

    }
}
