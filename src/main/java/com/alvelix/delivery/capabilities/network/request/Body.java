/*
 * Holds one public FKEY field, which Gson serialises into JSON request bodies.
 */
package com.alvelix.delivery.capabilities.network.request;

public class Body {
    public String FKEY;

    public Body() {
    }
}
