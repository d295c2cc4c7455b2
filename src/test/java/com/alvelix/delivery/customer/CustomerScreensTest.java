/*
 * Drives the customer screens in Robolectric against a StubServer that starts once per class, and
 * logs in through the login screen before each test. Each test opens an activity by route URI and
 * uses Backend.idleUntil to wait until the network result reaches the views. It then checks views,
 * toasts, dialogs and the rows in server.store(). The test instance registers with EventBus before
 * each test and unregisters after, so a test can check which event its action posted.
 */
package com.alvelix.delivery.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.alvelix.delivery.Backend;
import com.alvelix.delivery.R;
import com.alvelix.delivery.capabilities.tbs.X5WebView;
import com.alvelix.delivery.ui.AccountLoginActivity;
import com.alvelix.delivery.bean.even.DeleteDeliveryEvent;
import com.alvelix.delivery.bean.even.SignDeliveryEvent;
import com.alvelix.delivery.ui.customer.CustomerMapNavigationActivity;
import com.alvelix.delivery.ui.customer.CustomerStoreRemainderStatusActivity;
import com.alvelix.delivery.ui.customer.CustomerTransportListActivity;
import com.alvelix.delivery.ui.customer.CustomerTransferDetailActivity;
import com.alvelix.delivery.ui.customer.CustomerWebActivity;
import com.alvelix.delivery.ui.widget.TitleBarView;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** The restaurant (customer) screens against the backend stand-in, logged in as the restaurant account. */
@RunWith(RobolectricTestRunner.class)
public class CustomerScreensTest {

    /**
     * Static, so one server serves every test in the class. The delete test stops it and assigns a
     * restarted one on the same port, and later tests use that one.
     */
    private static StubServer server;

    @BeforeClass
    public static void backend() {
        server = Backend.start();
    }

    @Before
    public void login() {
        // Reaches the login screen through its route URI, the way the app opens it. The
        // credentials are typed before the click.
        AccountLoginActivity activity = Robolectric.buildActivity(AccountLoginActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("decor://main/login"))).setup().get();
        ((EditText) activity.findViewById(R.id.et_username)).setText("13900000001");
        ((EditText) activity.findViewById(R.id.et_password)).setText("123456");
        activity.findViewById(R.id.tv_login).performClick();
        // The login activity finishes once the login reply is handled, and the assertion fails if
        // that does not happen within idleUntil's wait.
        assertTrue(Backend.idleUntil(activity::isFinishing));
        // Each call pops one intent, so this drains every activity the login started. Afterwards
        // getNextStartedActivity in a test sees only what that test starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /**
     * JUnit builds a new instance for each test, so this list starts empty and events.get(0) is
     * the first event posted after registration.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * Both subscribers only record the event. The tests later check its type and fields by
     * position.
     */
    @Subscribe
    public void on(SignDeliveryEvent event) {
        events.add(event);
    }

    @Subscribe
    public void on(DeleteDeliveryEvent event) {
        events.add(event);
    }

