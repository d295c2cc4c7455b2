/*
 * Adds an UpgradeEntity payload to CommonResult; toString shows only the inherited msg, not info.
 */
package com.alvelix.delivery.bridge.network.bean.response.upgrade;

import com.alvelix.delivery.bridge.network.bean.response.base.CommonResult;

public class UpgradeResult extends CommonResult {
    public UpgradeEntity info;

    @Override
    public String toString() {
        return ",msg: " + msg;
    }
}
