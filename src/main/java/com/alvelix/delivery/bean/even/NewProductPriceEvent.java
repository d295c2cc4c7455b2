package com.alvelix.delivery.bean.even;

/**
 * Posted on the EventBus when a product price has been created, so price lists reload.
 */
public class NewProductPriceEvent {
}
