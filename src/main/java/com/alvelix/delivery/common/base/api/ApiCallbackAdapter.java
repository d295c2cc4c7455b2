/*
 * A base callback that holds its target only through a weak reference, so a pending request does
 * not keep the target alive. Start, failure and finish are no-ops here. Subclasses supply request
 * and onApiSuccess.
 */
package com.alvelix.delivery.common.base.api;

import java.lang.ref.WeakReference;

/**
 *  Adapter接口实现
 *  1.建立弱引用，防止内存泄露
 */
public abstract class ApiCallbackAdapter<A, T> implements ApiCallback<T> {
    private WeakReference<A> ref;
    public ApiCallbackAdapter(A obj) {
        ref = new WeakReference<>(obj);
    }
    /**
     * Returns null once the target has been garbage collected, so callers must check for null.
     */
    protected A get() {
        return ref.get();
    }
    @Override
    public void onApiStarted() {}

    @Override
    public void onApiFailure(Exception e) {}

    @Override
    public void onApiFinished() {}
}
