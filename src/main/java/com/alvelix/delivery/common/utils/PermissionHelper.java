/*
 * Wraps PermissionUtils for a single permission and translates the outcome into one of three
 * PermissionStateListener callbacks.
 */
package com.alvelix.delivery.common.utils;

import android.app.Activity;

import androidx.annotation.RestrictTo;

import com.alvelix.delivery.common.utils.permission.callback.PermissionStateListener;
import com.alvelix.delivery.common.utils.permission.callback.PermissionsResultCallback;
import com.alvelix.delivery.common.utils.permission.model.PermissionModel;
import com.alvelix.delivery.common.utils.permission.model.PermissionsResult;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class PermissionHelper {

    /**
     * 获取权限
     *
     * @param permission 权限
     * @param listener   状态监听
     */
    public static void requestPermission(final Activity activity, final String permission, final PermissionStateListener listener) {
        // An already granted permission reports success at once, without a request, so the
        // listener may be called before this method returns.
        if (PermissionUtils.isPermissionGranted(permission)) {
            listener.onPermissionSuccess(permission);
            return;
        }
        PermissionUtils.requestPermissions(activity, new PermissionsResultCallback() {
            @Override
            public void permissionsResult(PermissionsResult result) {
                if (result != null && !CollectionUtil2.isEmpty(result.getList())) {
                    // Only the first result entry is read, which fits a request for a single
                    // permission.
                    PermissionModel permissionModel = result.getList().get(0);
                    if (permissionModel.getGranted()) {
                        listener.onPermissionSuccess(permission);
                    } else if (permissionModel.getShouldShowRequest()) {
                        listener.onPermissionFailure(permission);
                    } else {
                        listener.onPermissionRationale(permission);
                    }
                } else {
                    // A null result or an empty list is treated as failure.
                    listener.onPermissionFailure(permission);
                }
            }
        }, permission);
    }
}
