/*
 * Reads and writes string values in a named private preferences file through the context from
 * DecorConfig, without the per-process file naming that SharedPrefsUtil applies.
 */
package com.alvelix.delivery.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvelix.delivery.common.config.DecorConfig;

import java.util.Map;
import java.util.Set;

public class SharePreferenceUtils {


    public static String getDataFromSharePreference(String fileName, String key, String defaultValue){
        Context context = DecorConfig.getContext();
        SharedPreferences sp = context.getSharedPreferences(fileName,Context.MODE_PRIVATE);
        // Returns defaultValue when the key is absent.
        String result = sp.getString(key, defaultValue);
        return result;
    }

    public static void writeDataToSharePreference(String fileName, String key, String value){
        Context context = DecorConfig.getContext();
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName,Context.MODE_PRIVATE).edit();
        if(editor != null){
            editor.putString(key, value);
            // apply updates memory at once and writes to disk in the background.
            editor.apply();
        }
    }

    public static void writeDataToSharePreference(String fileName, Map<String, String> params){
        if(params == null){
            return;
        }

        Set<String> keys = params.keySet();
        for (String key: keys){
            // Each entry gets its own editor and apply call rather than one batched edit.
            writeDataToSharePreference(fileName, key , params.get(key));
        }
    }
}
