/*
 * Two public string fields with no checks; it adds nothing else to Body.
 */
package com.alvelix.delivery.bridge.network.bean.request;

import com.alvelix.delivery.capabilities.network.request.Body;

/**
 * The client credentials sent to ICommon.getToken.
 */
public class Client extends Body {
    public String clientId;
    public String clientSecret;
}
