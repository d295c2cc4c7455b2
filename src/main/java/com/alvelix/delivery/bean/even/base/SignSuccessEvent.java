package com.alvelix.delivery.bean.even.base;

/**
 * Posted on the EventBus when a signature has been submitted, so the order detail reloads.
 */
public class SignSuccessEvent {
}
