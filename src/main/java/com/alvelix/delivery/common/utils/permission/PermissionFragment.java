/*
 * Headless fragment that runs one runtime-permission request and reports a PermissionsResult to a
 * PermissionsResultCallback. dispatchRequest splits the input. Permissions for which
 * PermissionUtils.hasPermission returns true go into specialPermissions. The rest are asked for
 * with requestPermissions on API 23 and later, and the answer comes back through
 * onRequestPermissionsResult. Results are delivered by notifyResult, which calls the stored
 * callback and then clears it.
 */
package com.alvelix.delivery.common.utils.permission;

import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.alvelix.delivery.common.utils.PermissionUtils;
import com.alvelix.delivery.common.utils.permission.model.PermissionModel;
import com.alvelix.delivery.common.utils.permission.model.PermissionsResult;
import com.alvelix.delivery.common.utils.permission.callback.PermissionsResultCallback;

import java.util.ArrayList;
import java.util.List;

public final class PermissionFragment extends Fragment {
    /**
     * Permissions for which PermissionUtils.hasPermission returned true; they are added to the
     * result as granted, ahead of the answered ones.
     */
    private List<String> specialPermissions = new ArrayList<>();
    private int requestCode = 42;
    private PermissionsResultCallback callback;

    /**
     * An empty array returns before the callback is stored, so that callback is never called.
     */
    public final void request(PermissionsResultCallback callback, String[] permissions) {
        int length = permissions.length;
        boolean flag = length == 0;
        if (flag) {
            return;
        }
        this.callback = callback;
        dispatchRequest(permissions);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the callback and specialPermissions across a configuration
        // change while the system dialog is open.
        this.setRetainInstance(true);
    }

    private final void dispatchRequest(String[] permissions) {
        ArrayList<String> requestPermissions = new ArrayList<>();

        for (String permission : permissions) {
            boolean isSpecialPermission = PermissionUtils.hasPermission(permission);
            if (isSpecialPermission) {
                this.specialPermissions.add(permission);
            } else {
                requestPermissions.add(permission);
            }
        }

        // Nothing is left to ask, so success is reported with every permission granted, in input
        // order.
        if (requestPermissions.isEmpty()) {
            List<PermissionModel> models = new ArrayList<>(permissions.length);
            for (String permission : permissions) {
                models.add(new PermissionModel(permission, true));
            }
            notifyResult(new PermissionsResult(true, models));
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                this.requestPermissions(requestPermissions.toArray(new String[0]), requestCode);
            } else {
                // Below API 23 nothing is asked: held permissions are listed as granted, the rest
                // follow with both flags false, and the overall result is false.
                List<PermissionModel> models = new ArrayList<>();
                for (String permission : this.specialPermissions) {
                    models.add(new PermissionModel(permission, true));
                }

                List<PermissionModel> deniedModels = new ArrayList<>();
                for (String permission : requestPermissions) {
                    deniedModels.add(new PermissionModel(permission, false, false));
                }

                models.addAll(deniedModels);
                this.notifyResult(new PermissionsResult(false, models));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (this.callback != null) {
            // Starts true only when some permission was answered; an empty permissions array
            // yields an overall false.
            boolean granted = permissions.length > 0;
            List<PermissionModel> models = new ArrayList<>();

            for (String permission : this.specialPermissions) {
                models.add(new PermissionModel(permission, true));
            }

            for (int index = 0; index < permissions.length; ++index) {
                String permission = permissions[index];
                PermissionModel model = new PermissionModel(permission);
                // 小米设备上直接检查权限状态，而不使用 grantResults
                if ("Xiaomi".equals(Build.MANUFACTURER)) {
                    if (PermissionUtils.hasPermission(permission)) {
                        model.setGranted(true);
                    } else {
                        model.setShouldShowRequest(ActivityCompat.shouldShowRequestPermissionRationale(this.getActivity(), permission));
                        granted = false;
                    }
                } else if (grantResults[index] == 0) {
                    model.setGranted(true);
                } else {
                    model.setShouldShowRequest(ActivityCompat.shouldShowRequestPermissionRationale(this.getActivity(), permission));
                    granted = false;
                }

                models.add(model);
            }
            this.notifyResult(new PermissionsResult(granted, models));
        }
    }

    private final void notifyResult(PermissionsResult result) {
        if (this.callback != null) {
            this.callback.permissionsResult(result);
        }

        // Clearing the callback drops any later onRequestPermissionsResult, so each stored
        // callback is invoked at most once.
        this.callback = (PermissionsResultCallback) null;
    }
}
