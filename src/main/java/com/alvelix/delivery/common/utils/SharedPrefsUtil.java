/*
 * Typed get and put helpers over private SharedPreferences files named after the given path,
 * suffixed with a process tag when running outside the default process. Every method first rejects
 * a blank path or key, returning the default or doing nothing, and catches any Throwable so a
 * preference failure never propagates. File naming relies on ProcessUtil2.init having run; before
 * that the process counts as non-default.
 */
package com.alvelix.delivery.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvelix.delivery.common.config.DecorConfig;

public class SharedPrefsUtil {
    //=========================================
    // Get
    public static String getString2(String path, String key, String defaultValue) {
        // A whitespace-only path or key counts as blank, as StringUtils.isBlank trims first.
        if (StringUtils.isBlank(path) || StringUtils.isBlank(key)) {
            return defaultValue;
        }

        try {
            // Also returns defaultValue when the key is stored with another type, since the
            // ClassCastException is caught.
            return getPreferences(path).getString(key, defaultValue);
        } catch (Throwable t) {
            return defaultValue;
        }
    }

    public static boolean getBoolean2(String path, String key, boolean defaultValue) {
        if (StringUtils.isBlank(path) || StringUtils.isBlank(key)) {
            return defaultValue;
        }

        try {
            return getPreferences(path).getBoolean(key, defaultValue);
        } catch (Throwable t) {
            return defaultValue;
        }
    }

    public static int getInt2(String path, String key, int defaultValue) {
        if (StringUtils.isBlank(path) || StringUtils.isBlank(key)) {
            return defaultValue;
        }

        try {
            return getPreferences(path).getInt(key, defaultValue);
        } catch (Throwable t) {
            return defaultValue;
        }
    }

    public static long getLong2(String path, String key, long defaultValue) {
        if (StringUtils.isBlank(path) || StringUtils.isBlank(key)) {
            return defaultValue;
        }

        try {
            return getPreferences(path).getLong(key, defaultValue);
        } catch (Throwable t) {
            return defaultValue;
        }
    }

    //=========================================
    // Put
    public static void putString(String path, String key, String value) {
        if (StringUtils.isBlank(path) || StringUtils.isBlank(key)) {
            // Do nothing
        } else {
            try {
                // A blank key such as "  " makes the put a silent no-op, and failures are
                // swallowed too.
                SharedPreferences.Editor editor = getPreferences(path).edit();
                editor.putString(key, value);
                // Goes through applyEditor so every put commits the same way.
                applyEditor(editor);
            } catch (Throwable t) {

            }
        }
    }

    public static void putBoolean(String path, String key, boolean value) {
        if (StringUtils.isBlank(path) || StringUtils.isBlank(key)) {
            // Do nothing
        } else {
            try {
                SharedPreferences.Editor editor = getPreferences(path).edit();
                editor.putBoolean(key, value);
                applyEditor(editor);
            } catch (Throwable t) {

            }
        }
    }

    public static void putInt(String path, String key, int value) {
        if (StringUtils.isBlank(path) || StringUtils.isBlank(key)) {
            // Do nothing
        } else {
            try {
                SharedPreferences.Editor editor = getPreferences(path).edit();
                editor.putInt(key, value);
                applyEditor(editor);
            } catch (Throwable t) {

            }
        }
    }

    public static void putLong(String path, String key, long value) {
        if (StringUtils.isBlank(path) || StringUtils.isBlank(key)) {
            // Do nothing
        } else {
            try {
                SharedPreferences.Editor editor = getPreferences(path).edit();
                editor.putLong(key, value);
                applyEditor(editor);
            } catch (Throwable t) {

            }
        }
    }

    //=========================================
    // Helper Method
    public static void applyEditor(SharedPreferences.Editor editor) {
        // Writes asynchronously; readers of the same file see the value immediately.
        editor.apply();
    }

    public static SharedPreferences getPreferences(String path) {
        // Resolves the process-specific file name on every call, so each process of the app uses
        // its own file.
        return DecorConfig.getContext().getSharedPreferences(getPreferencesFileName(path), Context.MODE_PRIVATE);
    }

    //=========================================
    // Private
    private static String getPreferencesFileName(String path) {
        if (ProcessUtil2.isMainProcess()) {
            // In the default process the file name is the path unchanged.
            return path;
        } else {
            String processName = ProcessUtil2.getProcessName();
            // Only a name that begins with the package name is shortened; any other name is
            // appended whole.
            if (!StringUtils.isBlank(processName) && processName.startsWith(DecorConfig.getContext().getPackageName())) {
                processName = processName.replace(DecorConfig.getContext().getPackageName(), "");
                // Example: path "prefs" in process "pkg:sync" with package "pkg" gives ":sync",
                // then "_sync", and the file "prefs_sync".
                processName = processName.replace(":", "_");
            }
            return path + processName;
        }
    }
}
