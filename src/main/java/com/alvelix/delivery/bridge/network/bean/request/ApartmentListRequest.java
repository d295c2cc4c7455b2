/*
 * Paging request body for an apartment list: offset and fetchSize select the page. The filter
 * object is created with the request, so callers can set its fields at once.
 */
package com.alvelix.delivery.bridge.network.bean.request;

import com.alvelix.delivery.capabilities.network.request.Body;

public class ApartmentListRequest extends Body {
    public int offset;
    public int fetchSize;
    public Condition condition = new Condition();

    /**
     * A non-static inner class, so each Condition belongs to an enclosing request instance.
     */
    public class Condition {
        public String user_id;
        public String company_id;
        public String area;
        public String city;
        public String province;
        public String isCharge;
        public String type;
    }
}
