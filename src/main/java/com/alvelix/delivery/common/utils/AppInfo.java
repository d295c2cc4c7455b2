/*
 * Keeps one process-wide record of the installed version. createInstance reads it once from the
 * PackageManager and must run before getInstance, which returns null until then. The app name is
 * not cached; it is looked up on each call.
 */
package com.alvelix.delivery.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * This app's name and version, read from the PackageManager.
 */
public class AppInfo {

    private static AppInfo instance;

    /**
     * The versionName of the installed package.
     */
    private String mProductVersion;

    /**
     * Flag 0 asks for no extra package data, because only versionName is used.
     */
    private AppInfo(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            mProductVersion = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string is kept when the app's own package cannot be found.
            mProductVersion = "";
        }
    }

    public static synchronized void createInstance(Context context) {
        // A second call replaces the instance and reads the version again.
        instance = new AppInfo(context.getApplicationContext());
    }

    public static AppInfo getInstance() {
        return instance;
    }

    public String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public String getmProductVersion() {
        return mProductVersion;
    }
}
