/*
 * Payload of the token reply, holding only the access token string.
 */
package com.alvelix.delivery.bridge.network.bean.response;

public class Token {
    public String access_token;
}
