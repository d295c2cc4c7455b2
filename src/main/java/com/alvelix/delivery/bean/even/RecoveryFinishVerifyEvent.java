package com.alvelix.delivery.bean.even;

/**
 * Posted on the EventBus when a recovery has been verified, so recovery lists reload.
 */
public class RecoveryFinishVerifyEvent {
}
