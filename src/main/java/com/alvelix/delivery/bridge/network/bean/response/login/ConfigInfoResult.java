/*
 * Response that carries a single ConfigInfoEntity in info; toString reports only msg, so logged
 * output omits the config contents.
 */
package com.alvelix.delivery.bridge.network.bean.response.login;

import com.alvelix.delivery.bridge.network.bean.response.base.CommonResult;

public class ConfigInfoResult extends CommonResult {
    public ConfigInfoEntity info;

    @Override
    public String toString() {
        return ",msg: " + msg;
    }
}
