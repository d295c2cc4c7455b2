/*
 * Paints the support action bar with a flat ColorDrawable of the skin colour, replacing its
 * previous background; skinColor is an ARGB int, not a resource id.
 */
package com.alvelix.delivery.capabilities.skin.utils;

import android.graphics.drawable.ColorDrawable;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class ActionBarUtils {

    /**
     * Does nothing for an activity without an action bar.
     */
    public static void forActionBar(AppCompatActivity activity, int skinColor) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(skinColor));
        }
    }
}
