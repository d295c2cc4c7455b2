package com.alvelix.delivery.bean.even;

/**
 * Posted on the EventBus when a loading order has been saved or verified, so lists reload.
 */
public class FinishVerifyEvent {
}
