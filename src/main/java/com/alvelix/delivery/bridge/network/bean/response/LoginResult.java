/*
 * A CommonResult carrying the two tokens and the logged-in user's details. toString prints only
 * the inherited msg, so the tokens are left out of its output.
 */
package com.alvelix.delivery.bridge.network.bean.response;

import com.alvelix.delivery.bridge.network.bean.response.base.CommonResult;

public class LoginResult extends CommonResult {
    public String TOKEN;
    public String TOKEN2;
    public User USER;

    public class User {
        public String DQRQ00;
        public String LAST_LOGIN;
        public String USERNAME;
        public String PHOTO1;
        public String NICK00;
        public String PHOTO3;
        public String NAME;
        public String PHOTO2;
        public String ROLE;
        public String USER_ID;
        public String IP;

        /**
         * The only int in User; every other user field is a string.
         */
        public int SFFWSC;

    }

    @Override
    public String toString() {
        return ",msg: " +msg;
    }
}
