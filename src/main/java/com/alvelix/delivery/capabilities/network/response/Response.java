/*
 * Envelope the JSON reply is read into, exposed only through getters.
 */
package com.alvelix.delivery.capabilities.network.response;

/**
 * The server's envelope: a status code, a message and the payload.
 */
public class Response<T> {

    /**
     * Code the server sends when the request succeeded.
     */
    public static final int SUCCESS = 0;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        // Any code other than SUCCESS, negative ones included, counts as a failure.
        return code == SUCCESS;
    }
}
