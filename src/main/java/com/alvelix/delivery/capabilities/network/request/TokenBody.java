/*
 * A Body subtype holding public user, company and access-token strings.
 */
package com.alvelix.delivery.capabilities.network.request;

public class TokenBody extends Body {

    public String userId ;
    public String companyId ;
    public String access_token ;
}
