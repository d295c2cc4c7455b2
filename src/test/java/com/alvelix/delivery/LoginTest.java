package com.alvelix.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;


import com.alvelix.delivery.biz.storage.AuthorityManager;
import com.alvelix.delivery.common.componentlib.ServiceFactory;
import com.alvelix.delivery.common.componentlib.service.api.AccountService;
import com.alvelix.delivery.ui.AccountLoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The login screen against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /**
     * The Uri becomes the intent's data; its query can change the screen, as '_no_back_=true' does
     * in the last test.
     */
    private AccountLoginActivity open(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        return Robolectric.buildActivity(AccountLoginActivity.class, intent).setup().get();
    }

    /**
     * Both fields are set before the click, because the click handler reads them at once.
     */
    private static void type(AccountLoginActivity activity, String user, String password) {
        ((EditText) activity.findViewById(R.id.et_username)).setText(user);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.tv_login).performClick();
    }

    private static AccountService account() {
        return ServiceFactory.findServiceByInterface(AccountService.class.getName());
    }

    @Test
    public void rightPasswordStoresTheSessionAndOpensTheTabs() {
        AccountLoginActivity activity = open("decor://main/login");
        type(activity, "13800000001", "123456");
        // Waits until the rights stored by the login give MENU_LIST 1 for entry 183; the session
        // checks below run only after that.
        assertTrue(Backend.idleUntil(() -> AuthorityManager.getInstance().query(183).MENU_LIST == 1));
        assertEquals("1", account().getAccountInfo().getRoleId());
        assertTrue(account().getAccountInfo().getToken().length() > 0);
        // The started-activity queue holds the screen the login opened, and its data Uri shows
        // where it went.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("decor://main/tab", next.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void badInputIsRefusedBeforeAnythingIsSent() {
        AccountLoginActivity activity = open("decor://main/login");
        // Each refusal toast is read right after the click, with no looper idling in between.
        type(activity, "", "123456");
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        // '1380000' has seven digits, so it is not empty yet fails the mobile-number check.
        type(activity, "1380000", "123456");
        assertEquals("用户名是手机号", ShadowToast.getTextOfLatestToast());
        type(activity, "13800000001", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Idling would deliver any reply to a request; since no request went out, no activity has
        // started.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        AccountLoginActivity activity = open("decor://main/login?_no_back_=true");
        type(activity, "13800000001", "wrong-pass");
        // The toast text comes from the server's reply, so the wait proves a request went out and
        // was refused.
        assertTrue(Backend.idleUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        // With '_no_back_=true' in the Uri, back does not finish the login screen.
        activity.onBackPressed();
        assertTrue(!activity.isFinishing());
    }
}
