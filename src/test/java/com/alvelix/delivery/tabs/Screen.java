package com.alvelix.delivery.tabs;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.Predicate;

import com.alvelix.delivery.R;
import com.alvelix.delivery.ui.MainTabActivity;
import com.alvelix.delivery.ui.base.CustomFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test support for the tab host: open it, pick a tab, read and tap what a tab shows. */
final class Screen {

    private Screen() {
    }

    static MainTabActivity openHost() {
        // setup() runs the activity through create, start, resume and visible, so the current tab
        // has its view when the host is returned.
        return Robolectric.buildActivity(MainTabActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("decor://main/tab"))).setup().get();
    }

    /** Taps the tab indicator with this title and returns the tab then shown. */
    static CustomFragment pick(MainTabActivity host, String title) {
        ViewGroup bar = host.findViewById(R.id.tab_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            // Every child of tab_bar is expected to hold an id_txt TextView; the title must equal
            // its whole text.
            if (title.equals(((TextView) bar.getChildAt(i).findViewById(R.id.id_txt)).getText().toString())) {
                bar.getChildAt(i).performClick();
                // The tab is read right after the click, so the switch must happen within
                // performClick.
                return host.currentTab();
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** The titles of the tab bar, in order. */
    static String titles(MainTabActivity host) {
        ViewGroup bar = host.findViewById(R.id.tab_bar);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < bar.getChildCount(); i++) {
            // For example, four indicators give "首页,配送中心,财务,我的", with no comma before the first.
            out.append(i == 0 ? "" : ",").append(((TextView) bar.getChildAt(i).findViewById(R.id.id_txt)).getText());
        }
        return out.toString();
    }

    /** The texts of the visible text views under the view, one a line. */
    static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is INVISIBLE or GONE cuts off its whole subtree, so the rows of a hidden
        // grid never reach the text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty text views are left out so there are no blank lines. Buttons are TextViews too, so
        // their labels are included.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Taps the visible item showing this text (its nearest clickable parent). */
    static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("nothing shows " + text, view);
        // Climbs from the matched text view to its nearest clickable ancestor. A row's label is
        // tapped through the row that holds its listener.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only a whole-text match counts, unlike the contains checks on Screen.text. The first
        // match in depth-first order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next screen opened (and takes it off the queue). */
    static Intent opened() {
        // getNextStartedActivity removes the intent from the queue and gives null once the queue
        // is empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Takes screens opened off the queue until one matches (others, e.g. a login, are passed over).
     * A tap starts its screen at once, so the main looper is not idled here: idling would run the
     * frames of an animating view (a drawee's fade) without end.
     */
    static Intent opened(Predicate<Intent> match) {
        // Intents that don't match are dropped for good. After a failed search the queue is empty,
        // so a later check cannot find an intent that was passed over here.
        for (Intent i = opened(); i != null; i = opened()) {
            if (match.test(i)) {
                return i;
            }
        }
        return null;
    }

    /** Whether a screen of this route (the whole uri) was opened. */
    static boolean opens(String uri) {
        return opened(i -> uri.equals(i.getDataString())) != null;
    }

    /** Whether this activity was opened by class. */
    static boolean opens(Class<?> activity) {
        // Implicit intents have no component, so that case is ruled out before the class name is
        // read.
        return opened(i -> i.getComponent() != null && activity.getName().equals(i.getComponent().getClassName())) != null;
    }
}
