/*
 * Registration response that adds only a USERNAME field; toString reports msg alone.
 */
package com.alvelix.delivery.bridge.network.bean.response.login;

import com.alvelix.delivery.bridge.network.bean.response.base.CommonResult;

public class RegisterResult extends CommonResult {

    public String USERNAME;

    @Override
    public String toString() {
        return ",msg: " + msg;
    }

}
