/*
 * Login response carrying a TOKEN string and a nested User record; toString prints only msg, so
 * the token does not appear in its output.
 */
package com.alvelix.delivery.bridge.network.bean.response.login;

import com.alvelix.delivery.bridge.network.bean.response.base.CommonResult;

public class LoginResult extends CommonResult {
    public String TOKEN;
    public User USER;

    @Override
    public String toString() {
        return ",msg: " + msg;
    }

    /**
     * User is an inner, non-static class, so creating one needs an enclosing LoginResult instance.
     */
    public class User {
        public String LAST_LOGIN;
        public String DQRQ00;
        public String NICK00;
        public String IP;
        public String PHOTO1;
        public String PHOTO2;
        public String USER_ID;
        public String USERNAME;
        public String PHOTO3;
        public String NAME;
    }
}
