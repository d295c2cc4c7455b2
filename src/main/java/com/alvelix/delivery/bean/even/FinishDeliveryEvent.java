package com.alvelix.delivery.bean.even;

/**
 * Posted on the EventBus when a delivery order has been saved, so lists reload.
 */
public class FinishDeliveryEvent {
}
