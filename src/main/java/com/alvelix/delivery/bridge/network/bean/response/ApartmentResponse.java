/*
 * Holds one apartment record with every field a string, including area, budget and timestamps; it
 * mirrors the item type nested in ApartmentListResponse.
 */
package com.alvelix.delivery.bridge.network.bean.response;

public class ApartmentResponse {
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
