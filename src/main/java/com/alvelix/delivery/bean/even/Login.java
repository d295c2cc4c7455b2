/*
 * A new instance already has event 0, so posting it without setting the field signals a login.
 */
package com.alvelix.delivery.bean.even;

/**
 * Posted on the EventBus when an account has logged in (event 0).
 */
public class Login {
    public int event;
}
