package com.alvelix.delivery.bean.even;

/**
 * Posted on the EventBus when an inventory or statement has been created, so lists reload.
 */
public class NewInventoryEvent {
}
