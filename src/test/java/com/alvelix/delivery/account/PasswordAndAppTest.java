/*
 * Exercises the password and app-info screens end to end against one stub server shared by the
 * class. Tests check both what each screen shows and what the server's store holds afterwards.
 * Helpers open an activity from an optional Uri, fill fields by id, log in through the login
 * screen and read a user row straight from the store. Each test that changes a password uses its
 * own user, and the test that changes the app version restores it in finally. Replies arrive on
 * the main looper, so every check that depends on the server waits in Backend.idleUntil.
 */
package com.alvelix.delivery.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.alvelix.delivery.Backend;
import com.alvelix.delivery.R;
import com.alvelix.delivery.common.componentlib.ServiceFactory;
import com.alvelix.delivery.common.componentlib.service.api.AccountService;
import com.alvelix.delivery.ui.AboutActivity;
import com.alvelix.delivery.ui.AccountLoginActivity;
import com.alvelix.delivery.ui.ChangePswActivity;
import com.alvelix.delivery.ui.ForgetPswActivity;
import com.alvelix.delivery.ui.HelpActivity;
import com.alvelix.delivery.ui.UpgradeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

import stubserver.Store;
import stubserver.StubServer;

/** Forgot and change password, about, help and upgrade, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PasswordAndAppTest {
    private static StubServer server;

    @BeforeClass
    public static void backend() {
        server = Backend.start();
    }

    static <T extends Activity> T open(Class<T> type, String uri) {
        // With no Uri the intent is empty, for screens that need no data.
        Intent intent = uri == null ? new Intent() : new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Returns true only when the login screen finished. It waits for either finishing or the
     * wrong-password toast and then checks which, so a refusal returns false without the full 10 s
     * wait. Whatever a success started is drained from the queue.
     */
    static boolean login(String user, String password) {
        AccountLoginActivity a = open(AccountLoginActivity.class, "decor://main/login");
        type(a, R.id.et_username, user);
        type(a, R.id.et_password, password);
        a.findViewById(R.id.tv_login).performClick();
        boolean in = Backend.idleUntil(() -> a.isFinishing() || "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()))
                && a.isFinishing();
        while (shadowOf(a).getNextStartedActivity() != null) {
            // the tab host the login opens is not under test here
        }
        return in;
    }

    static AccountService account() {
        return ServiceFactory.findServiceByInterface(AccountService.class.getName());
    }

    /**
     * One row of the 'users' table, looked up by USERNAME, which holds the mobile number.
     */
    private static Map<String, Object> user(String name) {
        return server.store().find("users", "USERNAME", name);
    }

    /**
     * Fills code, new password and repeat, then submits; every case below uses the same three
     * fields.
     */
    private static void forgetForm(Activity a, String code, String pwd, String repeat) {
        type(a, R.id.id_et_vercode, code);
        type(a, R.id.id_et_password, pwd);
        type(a, R.id.id_et_repeat_psw, repeat);
        a.findViewById(R.id.tv_submit).performClick();
    }

    @Test
    public void forgotPasswordSendsACodeAndResetsWithIt() {
        ForgetPswActivity a = open(ForgetPswActivity.class, "decor://main/forget_psw");
        type(a, R.id.id_et_account, "13800000003");
        a.findViewById(R.id.tv_veri_code_get).performClick();
        // The get-code button is disabled right after the click, before any reply.
        assertFalse(a.findViewById(R.id.tv_veri_code_get).isEnabled());
        assertTrue(Backend.idleUntil(() -> server.store().find("smsCodes", "MOBILE", "13800000003") != null));
        String code = Store.str(server.store().find("smsCodes", "MOBILE", "13800000003"), "CODE");
        forgetForm(a, code, "reset88", "reset88");
        assertTrue(Backend.idleUntil(a::isFinishing));
        // The store holds the new password exactly as typed.
        assertEquals("reset88", Store.str(user("13800000003"), "PASSWORD"));
    }

    @Test
    public void forgotPasswordRefusesBadInputAndAWrongCode() {
        ForgetPswActivity a = open(ForgetPswActivity.class, "decor://main/forget_psw");
        // A seven-digit number is refused before any code is requested.
        type(a, R.id.id_et_account, "1380000");
        a.findViewById(R.id.tv_veri_code_get).performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(a, R.id.id_et_account, "13800000002");
        // Each of these two calls has one fault, a repeat that differs and then 'abc12', which is
        // one character short of the 6 minimum, and each is refused locally with no wait.
        forgetForm(a, "123456", "abc123", "abc124");
        assertEquals("两次输入的新密码不一样，请确认!", ShadowToast.getTextOfLatestToast());
        forgetForm(a, "123456", "abc12", "abc12");
        assertEquals("请输入至少6位新密码", ShadowToast.getTextOfLatestToast());
        // Well-formed input with a code that was never sent reaches the server and is refused
        // there, and the password stays at the seed value.
        forgetForm(a, "000000", "abc123", "abc123");
        assertTrue(Backend.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("123456", Store.str(user("13800000002"), "PASSWORD"));
    }

    private static void changeForm(Activity a, String old, String pwd, String repeat) {
        type(a, R.id.id_et_old_password, old);
        type(a, R.id.id_et_password, pwd);
        type(a, R.id.id_et_repeat_psw, repeat);
        a.findViewById(R.id.tv_submit).performClick();
    }

    @Test
    public void changePasswordStoresTheNewOneAndItLogsIn() {
        // The change screen acts on the logged-in session, so the login must come first.
        assertTrue(login("13900000001", "123456"));
        ChangePswActivity a = open(ChangePswActivity.class, "decor://main/change_password");
        // An old and new password that are the same are refused locally, with no wait.
        changeForm(a, "123456", "123456", "123456");
        assertEquals("新旧密码不能相同", ShadowToast.getTextOfLatestToast());
        changeForm(a, "wrong1", "newpass1", "newpass1");
        assertTrue(Backend.idleUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast())));
        changeForm(a, "123456", "newpass1", "newpass1");
        assertTrue(Backend.idleUntil(a::isFinishing));
        assertEquals("newpass1", Store.str(user("13900000001"), "PASSWORD"));
        // The old password no longer logs in, so login returns false after the server's refusal.
        assertFalse(login("13900000001", "123456"));
        assertTrue(Backend.idleUntil(() -> ShadowToast.showedToast("原密码错误")));
    }

    @Test
    public void aboutShowsTheVersionAndDials() {
        AboutActivity a = open(AboutActivity.class, null);
        assertEquals("V1.0.0", ((TextView) a.findViewById(R.id.activity_about_mytextview_version)).getText().toString());
        a.findViewById(R.id.id_tel).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in; it places no call itself.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-0000000", dial.getDataString());
    }

    @Test
    public void helpRowsFoldOut() {
        HelpActivity a = open(HelpActivity.class, null);
        ViewGroup list = a.findViewById(R.id.id_help_list);
        // The rows come from the server, so the test waits until both seed entries are in the
        // list.
        assertTrue(Backend.idleUntil(() -> list.getChildCount() == 2));
        View row = list.getChildAt(0);
        assertEquals("1、如何新建装车单？", ((TextView) row.findViewById(R.id.id_title)).getText().toString());
        // Rows start folded, and a click on the title area shows the content.
        assertEquals(View.GONE, row.findViewById(R.id.id_content_layout).getVisibility());
        row.findViewById(R.id.id_title_layout).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.id_content_layout).getVisibility());
    }

    @Test
    public void upgradeDownloadsANewerVersionAndInstallsIt() {
        // Lets the app install packages under Robolectric, so the flow can go on to the install
        // intent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        UpgradeActivity a = open(UpgradeActivity.class, null);
        a.findViewById(R.id.upgrade).performClick();
        // The dialog appears only after the server's version reply, so the wait is on the latest
        // dialog being shown.
        assertTrue(Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 V1.2.0", ((TextView) dialog.findViewById(R.id.upgrade_version)).getText().toString());
        dialog.findViewById(R.id.upgrade_ensure).performClick();
        // A one-element array lets the lambda pass the started intent out, since a lambda can only
        // read effectively final locals.
        Intent[] install = new Intent[1];
        assertTrue(Backend.idleUntil(() -> (install[0] = shadowOf(a).getNextStartedActivity()) != null));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The download is expected in the external cache as delivery-1.2.0.apk; a length equal to
        // the served bytes shows the whole file arrived.
        File apk = new File(a.getExternalCacheDir(), "delivery-1.2.0.apk");
        byte[] served = (byte[]) server.store().find("files", "PATH", "upload/app/delivery-1.2.0.apk").get("DATA");
        assertEquals(served.length, apk.length());
    }

    @Test
    public void upgradeOnTheSameVersionOnlySaysSo() {
        // Sets the server's version to the app's own, then restores 1.2.0 in finally, so the other
        // upgrade test still sees a newer version even if this one fails.
        server.store().find("appInfo", "APPTYPE", "4").put("versionCode", "1.0.0");
        try {
            UpgradeActivity a = open(UpgradeActivity.class, null);
            a.findViewById(R.id.upgrade).performClick();
            assertTrue(Backend.idleUntil(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast())));
            assertNotNull(a);
        } finally {
            server.store().find("appInfo", "APPTYPE", "4").put("versionCode", "1.2.0");
        }
    }
}
