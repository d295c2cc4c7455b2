/*
 * Attaches a tagged PermissionFragment to an Activity and forwards permission requests to it.
 */
package com.alvelix.delivery.common.utils.permission;

import android.app.Activity;

import com.alvelix.delivery.common.utils.permission.callback.PermissionsResultCallback;

public class PermissionHelper {
    private String TAG = "Permissions";
    private String fragmentTag = "__permissions_";
    private PermissionFragment fragment;


    /**
     * 将 PermissionFragment 添加到 activity 中，用于接收权限请求结果
     */
    private PermissionHelper(Activity activity) {
        // A null or finishing activity leaves fragment null; request then does nothing and the
        // callback never runs.
        if (activity != null && !activity.isFinishing()) {
            // Reusing the fragment found by tag keeps one fragment per activity across repeated
            // of() calls.
            this.fragment = (PermissionFragment) activity.getFragmentManager().findFragmentByTag(this.fragmentTag);
            if (this.fragment == null) {
                this.fragment = new PermissionFragment();
                activity.getFragmentManager().beginTransaction().add(this.fragment, this.fragmentTag).commitAllowingStateLoss();
                // Runs the add immediately so the fragment is attached before request uses it.
                activity.getFragmentManager().executePendingTransactions();
            }
        }
    }

    public static PermissionHelper of(Activity activity) {
        return new PermissionHelper(activity);
    }

    public void request(PermissionsResultCallback callback, String... permissions) {
        if (fragment != null)
            this.fragment.request(callback, permissions);
    }

}
