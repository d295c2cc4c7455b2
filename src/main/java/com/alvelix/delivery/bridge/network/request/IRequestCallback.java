/*
 * Lifecycle callbacks for one request, each tagged with the caller's what code so several requests
 * can share a listener.
 */
package com.alvelix.delivery.bridge.network.request;

public interface IRequestCallback {
    void onDataArrival(int what, Object requestId);

    void onDataSuccess(int what, Object result);

    void onRequestBegin(int what);

    void onDataError(int what, Object error);

    void onRequestEnd(int what);
}
