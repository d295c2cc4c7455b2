/*
 * Reads device, display and installed-package facts, mostly through the context returned by
 * DecorConfig.getContext. The version code and version name are cached in static fields after the
 * first lookup. Most failed lookups are swallowed and reported as 0, "", null or false. Screen
 * height picks among three display APIs by SDK level, and navigation bar height depends on
 * hasNavigationBar comparing the usable and real display sizes.
 */
package com.alvelix.delivery.common.utils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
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

public class DeviceUtils {

    /**
     * Zero doubles as "not yet read", so a failed lookup, or an app whose version code really is
     * 0, is queried again on every call.
     */
    private static int versionCode = 0;
    /**
     * Null means not yet read. After a lookup it holds the version name, or "" when the package
     * info is missing, and it is looked up again only if the stored name came back null.
     */
    private static String versionNameCache;

    /**
     * SDK版本是否不低于指定值
     */
    public static boolean isSdkAtLeast(int value) {
        return (getSdkVersion() >= value);
    }

    /**
     * 获取api level
     */
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 是否miui定制系统
     */
    public static boolean isMiui() {
        try {
            BufferedReader bufReader = new BufferedReader(new FileReader(new File("/system/build.prop")));
            String line = null;
            int lineCount = 0;
            // Scans the build properties line by line and stops at the first line starting with
            // the MIUI version key. Any read error, including a missing or unreadable file, gives
            // false.
            while ((line = bufReader.readLine()) != null) {
                if (line.startsWith("ro.miui.ui.version.code")) {
                    lineCount++;
                    break;
                }
            }
            return lineCount > 0;
        } catch (Throwable ignore) {
        }
        return false;
    }

    /**
     * 是否魅族定制系统
     */
    public static boolean isFlyme() {
        try {
            return Build.DISPLAY.toLowerCase().contains("flyme");
        } catch (final Throwable e) {
            return false;
        }
    }

    /**
     * Mac地址是否有效
     */
    private static boolean isValidMacAddress(String mac) {
        return StringUtils.isNotBlank(mac)
                && !"02:00:00:00:00:00".equalsIgnoreCase(mac);
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(DecorConfig.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 应用的版本号
     */
    public static int getVersionCode() {
        if (versionCode != 0) {
            return versionCode;
        }
        try {
            versionCode = DecorConfig.getContext().getPackageManager()
                    .getPackageInfo(DecorConfig.getContext().getPackageName(), 0)
                    .versionCode;
            return versionCode;
        } catch (PackageManager.NameNotFoundException | RuntimeException ignore) {
        }
        return 0;
    }

    /**
     * 应用的版本名
     */
    public static String getVersionName() {
        if (null == versionNameCache) {
            PackageInfo packageInfo = getPackageInfo(DecorConfig.getContext().getPackageName(), 0);
            if (packageInfo != null) {
                versionNameCache = packageInfo.versionName;
            } else {
                versionNameCache = "";
            }
        }
        return versionNameCache;
    }

    /**
     * 获取应用信息
     */
    public static PackageInfo getPackageInfo(String packageName, int flag) {
        try {
            PackageInfo packageInfo = DecorConfig.getContext().getPackageManager()
                    .getPackageInfo(packageName, flag);
            return packageInfo;
        } catch (PackageManager.NameNotFoundException | RuntimeException ignore) {
        }
        return null;
    }

    /**
     * 获取屏幕高
     */
    @SuppressLint("NewApi")
    public static int getScreenHeight(WindowManager wm) {
        Display display = wm.getDefaultDisplay();
        // API 14 to 16 have no public raw-size call, so Display.getRawHeight is invoked by
        // reflection. If that fails, the result is 0 and the metrics path is not used.
        if (DeviceUtils.isSdkAtLeast(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                && !DeviceUtils.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
            try {
                Method mGetRawH = Display.class.getMethod("getRawHeight");
                return (Integer) mGetRawH.invoke(display);
            } catch (Throwable ignored) {
            }
            return 0;
        }
        // Below API 14 the metrics height is used, which can be smaller than the physical height.
        // From API 17, getRealSize gives the full physical height.
        if (!DeviceUtils.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            return metrics.heightPixels;
        } else {
            Point point = new Point();
            display.getRealSize(point);
            return point.y;
        }
    }

    /**
     * 计算屏幕宽度
     */
    public static int getScreenWidth(WindowManager wm) {
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        // Uses getRealSize, which reports the full display width including system bars, with no
        // SDK branch.
        display.getRealSize(point);
        return point.x;
    }

    public static int getStatusBarHeight() {
        // Looks up the framework's status_bar_height dimension by name in the system resources and
        // converts it to pixels.
        return Resources.getSystem().getDimensionPixelSize(Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android"));
    }

    public static boolean hasNavigationBar(WindowManager wm) {
        Display d = wm.getDefaultDisplay();
        Point realDisplaySize = new Point();
        Point displaySize = new Point();
        d.getSize(displaySize);
        d.getRealSize(realDisplaySize);
        // Only heights are compared: a bar counts as present when the usable height is shorter
        // than the real height. A bar at the side, which narrows the width instead, therefore
        // yields false.
        if (realDisplaySize.y == displaySize.y) {
            return false;
        } else {
            return true;
        }
    }

    public static int getNavigationBarHeight(WindowManager wm) {
        if (!hasNavigationBar(wm)) {
            return 0;
        }
        Resources resources = DecorConfig.getContext().getResources();
        // The framework dimension is read through the app's resources and is returned only when
        // hasNavigationBar is true; otherwise the result is 0.
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(id);
    }

    /**
     * 系统构建ID
     */
    public static String getSystemId() {
        return Build.ID;
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    /*应用名称*/
    public static String getAppName() {
        try {
            PackageManager packageManager = DecorConfig.getContext().getPackageManager();
            ApplicationInfo applicationInfo = DecorConfig.getContext().getPackageManager()
                    .getApplicationInfo(DecorConfig.getContext().getPackageName(), PackageManager.GET_META_DATA);
            // loadLabel resolves the application's label text or resource; any failure returns ""
            // instead.
            return String.valueOf(applicationInfo.loadLabel(packageManager));
        } catch (Throwable ignore) {
            return "";
        }
    }

    /**
     * 判断是否安装了指定应用
     */
    public static boolean isAppInstalled(String pkg) {
        if (StringUtils.isBlank(pkg)) {
            return false;
        }
        try {
            //获取应用的启动intent，获取不到说明没有安装
            Intent intent = DecorConfig.getContext().getPackageManager().getLaunchIntentForPackage(pkg);
            // Packages installed without a launcher activity have no launch intent and are
            // reported as not installed.
            if (null != intent) {
                return true;
            }
        } catch (Exception ignore) {
        }
        return false;
    }

    public static Bundle getAppMetaData() {
        try {
            ApplicationInfo app = DecorConfig.getContext().getPackageManager().getApplicationInfo(
                    DecorConfig.getContext().getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data entries, so callers get
            // null both in that case and after a failed lookup.
            return app.metaData;
        } catch (Throwable ignore) {
        }
        return null;
    }
}
