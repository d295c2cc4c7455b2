/*
 * Immutable one-field wrapper; the value is set once in the constructor and may be null, unlike an
 * RxJava emission.
 */
package com.alvelix.delivery.capabilities.network.response;

/**
 * Carries a payload that may be null through an Observable, which cannot emit null itself.
 */
public class Optional<T> {

    private final T value;

    public Optional(T value) {
        this.value = value;
    }

    /**
     * The payload, null when the server sent none.
     */
    public T getIncludeNull() {
        return value;
    }
}
