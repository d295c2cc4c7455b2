/*
 * Both fields are ints that read 0 until they are set.
 */
package com.alvelix.delivery.bean.even;

/**
 * Posted on the EventBus with the number of orders a delivery tab holds; id tells the tab.
 */
public class WaitDeliveryNumEvent {
    public int id;
    public int number;
}
