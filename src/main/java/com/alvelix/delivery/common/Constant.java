/*
 * String constants: keys for the app login background and logo, plus client id and client secret
 * values.
 */
package com.alvelix.delivery.common;

public class Constant {
    // app登录背景图
    public static final String APP_LOGIN_BACKGROUND = "APP_LOGIN_BACKGROUND";
    // app logo
    public static final String APP_LOGO = "APP_LOGO";

    public static final String CLIENT_ID = "YOUR_CLIENT_ID";
    public static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
}
