/*
 * Receives the combined PermissionsResult when a permission request completes.
 */
package com.alvelix.delivery.common.utils.permission.callback;

import com.alvelix.delivery.common.utils.permission.model.PermissionsResult;

public interface PermissionsResultCallback {
    void permissionsResult(PermissionsResult result);
}
