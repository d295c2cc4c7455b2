/*
 * Static helpers over java.io.File that report the outcome as a boolean instead of throwing. Each
 * treats a state that already holds as success, so calling one again is harmless.
 */
package com.alvelix.delivery.bridge.network.api.upgrade;

import java.io.File;
import java.io.IOException;

/**
 * File steps of the upgrade download: the download folder, and the target file made anew.
 */
public class FileUtils {

    public static boolean createOrExistsDir(String dirPath) {
        File dir = new File(dirPath);
        // An existing path counts only if it is a directory, so a plain file with that name gives
        // false.
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean delete(String filePath) {
        File file = new File(filePath);
        // A file that is already gone counts as deleted.
        return !file.exists() || file.delete();
    }

    public static boolean createOrExistsFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            // A directory with that name gives false rather than being replaced.
            return file.isFile();
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }
}
