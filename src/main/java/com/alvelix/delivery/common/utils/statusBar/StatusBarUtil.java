/*
 * Makes a screen's header run behind the status bar. The window flags and colour are set on every
 * call, but each header view is padded at most once; the padded headers are tracked in a weakly
 * held set, so detached headers can still be collected.
 */
package com.alvelix.delivery.common.utils.statusBar;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.alvelix.delivery.common.config.screenAdapter.UiUtils;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class StatusBarUtil {

    /**
     * Headers already moved down, so a header set up twice is not padded twice.
     */
    private static final Set<View> sPaddedHeaders = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    /**
     * Lays the window out under the status bar, painted with statusBarColor (0 leaves it
     * transparent, so the header shows through), and moves the header's content down by the
     * status bar's height so it is not covered.
     */
    public static void setTranslucentImageHeader(Activity activity, int statusBarColor, View header) {
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only when the translucent flag is off and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is on.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // OR-ed into the current flags so other system UI settings are kept; LAYOUT_FULLSCREEN
        // places content under the status bar.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(statusBarColor);

        // add returns false for a header seen before, so a repeated call skips the padding.
        if (header != null && sPaddedHeaders.add(header)) {
            int statusBarHeight = UiUtils.getInstance(activity).getStatusBarHeight(activity);
            ViewGroup.LayoutParams lp = header.getLayoutParams();
            // Example: a fixed 200 px header with a 60 px status bar becomes 260 px, so content
            // moved down by 60 px keeps its 200 px. Wrap and match sizes are negative and are left
            // alone.
            if (lp != null && lp.height > 0) {
                lp.height += statusBarHeight;
                header.setLayoutParams(lp);
            }
            // Adds to the existing top padding rather than replacing it.
            header.setPadding(header.getPaddingLeft(), header.getPaddingTop() + statusBarHeight,
                    header.getPaddingRight(), header.getPaddingBottom());
        }
    }
}
