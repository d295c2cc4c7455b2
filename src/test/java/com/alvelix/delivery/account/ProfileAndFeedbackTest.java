/*
 * Robolectric tests for the profile screen, the nickname editor, logout, the avatar picker and
 * cropper, and the feedback form, all run against a StubServer. Each test logs in with the
 * PasswordAndAppTest helpers and clicks views the way a user would. When a screen starts another
 * for a result, the test builds that activity from the captured intent and hands its result back
 * with receiveResult. Backend.idleUntil waits for the asynchronous network replies. The test then
 * checks the server's store rows and the local account info. The Media provider, filled with files
 * written by photo(), supplies the images the album picker lists.
 */
package com.alvelix.delivery.account;

import static com.alvelix.delivery.account.PasswordAndAppTest.account;
import static com.alvelix.delivery.account.PasswordAndAppTest.login;
import static com.alvelix.delivery.account.PasswordAndAppTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alvelix.delivery.Backend;
import com.alvelix.delivery.R;
import com.alvelix.delivery.bridge.library.activity.SelectImageActivity;
import com.alvelix.delivery.bridge.network.NetworkManager;
import com.alvelix.delivery.common.utils.SharedPrefsUtil;
import com.alvelix.delivery.ui.EditNicknameActivity;
import com.alvelix.delivery.ui.FeedbackActivity;
import com.alvelix.delivery.ui.MyInfoActivity;
import com.alvelix.delivery.ui.widget.ClearableEditText;
import com.alvelix.delivery.ui.widget.TitleBarView;
import com.alvelix.delivery.ui.widget.clip.ClipActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import stubserver.Store;
import stubserver.StubServer;

