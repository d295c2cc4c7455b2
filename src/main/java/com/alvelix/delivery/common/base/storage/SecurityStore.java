/*
 * Reads, writes and deletes strings in the SharedPreferences file account_info, opened through the
 * application context in mode 0. Each call joins module and key into one entry name, which lets
 * several modules share the file.
 */
package com.alvelix.delivery.common.base.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class SecurityStore {

    // The default value is ignored; a missing entry always yields ""
    public static String get(Context context, String module, String key, String defaultValue) {
        // Example: module AccountService and key token give the entry AccountService_token; get,
        // put and remove all build the name the same way.
        String storeKey = module + "_" + key;
        return context.getApplicationContext().getSharedPreferences("account_info", 0).getString(storeKey, "");
    }

    public static boolean put(Context context, String module, String key, String value) {
        String storeKey = module + "_" + key;
        SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences("account_info", 0).edit();
        editor.putString(storeKey, value);
        editor.commit();

        return false;
    }

    public static void remove(Context context, String module, String key) {
        String storeKey = module + "_" + key;
        SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences("account_info", 0).edit();
        editor.remove(storeKey);
        editor.commit();
    }
}
