/*
 * Sets the window's status bar to the given ARGB colour int, not a resource id.
 */
package com.alvelix.delivery.capabilities.skin.utils;

import android.app.Activity;

public class StatusBarUtils {

    public static void forStatusBar(Activity activity, int skinColor) {
        activity.getWindow().setStatusBarColor(skinColor);
    }
}
