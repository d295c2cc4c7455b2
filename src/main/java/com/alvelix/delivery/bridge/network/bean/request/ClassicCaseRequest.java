/*
 * Paging request body with offset and fetchSize, plus a filter created with the request so its
 * isCharge can be set at once.
 */
package com.alvelix.delivery.bridge.network.bean.request;

import com.alvelix.delivery.capabilities.network.request.Body;

public class ClassicCaseRequest extends Body {
    public int offset;
    public int fetchSize;
    public Condition condition = new ClassicCaseRequest.Condition();

    public class Condition {
        public String isCharge;
    }
}
