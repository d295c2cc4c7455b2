/*
 * A CommonResult that adds only an ID string.
 */
package com.alvelix.delivery.bridge.network.bean.response;

import com.alvelix.delivery.bridge.network.bean.response.base.CommonResult;

public class IDEntity extends CommonResult {
    public String ID;
}
