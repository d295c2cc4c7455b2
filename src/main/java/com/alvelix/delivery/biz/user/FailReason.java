/*
 * Wraps a nested enum of failure categories; the class itself has no fields or methods.
 */
package com.alvelix.delivery.biz.user;

public class FailReason {

    public enum FailType {
        IO_ERROR,
        DECODING_ERROR,
        NETWORK_DENIED,
        OUT_OF_MEMORY,
        UNKNOWN
    }
}
