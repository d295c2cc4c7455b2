/*
 * Headless fragment that checks a set of permissions, asks the system for the missing ones, and
 * reports one combined PermissionsResult to a callback. The public requestPermissions stores the
 * callback and splits the permissions into held and missing ones. If none are missing, or the
 * platform is below API 23, the result is built at once. Otherwise the system's answer arrives in
 * onRequestPermissionsResult, which merges it with the held ones. Delivering the result clears the
 * callback, so each request reports once.
 */
package com.alvelix.delivery.permission;

import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.alvelix.delivery.permission.interfaces.IPermissionsResult;
import com.alvelix.delivery.common.utils.permission.model.PermissionModel;
import com.alvelix.delivery.common.utils.permission.model.PermissionsResult;

import java.util.ArrayList;
import java.util.List;

public final class PermissionFragment extends Fragment {

    /**
     * Callback for the pending request; it is null when nothing is pending and is cleared after
     * every delivery.
     */
    private IPermissionsResult iPermissionsResult;

    /**
     * Permissions already held when checked; they are reported as granted next to the system's
     * answers.
     */
    private List<String> grantedList = new ArrayList<>();

    /**
     * Sent with the system request; onRequestPermissionsResult does not compare it.
     */
    private int requestCode = 42;

    public final void requestPermissions(IPermissionsResult iPermissionsResult, String[] permissions) {
        // An empty array is ignored: no callback is stored and nothing is reported.
        if (!(permissions.length == 0)) {
            this.iPermissionsResult = iPermissionsResult;
            requestPermissions(permissions);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the callback and held list across a configuration change
        // while the system dialog is open.
        setRetainInstance(true);
    }

    private final void requestPermissions(String[] permissions) {
        List<String> deniedList = new ArrayList<>();
        for (String permission : permissions) {
            if (PermissionUtil.INSTANCE.hasSelfPermissions(permission)) {
                grantedList.add(permission);
            } else {
                deniedList.add(permission);
            }
        }
        // Example: asked for [A, B] with both held gives an overall true result with two granted
        // models and no dialog.
        if (deniedList.isEmpty()) {
            //全部授权
            List<PermissionModel> list = new ArrayList<>(permissions.length);
            for (String permission : permissions) {
                PermissionModel permissionModel = new PermissionModel(permission, true);
                list.add(permissionModel);
            }
            PermissionsResult permissionsResult = new PermissionsResult(true, list);
            this.permissionsResult(permissionsResult);
        } else {
            // Runtime permission dialogs exist only from API 23, so only the missing permissions
            // are sent to the system there. Below that, they are reported as denied straight away
            // and the overall result is false.
            if (Build.VERSION.SDK_INT >= 23) {
                requestPermissions(deniedList.toArray(new String[0]), requestCode);
            } else {
                //部分授权
                List<PermissionModel> list = new ArrayList<>();
                for (String grant : grantedList) {
                    PermissionModel permissionModel = new PermissionModel(grant, true);
                    list.add(permissionModel);
                }
                List<PermissionModel> deniedListResult = new ArrayList<>();
                for (String denied : deniedList) {
                    PermissionModel permissionModel = new PermissionModel(denied, false, false);
                    deniedListResult.add(permissionModel);
                }
                list.addAll(deniedListResult);
                PermissionsResult permissionsResult = new PermissionsResult(false, list);
                this.permissionsResult(permissionsResult);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (iPermissionsResult != null) {
            List<PermissionModel> models = new ArrayList<>();
            for (String grant : grantedList) {
                PermissionModel permissionModel = new PermissionModel(grant, true);
                models.add(permissionModel);
            }
            // Overall success starts true only if the system answered at least one permission, so
            // an empty answer reports false. Any single denial below also turns it false.
            boolean granted = permissions.length > 0;
            for (int i = 0; i < permissions.length; i++) {
                PermissionModel permissionModel = new PermissionModel(permissions[i]);
                // For this manufacturer the current permission state is checked again and
                // grantResults is ignored.
                if (Build.MANUFACTURER.equals("Xiaomi")) {
                    //小米机型直接检查当前权限状态，不使用回调结果
                    if (PermissionUtil.INSTANCE.hasSelfPermissions(permissions[i])) {
                        permissionModel.setGranted(true);
                    } else {
                        // Records whether the platform advises showing a rationale before asking
                        // again.
                        permissionModel.setShouldShowRequest(ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i]));
                        granted = false;
                    }
                } else {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        permissionModel.setGranted(true);
                    } else {
                        permissionModel.setShouldShowRequest(ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i]));
                        granted = false;
                    }
                }
                models.add(permissionModel);
            }
            PermissionsResult permissionsResult = new PermissionsResult(granted, models);
            this.permissionsResult(permissionsResult);
        }
    }

    private final void permissionsResult(PermissionsResult permissionsResult) {
        if (iPermissionsResult != null) {
            iPermissionsResult.permissionsResult(permissionsResult);
        }
        // Clearing it even after delivery makes any later system answer for this request be
        // ignored by the null check in onRequestPermissionsResult.
        iPermissionsResult = null;
    }
}
