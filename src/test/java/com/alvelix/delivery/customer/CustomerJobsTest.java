/*
 * Robolectric tests for the restaurant screens, run as one restaurant account against a StubServer
 * that is started once per class. Before each test the account is logged in and the test instance
 * is registered on the default EventBus, so the two @Subscribe methods record FinishDeliveryEvent
 * and LatlngEvent posts in arrival order. Each test opens a screen by its route, drives it with
 * clicks and text, and reads lists through shown(), which lays out a RecyclerView and gathers its
 * visible texts. Results are checked against the server store's rows and the started intents.
 * Backend.idleUntil waits for replies that arrive asynchronously.
 */
package com.alvelix.delivery.customer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alvelix.delivery.Backend;
import com.alvelix.delivery.R;
import com.alvelix.delivery.Session;
import com.alvelix.delivery.bean.even.FinishDeliveryEvent;
import com.alvelix.delivery.bean.even.LatlngEvent;
import com.alvelix.delivery.bean.even.NewRestaurantTransferEvent;
import com.alvelix.delivery.bridge.network.NetworkManager;
import com.alvelix.delivery.ui.MapAddressActivity;
import com.alvelix.delivery.ui.customer.CustomerAccountStatementDetailActivity;
import com.alvelix.delivery.ui.customer.CustomerAccountStatementListActivity;
import com.alvelix.delivery.ui.customer.CustomerAddOnDeliveryActivity;
import com.alvelix.delivery.ui.customer.CustomerNewTransferRestaurantActivity;
import com.alvelix.delivery.ui.customer.CustomerStoreRemainderStatusActivity;
import com.alvelix.delivery.ui.customer.CustomerTransferDetailActivity;
import com.alvelix.delivery.ui.customer.CustomerTransportListActivity;
import com.alvelix.delivery.ui.customer.TransferRestaurantListActivity;
import com.alvelix.delivery.ui.widget.TitleBarView;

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

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** Jobs 1, 2, 4-8 and 10 of the restaurant screens, as the restaurant account 13900000001 (restaurant 1, 川味小馆). */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest {

    /**
     * Shared by all tests in the class; the tests both read and change rows in its store.
     */
    private static StubServer server;
    /**
     * One list per test instance; tests read it by position, so index 0 is the first event posted
     * during that test.
     */
    private final List<Object> events = new ArrayList<>();

    @BeforeClass
    public static void backend() {
        server = Backend.start();
    }

    @Before
    public void login() {
        // Registering here lets the @Subscribe methods below receive events; it must happen before
        // the screen under test posts anything.
        Session.login("13900000001");
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        // Unregistering stops this finished test instance from receiving events that later tests
        // post.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void on(FinishDeliveryEvent event) {
        // Kept in arrival order, and FinishDeliveryEvent and LatlngEvent share the one list.
        events.add(event);
    }

    @Subscribe
    public void on(LatlngEvent event) {
        events.add(event);
    }

    @Test
    public void orderingADeliverySavesTheRowsLeft() {
        // The __restaurant_name__ query parameter is what fills the header's restaurant name.
        CustomerAddOnDeliveryActivity activity = open(CustomerAddOnDeliveryActivity.class,
                "decor://main/customer_add_on_delivery?__restaurant_name__=川味小馆");
        assertEquals("川味小馆", ((TextView) activity.findViewById(R.id.restaurant_name)).getText().toString());
        activity.findViewById(R.id.new_entrucking).performClick();
        assertEquals("请选择产品", ShadowToast.getTextOfLatestToast());

        // The title bar action opens the product choice dialog, whose list loads from the server.
        action(activity).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView products = dialog.findViewById(R.id.list_view);
        assertTrue(Backend.idleUntil(() -> shown(products).contains("消毒筷子")));
        // Each tap toggles a product's selection, so both products become rows once the dialog is
        // confirmed.
        tap(products, "四件套餐具");
        tap(products, "消毒筷子");
        dialog.findViewById(R.id.positive).performClick();

        RecyclerView rows = activity.findViewById(R.id.product_list);
        row(rows, "四件套餐具").findViewById(R.id.delete).performClick();
        assertFalse(shown(rows).contains("四件套餐具"));
        List<EditText> quantities = new ArrayList<>();
        // Collects the row's visible EditTexts in view-tree order. The assertion below shows the
        // first becomes PSSL00 and the second HSSL00, while ZSSL00 stays 0.
        collect(row(rows, "消毒筷子"), EditText.class, quantities);
        quantities.get(0).setText("30");
        quantities.get(1).setText("20");
        activity.findViewById(R.id.new_entrucking).performClick();

        assertTrue(Backend.idleUntil(activity::isFinishing));
        List<Map<String, Object>> transports = server.store().table("transports");
        // Takes the newest transport as the one just saved, then its lines by TRANSPORT_ID. Only
        // the remaining product's line exists.
        Object id = transports.get(transports.size() - 1).get("TRANSPORT_ID");
        List<Map<String, Object>> lines = server.store().rows("transportLines", l -> id.equals(l.get("TRANSPORT_ID")));
        assertEquals(1, lines.size());
        // Joined as CPID00/PSSL00/HSSL00/ZSSL00, so one string checks the product id and all three
        // quantities at once.
        assertEquals("3/30/20/0", lines.get(0).get("CPID00") + "/" + lines.get(0).get("PSSL00") + "/" + lines.get(0).get("HSSL00")
                + "/" + lines.get(0).get("ZSSL00"));
        assertTrue(events.get(0) instanceof FinishDeliveryEvent);
    }

    @Test
    public void myTransportsFilterOpenAndSignFromARow() {
        CustomerTransportListActivity activity = open(CustomerTransportListActivity.class, "decor://main/customer_transport_list");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // This account's list shows PS0001 and PS0003 but not PS0002.
        assertTrue(Backend.idleUntil(() -> shown(list).contains("PS0001") && shown(list).contains("PS0003")));
        assertFalse(shown(list).contains("PS0002"));

        activity.findViewById(R.id.tab_filter).performClick();
        ((EditText) activity.findViewById(R.id.order_number)).setText("0003");
        activity.findViewById(R.id.apply).performClick();
        assertTrue(Backend.idleUntil(() -> !shown(list).contains("PS0001") && shown(list).contains("PS0003")));

        tap(list, "PS0003");
        // Tapping the row opens the map navigation route carrying transport id 3.
        assertEquals("decor://main/customer_map_nav?__transport_id__=3", nextStarted().getDataString());
        row(list, "PS0003").findViewById(R.id.delivery_sign).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        // Confirming the sign dialog sets transport 3's PSZT00 to "3".
        assertTrue(Backend.idleUntil(() -> "3".equals(server.store().find("transports", "TRANSPORT_ID", "3").get("PSZT00"))));
    }

    @Test
    public void myStatementsFilterByStatusAndOpenTheDetail() {
        // Adds a statement with status "5", which the 已付款 filter below keeps while dropping
        // DZ0001.
        Map<String, Object> paid = statement("DZ0101", "5", 3);
        CustomerAccountStatementListActivity activity = open(CustomerAccountStatementListActivity.class,
                "decor://main/customer_account_statement_list");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertTrue(Backend.idleUntil(() -> shown(list).contains("DZ0001") && shown(list).contains("DZ0101")));
        assertFalse(shown(list).contains("DZ0002"));

        activity.findViewById(R.id.tab_filter).performClick();
        activity.findViewById(R.id.tvStatus).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.list_view), "已付款");
        dialog.findViewById(R.id.positive).performClick();
        activity.findViewById(R.id.apply).performClick();
        assertTrue(Backend.idleUntil(() -> !shown(list).contains("DZ0001") && shown(list).contains("DZ0101")));

        tap(list, "DZ0101");
        Uri opened = nextStarted().getData();
        assertEquals("/customer_account_statement_detail", opened.getPath());
        // The query value is trimmed before the comparison, so whitespace around the id in the
        // route does not fail the test.
        assertEquals(paid.get("STATEMENT_ID"), opened.getQueryParameter("__statement_id__").trim());
    }

    @Test
    public void statementDetailShowsItsHeaderAndTheDeliveredLines() {
        // A statement with status "1" that starts two days back; its start date must show as
        // day(2).
        Map<String, Object> statement = statement("DZ0102", "1", 2);
        CustomerAccountStatementDetailActivity activity = open(CustomerAccountStatementDetailActivity.class,
                "decor://main/customer_account_statement_detail?__statement_id__=" + statement.get("STATEMENT_ID"));
        assertTrue(Backend.idleUntil(() -> text(activity, R.id.statement_id).equals("DZ0102")));
        assertEquals("川味小馆", text(activity, R.id.restaurant_name));
        assertEquals(day(2), text(activity, R.id.statement_start));
        RecyclerView rows = activity.findViewById(R.id.product_list);
        assertTrue(Backend.idleUntil(() -> shown(rows).contains("四件套餐具")));
    }

    @Test
    public void storeRemaindersListAndFilterByProductName() {
        Map<String, Object> ps0001 = server.store().find("transports", "TRANSPORT_ID", "1");
        // The change is made directly on the store row and is undone in the finally block, so
        // later tests still see PSZT00 "2". Totals: 50 + 60 = 110 sent out and 40 + 55 = 95 back.
        ps0001.put("PSZT00", "1"); // delivered too: 四件套餐具 50 + 60 out, 40 + 55 back, 0 + 1 returned
        try {
            CustomerStoreRemainderStatusActivity activity = open(CustomerStoreRemainderStatusActivity.class,
                    "decor://main/customer_store_remainder_status");
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            assertTrue(Backend.idleUntil(() -> shown(list).contains("四件套餐具") && shown(list).contains("110")));
            // The shown text is the failure message. The expected substring needs the 95, the
            // label and the returned count 1 to be next to each other in traversal order.
            assertTrue(shown(list), shown(list).contains("95\n退货数量：\n1\n"));

            activity.findViewById(R.id.tab_filter).performClick();
            ((EditText) activity.findViewById(R.id.restaurant_name)).setText("筷子");
            activity.findViewById(R.id.apply).performClick();
            assertTrue(Backend.idleUntil(() -> !shown(list).contains("四件套餐具")));
        } finally {
            ps0001.put("PSZT00", "2");
        }
    }

    @Test
    public void transferListFiltersByNameRefreshesOnANewOneAndOpensTheForm() {
        TransferRestaurantListActivity activity = open(TransferRestaurantListActivity.class, "decor://main/transfer_restaurant");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertTrue(Backend.idleUntil(() -> shown(list).contains("老街火锅店转让")));
        assertFalse(shown(list).contains("湘里人家分店转让"));

        activity.findViewById(R.id.tab_filter).performClick();
        ((EditText) activity.findViewById(R.id.restaurant_name)).setText("湘里");
        activity.findViewById(R.id.btn_apply).performClick();
        assertTrue(Backend.idleUntil(() -> shown(list).contains("湘里人家分店转让") && !shown(list).contains("老街火锅店转让")));

        // A NewRestaurantTransferEvent reloads the list without the name filter, so 老街火锅店转让
        // returns and 湘里人家分店转让 disappears.
        EventBus.getDefault().post(new NewRestaurantTransferEvent());
        assertTrue(Backend.idleUntil(() -> shown(list).contains("老街火锅店转让") && !shown(list).contains("湘里人家分店转让")));

        activity.findViewById(R.id.add_new_one).performClick();
        assertEquals("decor://main/customer_new_transfer_restaurant", nextStarted().getDataString());
    }

    @Test
    public void newTransferIsSavedWithItsRegionAndPhoto() throws Exception {
        CustomerNewTransferRestaurantActivity activity = open(CustomerNewTransferRestaurantActivity.class,
                "decor://main/customer_new_transfer_restaurant");
        // The save button is the title bar's action. The first click, with the form empty, stops
        // at the restaurant-name check.
        View save = action(activity);
        save.performClick();
        assertEquals("请输入餐厅名称", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.restaurant_name)).setText("河畔小馆转让");
        ((EditText) activity.findViewById(R.id.area)).setText("80");
        ((EditText) activity.findViewById(R.id.contact)).setText("李女士");
        ((EditText) activity.findViewById(R.id.phone)).setText("13700000002");
        ((EditText) activity.findViewById(R.id.address)).setText("锦江区河畔路1号");
        // The click is repeated until the region dialog is showing, because the dialog may not
        // appear on the first click.
        assertTrue(Backend.idleUntil(() -> {
            activity.findViewById(R.id.select_location).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        }));
        // tv_finish accepts the dialog's default region. It shows as 四川省/成都市/锦江区 and is stored as
        // the codes checked further down.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        assertEquals("四川省/成都市/锦江区", text(activity, R.id.select_location));
        save.performClick();
        // With the region set, saving stops at the next check: a shop photo is required.
        assertEquals("请上传店铺照片", ShadowToast.getTextOfLatestToast());

        // Five known bytes make a photo whose upload can be compared byte for byte once the server
        // serves it back.
        File photo = new File(activity.getCacheDir(), "shop.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4, 5});
        ViewGroup grid = activity.findViewById(R.id.feedback_post_image_layout);
        // The grid's last cell is the one that starts the image picker.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // The picker's intent is used only as the key for receiveResult; the result carries the
        // file path under "image_selected".
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("image_selected", picked));
        assertEquals("1/5", text(activity, R.id.feedback_post_image_count));
        save.performClick();

        assertTrue(Backend.idleUntil(activity::isFinishing));
        Map<String, Object> transfer = server.store().find("transfers", "NAME00", "河畔小馆转让");
        assertEquals("510000/510100/510104/锦江区河畔路1号", transfer.get("SZSF00") + "/" + transfer.get("SZDS00") + "/"
                + transfer.get("SZQX00") + "/" + transfer.get("XXDZ00"));

        // The list shows the photo as the row's logo (IMGONE), served by the stand-in; the row opens the detail.
        TransferRestaurantListActivity list = open(TransferRestaurantListActivity.class, "decor://main/transfer_restaurant");
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertTrue(Backend.idleUntil(() -> shown(rows).contains("河畔小馆转让")));
        // IMGONE is the list row's logo path for the new transfer; NetworkManager turns it into a
        // full URL on the local server.
        String logo = list.getAdapter().getData().stream().filter(t -> "河畔小馆转让".equals(t.NAME00)).findFirst().get().IMGONE;
        try (InputStream served = new URL(NetworkManager.getInstance().getUrl(logo)).openStream()) {
            assertArrayEquals(new byte[]{1, 2, 3, 4, 5}, served.readAllBytes());
        }
        tap(rows, "河畔小馆转让");
        // The row's tap starts a route, which is opened here as the detail screen.
        CustomerTransferDetailActivity detail = open(CustomerTransferDetailActivity.class, nextStarted().getDataString());
        assertTrue(Backend.idleUntil(() -> text(detail, R.id.image_count).equals("1/1")));
        // The banner's first child is a ViewPager with one page for the single photo.
        ViewPager pages = (ViewPager) ((ViewGroup) detail.findViewById(R.id.convenientBanner)).getChildAt(0);
        assertEquals(1, pages.getAdapter().getCount());
    }

    @Test
    public void mapAddressSearchesTheCityAndPostsThePick() {
        // The __city__ query parameter sets the city the search runs in.
        MapAddressActivity activity = open(MapAddressActivity.class, "decor://main/map_address?__city__=杭州市");
        activity.findViewById(R.id.do_search).performClick();
        // With no keyword the search stops at a toast; confirming before any search stops at
        // another toast.
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.confirm).performClick();
        assertEquals("请搜索地址", ShadowToast.getTextOfLatestToast());

        ((TextView) activity.findViewById(R.id.search_input)).setText("小馆");
        activity.findViewById(R.id.do_search).performClick();
        RecyclerView list = activity.findViewById(R.id.address_list);
        assertTrue(Backend.idleUntil(() -> shown(list).contains("湖畔小馆")));
        // The search for "小馆" lists 湖畔小馆 but not 后海小馆.
        assertFalse(shown(list).contains("后海小馆"));
        tap(list, "湖畔小馆");
        activity.findViewById(R.id.confirm).performClick();
        assertTrue(activity.isFinishing());
        // Confirming finishes the screen and posts a LatlngEvent with the full address of the
        // chosen result.
        assertEquals("杭州市西湖区北山街12号", ((LatlngEvent) events.get(0)).address);
    }

    private static <A extends Activity> A open(Class<A> type, String route) {
        // Opens a screen the way the router would: an ACTION_VIEW intent whose data is the route.
        // setup() runs it through to resumed and visible.
        return Robolectric.buildActivity(type, new Intent(Intent.ACTION_VIEW, Uri.parse(route))).setup().get();
    }

    /** The title bar's action (its sub title). */
    private static View action(Activity activity) {
        // Finds the visible TextView whose text equals the bar's subtitle; if none matches, the
        // test fails with "no action".
        TitleBarView bar = activity.findViewById(R.id.id_title_bar);
        List<TextView> texts = new ArrayList<>();
        collect(bar, TextView.class, texts);
        for (TextView t : texts) {
            if (t.getText().toString().equals(bar.getSubTitle())) {
                return t;
            }
        }
        throw new AssertionError("no action");
    }

    private static Intent nextStarted() {
        // Each call takes the next started intent off the recorded queue, so calling it twice
        // returns two different starts.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String day(int daysAgo) {
        // Counts back from the server's today rather than the device clock, so dates match what
        // the server writes. day(0) is that today.
        return LocalDate.parse(StubServer.today("yyyy-MM-dd")).minusDays(daysAgo).toString();
    }

    /** A statement of restaurant 1 from daysAgo days back to today. */
    private static Map<String, Object> statement(String number, String status, int daysAgo) {
        // Copies statement 1 so every other field matches it. Removing STATEMENT_ID lets insert
        // assign a new id, which comes back in the returned row.
        Map<String, Object> s = new LinkedHashMap<>(server.store().find("statements", "STATEMENT_ID", "1"));
        s.remove("STATEMENT_ID");
        s.put("DH0000", number);
        s.put("ZT0000", status);
        s.put("KSRQ00", day(daysAgo));
        s.put("JSRQ00", day(0));
        s.put("RQ0000", day(0));
        return server.store().insert("statements", "STATEMENT_ID", s);
    }

    /** Lays the list out (binding the rows) and returns the texts it shows. */
    private static String shown(RecyclerView list) {
        // A RecyclerView binds no rows until it is measured and laid out. The 50 ms idle then runs
        // work posted to the main looper, such as adapter updates.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        List<TextView> texts = new ArrayList<>();
        collect(list, TextView.class, texts);
        StringBuilder out = new StringBuilder();
        for (TextView t : texts) {
            // One line per visible TextView in tree order, so a check such as "95\n退货数量：\n1\n"
            // depends on that order.
            out.append(t.getText()).append('\n');
        }
        return out.toString();
    }

    /** The row of the list that shows this text. */
    private static View row(RecyclerView list, String text) {
        // Lays the list out first so its rows exist. Only rows laid out within the 1920 px height
        // are searched.
        shown(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            List<TextView> texts = new ArrayList<>();
            collect(list.getChildAt(i), TextView.class, texts);
            for (TextView t : texts) {
                // A substring match, and the first matching row wins, so a text that appears in
                // two rows picks the upper one.
                if (t.getText().toString().contains(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static void tap(RecyclerView list, String text) {
        row(list, text).performClick();
    }

    private static <V extends View> void collect(View view, Class<V> type, List<V> out) {
        // A hidden or gone view is skipped with its whole subtree, so texts inside it are never
        // collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Adds the view before its children, giving pre-order. A matching ViewGroup is added and
        // its children are still searched.
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }
}
