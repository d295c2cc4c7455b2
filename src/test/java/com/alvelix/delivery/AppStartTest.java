package com.alvelix.delivery;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.alvelix.delivery.bridge.network.api.IMain;
import com.alvelix.delivery.capabilities.network.register.InterfaceRegister;
import com.alvelix.delivery.common.componentlib.ServiceFactory;
import com.alvelix.delivery.common.componentlib.service.api.AccountService;
import com.alvelix.delivery.common.componentlib.service.api.MainService;
import com.alvelix.delivery.ui.AccountLoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start: the Application's whole start runs in the host, then the launcher
 * activity of the manifest opens and what its screen shows is printed (the README's start
 * command runs this test).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void applicationStartsAndLoginShows() {
        // The cast fails the test at once if the running Application is not a DecorApplication.
        DecorApplication app = (DecorApplication) org.robolectric.RuntimeEnvironment.getApplication();
        // These lookups pass only if the Application's start registered both services and the
        // IMain interface.
        assertNotNull(ServiceFactory.findServiceByInterface(AccountService.class.getName()));
        assertNotNull(ServiceFactory.findServiceByInterface(MainService.class.getName()));
        assertNotNull(InterfaceRegister.findInterfaceByName(IMain.class.getName()));

        // setup() takes the activity through create, start, resume and visible, so its layout is
        // in place before it is printed.
        Activity activity = Robolectric.buildActivity(AccountLoginActivity.class,
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("decor://main/login"))).setup().get();
        StringBuilder screen = new StringBuilder();
        print(activity.getWindow().getDecorView(), screen);
        System.out.println("Screen of " + activity.getClass().getSimpleName() + ":\n" + screen);
        // Only a contains check: the text may sit anywhere in the printed tree.
        assertTrue(screen.toString().contains("登录"));
    }

    @Test
    public void launcherOpensTheTabHostWithTheDriverTabs() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // The launcher comes from the manifest, so this test follows whichever activity is
        // declared for launch.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        StringBuilder screen = new StringBuilder();
        print(activity.getWindow().getDecorView(), screen);
        System.out.println("Screen of " + activity.getClass().getSimpleName() + ":\n" + screen);
        // endsWith pins the order of the four tab labels and that they are the last visible texts
        // in tree order; the message prints the whole screen on failure.
        assertTrue(screen.toString(), screen.toString().endsWith("  首页\n  配送中心\n  财务\n  我的\n"));
    }

    /**
     * Walks the tree depth-first in child order. A hidden view skips its whole subtree, and a
     * TextView with empty text adds nothing. Each text gets a two-space indent, so visible texts A
     * then B print as '  A\n  B\n'.
     */
    private static void print(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
