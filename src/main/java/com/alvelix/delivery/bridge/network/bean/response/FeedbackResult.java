/*
 * A CommonResult with an added ID field; its toString shows only the inherited msg.
 */
package com.alvelix.delivery.bridge.network.bean.response;

import com.alvelix.delivery.bridge.network.bean.response.base.CommonResult;

public class FeedbackResult extends CommonResult {
    public String ID;

    @Override
    public String toString() {
        return ",msg: " +msg;
    }
}
