/*
 * Static helpers that report facts about the device and this app: API level, build strings, the
 * Android ID, screen and system-bar sizes, and the app's version, label and manifest meta-data.
 * Methods that need a Context get it from DecorConfig.getContext(), so that context must be
 * available before they run. Version code and version name are cached in static fields after a
 * lookup. Lookup failures become 0, an empty string or null instead of exceptions.
 */
package com.alvelix.delivery.common.utils;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alvelix.delivery.common.config.DecorConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;

public class SystemUtil {
    /**
     * 0 means not yet read, so a failed lookup or a real version code of 0 makes every call query
     * the PackageManager again.
     */
    private static int versionCode = 0;
    /**
     * null means not yet read; once set, even to an empty string after a failed lookup, it is
     * never refreshed.
     */
    private static String cachedVersionName = null;
    private static String cachedAppName = null;

    /**
     * Example: on API 30, isSdkAtLeast(23) is true and isSdkAtLeast(31) is false.
     */
    public static boolean isSdkAtLeast(int targetSdkVersion) {
        int sdkVersion = getSdkVersion();
        return sdkVersion >= targetSdkVersion;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Returns true at the first line of /system/build.prop that starts with the property key
     * below; a missing or unreadable file, or any other read error, gives false.
     */
    public static boolean isMiui() {
        boolean result = false;
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(new File("/system/build.prop")));
            String line;
            while ((line = br.readLine()) != null) {
                // 存在MIUI特有的相关配置信息，就说明是MIUI系统
                if (line.startsWith("ro.miui.ui.version.code")) {
                    result = true;
                    break;
                }
            }
        } catch (Throwable e) {
            result = false;
        }
        return result;
    }

    /**
     * Matches the marker case-insensitively anywhere in Build.DISPLAY; the catch turns any
     * exception, such as one from a null display string, into false.
     */
    public static boolean isFlyme() {
        try {
            return Build.DISPLAY.toLowerCase().contains("flyme");
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Reads Settings.Secure.ANDROID_ID through the content resolver of DecorConfig's context.
     */
    public static String getAndroidId() {
        return Settings.Secure.getString(DecorConfig.getContext().getContentResolver(), android.provider.Settings.
                Secure.ANDROID_ID);
    }


    public static int getVersionCode() {
        if (versionCode != 0) {
            return versionCode;
        }
        try {
            versionCode = DecorConfig.getContext().getPackageManager().getPackageInfo(DecorConfig.getContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException | RuntimeException ex) {
            versionCode = 0;
        }
        return versionCode;
    }

    public static String getVersionName() {
        if (cachedVersionName == null) {
            PackageInfo packageInfo = getPackageInfo(DecorConfig.getContext().getPackageName(), 0);
            // A failed package lookup caches the empty string; a null versionName caches nothing,
            // so the lookup repeats on the next call.
            if (packageInfo != null)
                cachedVersionName = packageInfo.versionName;
            else
                cachedVersionName = "";
        }
        return cachedVersionName;
    }

    /**
     * Returns null instead of throwing when the package is unknown or the call fails, so callers
     * must check for null.
     */
    public static PackageInfo getPackageInfo(String packageName, int flag) {
        PackageManager packageManager = null;
        PackageInfo packageInfo = null;
        try {
            packageManager = DecorConfig.getContext().getPackageManager();
            packageInfo = packageManager.getPackageInfo(packageName, flag);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            packageInfo = null;
        }
        return packageInfo;
    }

    /**
     * Chooses the height source by API level: 14 to 16 call getRawHeight by reflection, where any
     * failure leaves 0; 17 and up use getRealSize; older levels use DisplayMetrics.heightPixels.
     */
    @SuppressLint("NewApi")
    public static int getScreenHeight(WindowManager windowManager) {
        Display display = windowManager.getDefaultDisplay();
        int screenHeight = 0;
        if (isSdkAtLeast(14) && !isSdkAtLeast(17)) {
            try {
                Method method = Display.class.getMethod("getRawHeight");
                screenHeight = (Integer) method.invoke(display);
            } catch (Throwable ignored) {
            }
        } else if (isSdkAtLeast(17)) {
            Point realSize = new Point();
            display.getRealSize(realSize);
            screenHeight = realSize.y;
        } else {
            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);
            screenHeight = dm.heightPixels;
        }
        return screenHeight;
    }

    /**
     * Calls getRealSize with no API check, so it needs API 17 or newer, unlike getScreenHeight.
     */
    public static int getScreenWidth(WindowManager windowManager) {
        Display display = windowManager.getDefaultDisplay();
        Point outPoint = new Point();
        display.getRealSize(outPoint);
        return outPoint.x;
    }

    /**
     * Resolves the framework dimen named status_bar_height from the system resources rather than
     * the app's, and returns it in pixels.
     */
    public static int getStatusBarHeight() {
        Resources system = Resources.getSystem();
        int statusHeight = system.getDimensionPixelSize(system.getIdentifier("status_bar_height", "dimen", "android"));
        return statusHeight;
    }

    public static boolean hasNavigationBar(WindowManager windowManager) {
        Display display = windowManager.getDefaultDisplay();
        Point point1 = new Point();
        Point point2 = new Point();
        display.getSize(point1);
        display.getRealSize(point2);
        // getSize gives the app-usable area and getRealSize the full display; for example, 2274
        // against 2400 rows gives true. Only heights are compared, so a bar along a side edge
        // leaves them equal and gives false.
        return point2.y != point1.y;
    }

    /**
     * 获取底部虚拟按键的高度
     */
    public static int getNavigationBarHeight(WindowManager windowManager) {
        if (!hasNavigationBar(windowManager))
            return 0;

        Resources resources = DecorConfig.getContext().getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    public static String getSystemId() {
        return Build.ID;
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    /**
     * Any failure is swallowed and leaves the empty string.
     */
    public static String getAppName() {
        String appName = "";
        try {
            appName = String.valueOf(DecorConfig.getContext().getPackageManager().getApplicationInfo(DecorConfig.getContext().getPackageName(), PackageManager.GET_META_DATA)
                    .loadLabel(DecorConfig.getContext().getPackageManager()));

        } catch (Throwable ignored) {
        }
        return appName;
    }

    /**
     * Returns null on any failure or when the manifest declares no meta-data.
     */
    public static Bundle getMetaData() {
        try {
            return DecorConfig.getContext().getPackageManager().getApplicationInfo(DecorConfig.getContext().getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (Throwable ignored) {
        }
        return null;
    }
}
