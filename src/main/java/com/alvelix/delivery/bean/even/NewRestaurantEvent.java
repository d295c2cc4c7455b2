package com.alvelix.delivery.bean.even;

/**
 * Posted on the EventBus when a restaurant has been created, so restaurant lists reload.
 */
public class NewRestaurantEvent {
}
