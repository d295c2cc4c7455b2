package com.alvelix.delivery.bean.even;

/**
 * Posted on the EventBus when a receipt has been created, so receipt lists reload.
 */
public class NewReceiptEvent {
}
