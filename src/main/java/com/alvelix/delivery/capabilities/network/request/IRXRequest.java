/*
 * Contract for issuing a request by function ID, returning a Disposable handle.
 */
package com.alvelix.delivery.capabilities.network.request;

import io.reactivex.disposables.Disposable;

public interface IRXRequest {

    Disposable request(int funcID, Class<?> cla, String name, boolean isPost, Object... params);
}