    @Before
    public void listen() {
        // The default bus is shared across tests, so unregistering in stopListening keeps earlier
        // test instances from collecting events posted in later tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    /** Presses the confirm button of the dialog shown last. */
    private static void confirm() {
        // Reads the most recent dialog Robolectric recorded, so this must be called right after
        // the click that shows the confirmation.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.positive).performClick();
    }

    /**
     * Builds a VIEW intent carrying the route URI, the way the app routes screens, and setup runs
     * the activity through create, start and resume.
     */
    private static <A extends Activity> A open(Class<A> type, String route) {
        return Robolectric.buildActivity(type, new Intent(Intent.ACTION_VIEW, Uri.parse(route))).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void transportsAndStockCarryTheirOwnTitles() {
        assertEquals("配送单", title(open(CustomerTransportListActivity.class, "decor://main/customer_transport_list")));
        assertEquals("店存查询", title(open(CustomerStoreRemainderStatusActivity.class, "decor://main/customer_store_remainder_status")));
    }

    private static String title(Activity a) {
        // Takes the title as the child at index 1 of the back button's parent, so any change to
        // that child order breaks the helper.
        return ((TextView) ((ViewGroup) a.findViewById(R.id.back).getParent()).getChildAt(1)).getText().toString();
    }

    @Test
    public void transferDetailShowsTheStoredTransfer() {
        CustomerTransferDetailActivity activity = open(CustomerTransferDetailActivity.class,
                "decor://main/customer_transfer_detail?__transfer_id__=1");
        // Waits on the restaurant name because the fields fill in only after the request for
        // transfer 1 returns. The other fields are read after this wait.
        assertTrue(Backend.idleUntil(() -> text(activity, R.id.restaurant_name).equals("老街火锅店转让")));
        assertEquals("120平方米", text(activity, R.id.area));
        assertEquals("陈先生", text(activity, R.id.contact));
        assertEquals("成都市武侯区老街8号", text(activity, R.id.address));
    }

    @Test
    public void webPageLoadsWithItsTitleAndAnErrorShowsTheOfflinePage() {
        // The page is served by the running server, so the URL is built from server.port().
        String url = "http://127.0.0.1:" + server.port() + "/service.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerWebActivity.class)
                .putExtra("__url__", url).putExtra("__title__", "服务中心");
        CustomerWebActivity activity = Robolectric.buildActivity(CustomerWebActivity.class, intent).setup().get();
        assertEquals("服务中心", ((TitleBarView) activity.findViewById(R.id.title_bar)).getTitle());
        // getView gives the android.webkit.WebView inside the X5WebView. Its shadow records the
        // last loaded URL and the WebViewClient set on it.
        android.webkit.WebView web = (android.webkit.WebView) ((X5WebView) activity.findViewById(R.id.webview)).getView();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // Sends a key other than back, and the activity must stay open.
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(activity.isFinishing());
        // Calls the screen's own WebViewClient as if the load had failed. The client must then
        // load the offline asset page.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_CONNECTION_REFUSED", url);
        assertEquals("file:///android_asset/no_network.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void deliveredTransportIsSignedFromItsDetail() {
        CustomerMapNavigationActivity activity = open(CustomerMapNavigationActivity.class,
                "decor://main/customer_map_nav?__transport_id__=3");
        // The order number appears only once transport 3 has loaded, and the visibility checks
        // below depend on that load.
        assertTrue(Backend.idleUntil(() -> text(activity, R.id.order_id).equals("PS0003")));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sign_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.delete_layout).getVisibility());
        activity.findViewById(R.id.to_sign).performClick();
        confirm();
        assertTrue(Backend.idleUntil(() -> activity.findViewById(R.id.sign_layout).getVisibility() == View.GONE));
        // Checks the server side as well as the UI: the stored row for transport 3 has PSZT00 set
        // to 3 after signing.
        assertEquals("3", server.store().find("transports", "TRANSPORT_ID", "3").get("PSZT00"));
        assertTrue(((SignDeliveryEvent) events.get(0)).justUpdateUi);
    }

    @Test
    public void waitingTransportIsDeletedFromItsDetail() {
        CustomerMapNavigationActivity activity = open(CustomerMapNavigationActivity.class,
                "decor://main/customer_map_nav?__transport_id__=1");
        // The delete controls become visible only after transport 1 has loaded, so this wait must
        // come before the status is changed.
        assertTrue(Backend.idleUntil(() -> activity.findViewById(R.id.delete_layout).getVisibility() == View.VISIBLE));
        // Delivered meanwhile: the delete is refused, its progress dialog closes and the detail stays.
        Map<String, Object> transport = server.store().find("transports", "TRANSPORT_ID", "1");
        transport.put("PSZT00", "1");
        activity.findViewById(R.id.to_delete).performClick();
        confirm();
        assertTrue(Backend.idleUntil(() -> ShadowToast.showedToast("该配送单不能删除")));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        // Puts PSZT00 back to 2, so the next attempt fails only through the stopped server and the
        // last one succeeds.
        transport.put("PSZT00", "2");
        // Without the network the delete fails: its progress dialog closes too.
        int port = server.port();
        server.stop();
        try {
            activity.findViewById(R.id.to_delete).performClick();
            confirm();
            assertTrue(Backend.idleUntil(() -> ShadowToast.showedToast("删除失败")));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(activity.isFinishing());
        } finally {
            // Restarting in finally keeps the static server usable for later tests even when an
            // assertion above fails.
            server = StubServer.start(port);
        }
        // Logs in again against the restarted server before the final delete.
        login();
        activity.findViewById(R.id.to_delete).performClick();
        confirm();
        // A delete that succeeds finishes the detail screen, and the row is gone from the
        // restarted server's store.
        assertTrue(Backend.idleUntil(activity::isFinishing));
        assertEquals(null, server.store().find("transports", "TRANSPORT_ID", "1"));
        // The test expects the delete event at index 0, so neither the refused attempt nor the
        // failed attempt may post an event before it.
        assertTrue(events.get(0) instanceof DeleteDeliveryEvent);
    }
}
