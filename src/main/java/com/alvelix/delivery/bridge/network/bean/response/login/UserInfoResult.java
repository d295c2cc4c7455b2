/*
 * Response that holds one UserInfoEntity in info directly, which CommonInfoResult cannot do
 * because it requires a ViewModel; toString reports msg only.
 */
package com.alvelix.delivery.bridge.network.bean.response.login;

import com.alvelix.delivery.bridge.network.bean.response.base.CommonResult;

public class UserInfoResult extends CommonResult {
    public UserInfoEntity info;

    @Override
    public String toString() {
        return ",msg: " + msg;
    }
}
