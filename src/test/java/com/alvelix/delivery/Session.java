/*
 * Logs in through the real login screen rather than writing the session directly, so tests start
 * from the same stored state a user's login leaves. The caller must have run Backend.start in its
 * class setup. login fills the form and clicks, waits until the screen finishes, then drains the
 * activities that login started.
 */
package com.alvelix.delivery;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.alvelix.delivery.bean.sp.AccountInfo;
import com.alvelix.delivery.common.componentlib.ServiceFactory;
import com.alvelix.delivery.common.componentlib.service.api.AccountService;
import com.alvelix.delivery.ui.AccountLoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test support: logs in as a seed user (password 123456) through the login screen against the
 * stand-in, so that the session (AccountService) and the rights (AuthorityManager) are stored as
 * a user's login stores them, and the Login event is posted. The screens the login opened
 * (decor://main/tab) are taken off the started-activity queue. Call after Backend.start().
 */
public final class Session {

    private Session() {
    }

    /** Logs in as the seed user with this mobile number and returns the stored session. */
    public static AccountInfo login(String username) {
        // A fresh login activity is built on each call, so one test can log in several users in
        // turn.
        AccountLoginActivity activity = Robolectric.buildActivity(AccountLoginActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("decor://main/login"))).setup().get();
        ((EditText) activity.findViewById(R.id.et_username)).setText(username);
        ((EditText) activity.findViewById(R.id.et_password)).setText("123456");
        activity.findViewById(R.id.tv_login).performClick();
        assertTrue("login of " + username, Backend.idleUntil(activity::isFinishing));
        // The loop body is empty on purpose: each call takes one started activity off the queue,
        // so later checks see only their own launches.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        // Read from AccountService after the login, so it is what the login stored, not what was
        // typed.
        return account().getAccountInfo();
    }

    public static AccountService account() {
        return ServiceFactory.findServiceByInterface(AccountService.class.getName());
    }
}
