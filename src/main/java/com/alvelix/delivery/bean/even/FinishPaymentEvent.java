package com.alvelix.delivery.bean.even;

/**
 * Posted on the EventBus when a payment has been settled, so payment lists reload.
 */
public class FinishPaymentEvent {
}
