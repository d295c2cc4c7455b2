/*
 * Sets the window's navigation bar to the given ARGB colour, not a resource id.
 */
package com.alvelix.delivery.capabilities.skin.utils;

import android.app.Activity;

public class NavigationUtils {

    public static void forNavigation(Activity activity, int skinColor) {
        activity.getWindow().setNavigationBarColor(skinColor);
    }
}
