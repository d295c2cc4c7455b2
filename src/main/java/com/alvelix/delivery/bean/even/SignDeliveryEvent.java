/*
 * The constructor sets only the order id. pos stays 0 and justUpdateUi stays false unless the
 * poster assigns them.
 */
package com.alvelix.delivery.bean.even;

/**
 * Posted on the EventBus to sign the delivery order TRANSPORT_ID; with justUpdateUi set the
 * order is already signed and lists only reload.
 */
public class SignDeliveryEvent {
    public String TRANSPORT_ID;
    public int pos;
    public boolean justUpdateUi;

    public SignDeliveryEvent(String TRANSPORT_ID) {
        this.TRANSPORT_ID = TRANSPORT_ID;
    }
}
