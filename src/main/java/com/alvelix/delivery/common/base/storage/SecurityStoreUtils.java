/*
 * Wraps SecurityStore with null-context handling and turns writes of an empty or null value into
 * deletions, so these methods never store an empty string.
 */
package com.alvelix.delivery.common.base.storage;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

public class SecurityStoreUtils {

    public static String getDataFromSharePreference(Context context, String module, String key, String defaultValue) {
        // Only this case returns defaultValue; with a context, a missing key gives "" from
        // SecurityStore.get.
        if (context == null) {
            return defaultValue;
        }
        return SecurityStore.get(context, module, key, defaultValue);
    }

    public static void removeDataToSharePreference(Context context, String module, String key) {
        if (context == null) {
            return;
        }
        SecurityStore.remove(context, module, key);
    }

    public static void writeDataToSharePreference(Context context, String module, String key, String value) {
        // TextUtils.isEmpty is true for both null and "", e.g. value "" removes the entry while
        // "abc" stores it.
        if (TextUtils.isEmpty(value)) {
            SecurityStore.remove(context, module, key);
        } else {
            if (context == null) {
                return;
            }
            SecurityStore.put(context, module, key, value);
        }
    }

    /**
     * A null map or a null context does nothing; otherwise each key is handled on its own, e.g.
     * {area: "x", gender: ""} stores area and removes gender.
     */
    public static void writeDataToSharePreference(Context context, String module, Map<String, String> map) {
        if (map != null) {
            if (context == null) {
                return;
            }

            for (String key : map.keySet()) {
                String value = map.get(key);
                if (TextUtils.isEmpty(value)) {
                    SecurityStore.remove(context, module, key);
                } else {
                    SecurityStore.put(context, module, key, value);
                }
            }
        }

    }
}
