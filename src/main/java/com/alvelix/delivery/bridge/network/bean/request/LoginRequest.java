/*
 * Holds the two credential fields, USERNAME and PASSWORD, sent for a login.
 */
package com.alvelix.delivery.bridge.network.bean.request;

public class LoginRequest {
    public String USERNAME;
    public String PASSWORD;
}
