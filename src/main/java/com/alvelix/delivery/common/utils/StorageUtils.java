/*
 * Picks one base folder for the app's own files, preferring external storage.
 */
package com.alvelix.delivery.common.utils;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps its own files (clipped and captured images): the external files folder,
 * else the internal files folder.
 */
public class StorageUtils {

    public static File getStorageDir(Context context) {
        // This is null when shared storage is unavailable, for example when it is unmounted, hence
        // the fallback.
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }
}
