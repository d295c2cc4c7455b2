/*
 * Three ways to present a request error to the user: toast, alert or empty view.
 */
package com.alvelix.delivery.bridge.network.request;

public interface IRequestUIHelper {
    void showErrorToast(int code, String message);

    void showErrorAlert(int code, String message);

    void showErrorEmpty(int code, String reason, String message);
}