/** My info (profile lines, nickname editor, logout), the avatar and feedback, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileAndFeedbackTest {
    /**
     * Shared by every test in the class; its store is read to confirm what the screens sent.
     */
    private static StubServer server;

    @BeforeClass
    public static void backend() {
        // Started once before any test runs, so all tests talk to the same server instance.
        server = Backend.start();
    }

    /** The images of the test's MediaStore: one row per photo written by photo(). */
    public static class Media extends ContentProvider {
        /**
         * Static so a test can fill it without holding the provider instance that Robolectric
         * creates; each query reads whatever the list holds at that moment.
         */
        static final ArrayList<String> PATHS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores the URI, selection, arguments and sort order, and returns one row per stored
            // path with the columns in projection order. DATA gets the path, the bucket name is
            // always "Camera", the bucket id is always 7, and every other column gets the row
            // number plus one. For example, two paths with projection [_ID, DATA] give rows [1,
            // path0] and [2, path1].
            MatrixCursor c = new MatrixCursor(projection);
            for (int i = 0; i < PATHS.size(); i++) {
                Object[] row = new Object[projection.length];
                for (int k = 0; k < projection.length; k++) {
                    String col = projection[k];
                    row[k] = col.equals(MediaStore.Images.Media.DATA) ? PATHS.get(i)
                            : col.equals(MediaStore.Images.Media.BUCKET_DISPLAY_NAME) ? "Camera"
                            : col.equals(MediaStore.Images.Media.BUCKET_ID) ? 7 : i + 1;
                }
                c.addRow(row);
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // The provider is read-only: type, insert, delete and update do nothing and report
            // nothing changed.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    private static String photo(int color) throws Exception {
        // Writes a 40x30 PNG filled with one opaque colour to a new temp file and returns its
        // absolute path, so every call yields a separate real image file.
        File f = File.createTempFile("photo", ".png");
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }

    private static Map<String, Object> user(String name) {
        // Looks up the server's users row whose USERNAME equals the phone number used to log in.
        return server.store().find("users", "USERNAME", name);
    }

    private static String value(Activity a, int line) {
        // Each profile line is a ViewGroup whose second child (index 1) is the value text; this
        // depends on the layout's child order.
        return ((TextView) ((ViewGroup) a.findViewById(line)).getChildAt(1)).getText().toString();
    }

    /**
     * Treats the title bar's third child (index 2) as its action button, so this depends on
     * TitleBarView's child order.
     */
    private static void clickTitleAction(Activity a, int titleBar) {
        ((TitleBarView) a.findViewById(titleBar)).getChildAt(2).performClick();
    }

    @Test
    public void myInfoShowsTheProfileAndSavesEdits() {
        assertTrue(login("13800000002", "123456"));
        MyInfoActivity a = open(MyInfoActivity.class, "decor://main/my_info");
        // The area line filling in marks the end of the profile load, so the other lines can be
        // read without waiting again.
        assertTrue(Backend.idleUntil(() -> "成都".equals(value(a, R.id.edit_area))));
        assertEquals("男", value(a, R.id.edit_gender));
        assertEquals("1990-05-20", value(a, R.id.edit_birthday));
        assertEquals("餐饮", value(a, R.id.edit_desc));
        assertEquals("2030-12-31", value(a, R.id.edit_expire));

        a.findViewById(R.id.edit_area).performClick();
        // Robolectric records the started intent but does not launch it, so the editor is built by
        // hand from that intent.
        Intent edit = shadowOf(a).getNextStartedActivityForResult().intent;
        EditNicknameActivity e = Robolectric.buildActivity(EditNicknameActivity.class, edit).setup().get();
        EditText text = ((ClearableEditText) e.findViewById(R.id.edit_nickname)).getEditText();
        assertEquals("成都", text.getText().toString());
        // A value containing a space fails the editor's name check and only shows the toast below;
        // the editor stays open.
        text.setText("重 庆");
        clickTitleAction(e, R.id.main_title_bar);
        assertEquals("用户名修改不成功：只能使用中、英文及“_”哦", ShadowToast.getTextOfLatestToast());
        text.setText("重庆");
        clickTitleAction(e, R.id.main_title_bar);
        // A valid value is sent to the server, and the editor finishes once the reply arrives; the
        // store's DQ0000 column then holds it.
        assertTrue(Backend.idleUntil(e::isFinishing));
        assertEquals("重庆", Store.str(user("13800000002"), "DQ0000"));
        // The editor's result intent is passed back by hand so MyInfoActivity updates its area
        // line from it.
        shadowOf(a).receiveResult(edit, Activity.RESULT_OK, shadowOf(e).getResultIntent());
        assertEquals("重庆", value(a, R.id.edit_area));

        a.findViewById(R.id.edit_gender).performClick();
        // Item 1 of the gender choice dialog saves 女 to XB0000.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        assertTrue(Backend.idleUntil(() -> "女".equals(Store.str(user("13800000002"), "XB0000"))));

        a.findViewById(R.id.edit_psw).performClick();
        assertEquals("decor://main/change_password", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void birthdayPickerOpensOnTheDefaultDateWhenNoneIsStored() {
        // This account is used because it has no stored birthday; the expire line filling in marks
        // the end of the profile load.
        assertTrue(login("13800000001", "123456"));
        MyInfoActivity a = open(MyInfoActivity.class, "decor://main/my_info");
        assertTrue(Backend.idleUntil(() -> "2030-12-31".equals(value(a, R.id.edit_expire))));
        a.findViewById(R.id.edit_birthday).performClick();
        DialogFragment[] picker = new DialogFragment[1];
        // The date picker fragment is added asynchronously, so the lambda stores it in a one-slot
        // array and the wait lasts until its dialog exists.
        assertTrue(Backend.idleUntil(() -> (picker[0] = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("FRAG_TAG_DATE_PICKER")) != null
                && picker[0].getDialog() != null));
        // Confirming without changing the date saves the picker's default date, which the store's
        // CSRQ00 column then shows as 2019-01-06.
        picker[0].getDialog().findViewById(R.id.done_button).performClick();
        assertTrue(Backend.idleUntil(() -> "2019-01-06".equals(Store.str(user("13800000001"), "CSRQ00"))));
    }

    @Test
    public void logoutConfirmsEndsTheSessionAndOpensLogin() {
        assertTrue(login("13800000003", "123456"));
        // The token is taken before logout so the server can be asked about it afterwards.
        String token = account().getAccountInfo().getToken();
        MyInfoActivity a = open(MyInfoActivity.class, "decor://main/my_info");
        a.findViewById(R.id.edit_logout).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent[] next = new Intent[1];
        assertTrue(Backend.idleUntil(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null));
        // Logout opens the login route with _no_back_=true. The local token2 is then empty, and
        // the server rejects the old token and maps it to no user.
        assertEquals("decor://main/login?_no_back_=true", next[0].getDataString());
        assertEquals("", account().getAccountInfo().getToken2());
        assertEquals("令牌非法", server.store().checkTokens(token, null));
        assertTrue(server.store().userForToken(token) == null);
    }

    @Test
    public void avatarIsPickedClippedAndUploaded() throws Exception {
        // The list is static, so it is cleared in case an earlier test left paths in it.
        Media.PATHS.clear();
        Media.PATHS.add(photo(0xFF2E7D32));
        // Registers Media under the MediaStore authority so the picker's image queries reach it;
        // the picker also needs the storage read permission granted below.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertTrue(login("13800000001", "123456"));
        MyInfoActivity a = open(MyInfoActivity.class, "decor://main/my_info");
        a.findViewById(R.id.user_avatar_line).performClick();
        // Item 1 of the avatar dialog starts the album picker for a result.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;

        // A camera path left from a capture that never came back does not keep a fresh picker empty.
        SharedPrefsUtil.putString("album", "camera_file_path", "/sdcard/DCIM/1.jpg");
        SelectImageActivity album = Robolectric.buildActivity(SelectImageActivity.class, pick).setup().get();
        GridView grid = album.findViewById(R.id.gridview);
        // The adapter holds one more entry than the single stored photo. Position 1 is the entry
        // that gets checked below.
        assertTrue(Backend.idleUntil(() -> grid.getAdapter().getCount() == 2));
        // The GridView creates no child views until it has been measured and laid out.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(1).findViewById(R.id.layout_check_box).performClick();
        // "1/1" shows one picked out of a limit of one.
        assertEquals("1/1", ((TextView) album.findViewById(R.id.tv_title_count)).getText().toString());
        album.findViewById(R.id.btn_determine).performClick();
        // Returning the picker's result makes MyInfoActivity start ClipActivity for a result,
        // which is checked next.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(album).getResultIntent());

        Intent clip = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ClipActivity.class.getName(), clip.getComponent().getClassName());
        ClipActivity clipper = Robolectric.buildActivity(ClipActivity.class, clip).setup().get();
        clipper.findViewById(R.id.clip_ok).performClick();
        shadowOf(a).receiveResult(clip, Activity.RESULT_OK, shadowOf(clipper).getResultIntent());

        // PHOTO3 turns non-empty once the cropped image has been uploaded and saved.
        assertTrue(Backend.idleUntil(() -> !Store.str(user("13800000001"), "PHOTO3").isEmpty()));
        String path = Store.str(user("13800000001"), "PHOTO3");
        // The account's head icon becomes the full URL that NetworkManager builds from the stored
        // path; it points at the local server.
        assertTrue(Backend.idleUntil(() -> NetworkManager.getInstance().getUrl(path).equals(account().getAccountInfo().getHeadicon())));
        assertTrue(account().getAccountInfo().getHeadicon().startsWith("http://127.0.0.1:"));
    }

    @Test
    public void feedbackIsSentWithItsPhotos() throws Exception {
        assertTrue(login("13800000001", "123456"));
        FeedbackActivity a = open(FeedbackActivity.class, null);
        // The contact field is filled in beforehand with the logged-in username.
        assertEquals("13800000001", ((EditText) a.findViewById(R.id.feedback_post_contact_et)).getText().toString());
        clickTitleAction(a, R.id.id_fb_titleBar);
        assertEquals("请输入您的问题和意见", ShadowToast.getTextOfLatestToast());

        ViewGroup grid = a.findViewById(R.id.feedback_post_image_layout);
        // The grid's first cell opens the picker, which is told a limit of 5 images.
        grid.getChildAt(0).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(5, pick.getIntExtra("image_select_count", 0));
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo(0xFFC62828));
        paths.add(photo(0xFF1565C0));
        // The picker is never built; its result is faked with the two paths under the
        // "image_selected" key.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("image_selected", paths));
        assertEquals("2/5", ((TextView) a.findViewById(R.id.feedback_post_image_count)).getText().toString());
        // Two photo cells plus one more cell make 3 children, and the counter reads 2/5.
        assertEquals(3, grid.getChildCount());

        ((EditText) a.findViewById(R.id.feedback_post_advice_et)).setText("回收单打印时金额不显示");
        clickTitleAction(a, R.id.id_fb_titleBar);
        assertTrue(Backend.idleUntil(a::isFinishing));
        // Takes the first feedbacks row, so this assumes no earlier feedback is in the store.
        Map<String, Object> feedback = server.store().table("feedbacks").get(0);
        assertEquals("回收单打印时金额不显示", feedback.get("WZNR00"));
        // IMAGES holds one comma-separated entry per uploaded photo.
        assertEquals(2, Store.str(feedback, "IMAGES").split(",").length);
    }
}
