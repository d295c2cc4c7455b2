/*
 * Callback that receives a single boolean outcome.
 */
package com.alvelix.delivery.common.utils.permission.callback;

public interface BooleanCallback {

    void onResult(boolean result);
}
