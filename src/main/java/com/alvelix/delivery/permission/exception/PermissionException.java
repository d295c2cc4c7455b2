/*
 * Checked exception that only wraps another throwable as its cause.
 */
package com.alvelix.delivery.permission.exception;

public class PermissionException extends Exception {
    public PermissionException(Throwable cause) {
        super(cause);
    }
}
