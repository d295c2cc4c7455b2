/*
 * Helpers shared by the loading-sheet tests. They open an activity from a route URI, lay a list
 * out until it shows a given row count, read or click views, and read the intents the screens
 * start, which Robolectric records rather than opens.
 */
package com.alvelix.delivery.loading;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvelix.delivery.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test support for the loading-sheet screens: open by route, lay out lists, read and press views. */
final class Screens {

    private Screens() {
    }

    static <A extends Activity> A open(Class<A> type, String uri) {
        // setup() takes the activity through create, start and resume and makes it visible, so
        // views and first loads are in place on return.
        return Robolectric.buildActivity(type, new Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup().get();
    }

    /** The list laid out once it shows n rows; its child 0 is the list's refresh header, row i is child i + 1. */
    static RecyclerView rows(RecyclerView list, int n) {
        // Measure and layout run on every poll because a RecyclerView only creates child views
        // while laying out. At a fixed 1080 by 1920, a list taller than the screen would never
        // reach n + 1 children and the assert fails.
        assertTrue("rows " + n, Backend.idleUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == n && list.getChildCount() == n + 1;
        }));
        return list;
    }

    /** The product names the rows show, in order (child 0 is the list's refresh header). */
    static String names(RecyclerView list) {
        StringBuilder s = new StringBuilder();
        // Starts at 1 to skip the header and reads each row's first child as its name; an empty
        // list gives an empty string.
        for (int i = 1; i < list.getChildCount(); i++) {
            s.append(i > 1 ? "," : "").append(((TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(0)).getText());
        }
        return s.toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Presses the first view under root that shows this text. */
    static boolean press(View root, String label) {
        // Depth-first in child order, so the first match wins; contentEquals compares styled text
        // by its characters.
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (press(((ViewGroup) root).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The route of the next screen opened, or null. */
    static String nextRoute() {
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // started screen in order.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getDataString();
    }
}
