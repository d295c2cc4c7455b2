/*
 * Do-nothing IRequestCallback with a shared static instance. Requester wraps a fresh one as its
 * initial global callback, so the slot holds a listener before setCallback is called.
 */
package com.alvelix.delivery.bridge.network.request;

public class NullRequestCallback implements IRequestCallback {
    public static NullRequestCallback instance = new NullRequestCallback();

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
