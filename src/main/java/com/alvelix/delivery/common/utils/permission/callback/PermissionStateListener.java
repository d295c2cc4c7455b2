/*
 * Listener with one callback per permission name for each of three outcomes.
 */
package com.alvelix.delivery.common.utils.permission.callback;

public interface PermissionStateListener {

    void onPermissionSuccess(String permissionName);

    void onPermissionFailure(String permissionName);

    void onPermissionRationale(String permissionName);
}
