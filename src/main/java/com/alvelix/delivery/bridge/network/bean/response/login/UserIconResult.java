/*
 * Response that adds a single tplj string to the common status fields; toString shows only msg.
 */
package com.alvelix.delivery.bridge.network.bean.response.login;

import com.alvelix.delivery.bridge.network.bean.response.base.CommonResult;

public class UserIconResult extends CommonResult {

    public String tplj;

    @Override
    public String toString() {
        return ",msg: " + msg;
    }

}
