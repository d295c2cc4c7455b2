/*
 * Lazily created singleton with no state; the no-argument getInstance passes on the context from
 * DecorConfig, and the status bar height is read from the platform's own dimension resource.
 */
package com.alvelix.delivery.common.config.screenAdapter;

import android.content.Context;
import android.content.res.Resources;

import com.alvelix.delivery.common.config.DecorConfig;

/**
 * Screen measures of the device.
 */
public class UiUtils {

    private static UiUtils instance;

    private UiUtils() {
    }

    public static synchronized UiUtils getInstance(Context context) {
        if (instance == null) {
            instance = new UiUtils();
        }
        return instance;
    }

    public static UiUtils getInstance() {
        return getInstance(DecorConfig.getContext());
    }

    /**
     * Height of the status bar in pixels, 0 when the system defines none.
     */
    public int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looked up by name in the android package; a missing entry gives id 0, hence the fallback
        // to 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
