/*
 * Carries only the order id, which stays null until the poster assigns it.
 */
package com.alvelix.delivery.bean.even;

/**
 * Posted on the EventBus to ask for the driver's loading order with this id to be deleted.
 */
public class DeleteDriverDeliveryEvent {
    public String id;
}
