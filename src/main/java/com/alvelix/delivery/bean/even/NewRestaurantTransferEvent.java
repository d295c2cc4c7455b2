package com.alvelix.delivery.bean.even;

/**
 * Posted on the EventBus when a restaurant transfer has been created, so its list reloads.
 */
public class NewRestaurantTransferEvent {
}
