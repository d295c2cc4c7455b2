package com.alvelix.delivery.bean.even;

/**
 * Posted on the EventBus when a delivery order has been deleted, so lists reload.
 */
public class DeleteDeliveryEvent {
}
