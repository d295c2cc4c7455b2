/*
 * Empty IRequestCallback implementation meant for subclassing, so a caller overrides only the
 * events it needs instead of all five.
 */
package com.alvelix.delivery.bridge.network.request;

public class RequestCallbackAdapter implements IRequestCallback {
    @Override
    public void onDataArrival(int what, Object requestId) {

    }

    @Override
    public void onDataSuccess(int what, Object result) {

    }

    @Override
    public void onRequestBegin(int what) {

    }

    @Override
    public void onDataError(int what, Object error) {

    }

    @Override
    public void onRequestEnd(int what) {

    }
}
