/*
 * Exception carrying a numeric code beside its message, so a subscriber can branch on the code
 * rather than the text.
 */
package com.alvelix.delivery.capabilities.network.exception;

/**
 * A failed request: a failure code from the server's envelope, or one of the CustomException
 * codes for a transport or parse error, with the message to show.
 */
public class ApiException extends Exception {

    private final int code;
    private final String displayMessage;

    public ApiException(int code, String displayMessage) {
        // The display message is also the exception's own message, so getMessage returns the same
        // text.
        super(displayMessage);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }
}
