/*
 * Wraps runtime permissions. Checks use the app-wide context from DecorConfig, requests go through
 * PermissionHelper with one callback, and a user who has turned requests off can be sent to the
 * app's system settings page.
 */
package com.alvelix.delivery.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.alvelix.delivery.common.config.DecorConfig;
import com.alvelix.delivery.common.utils.permission.PermissionHelper;
import com.alvelix.delivery.common.utils.permission.callback.PermissionsResultCallback;

public class PermissionUtils {

    /**
     * Whether the app holds the permission now.
     */
    public static boolean isPermissionGranted(String permission) {
        // Compares with PERMISSION_GRANTED; any other result, including denied, reads as false.
        return ContextCompat.checkSelfPermission(DecorConfig.getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Whether the permission needs no request, because the app already holds it.
     */
    public static boolean hasPermission(String permission) {
        // Gives the same answer as isPermissionGranted.
        return isPermissionGranted(permission);
    }

    /**
     * Asks for the permissions through the activity's headless PermissionFragment; the callback
     * gets one combined result.
     */
    public static void requestPermissions(Activity activity, PermissionsResultCallback callback, String... permissions) {
        // The activity scopes the request; the result arrives later on the callback, not as a
        // return value.
        PermissionHelper.of(activity).request(callback, permissions);
    }

    /**
     * Opens the system screen of this app's details, where permissions can be switched on.
     */
    public static void openAppSettings(Activity activity) {
        // The "package" URI built from this app's name tells the settings screen which app to
        // show.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        // The activity starts the screen, so no new-task flag is needed.
        activity.startActivity(intent);
    }
}
