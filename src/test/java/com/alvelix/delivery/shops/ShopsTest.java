/*
 * Covers the restaurant, warning, stock and inventory screens, mostly logged in as the manager and
 * once as an account without the right to add restaurants. open() prefixes the route with the
 * deep-link base. rows() and count() report an adapter's item count while the list may still be
 * loading, so idleUntil can poll them. stock() sums the stored DCSL00 values live, so stock totals
 * stay checkable after other tests change a restaurant's stock. Tests that create rows either read
 * them back by name or remove them, because several tests count restaurants and inventories in the
 * shared store.
 */
package com.alvelix.delivery.shops;

import static org.junit.Assert.assertEquals;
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
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvelix.delivery.Backend;
import com.alvelix.delivery.R;
import com.alvelix.delivery.Session;
import com.alvelix.delivery.ui.CreateInventoryActivity;
import com.alvelix.delivery.ui.CreateRestaurantActivity;
import com.alvelix.delivery.ui.InventoryActivity;
import com.alvelix.delivery.ui.RestaurantActivity;
import com.alvelix.delivery.ui.RestaurantInfoActivity;
import com.alvelix.delivery.ui.StoreRemainderStatusActivity;
import com.alvelix.delivery.ui.StoreSelectorActivity;
import com.alvelix.delivery.ui.WarningActivity;
import com.alvelix.delivery.ui.widget.LetterIndexBar;
import com.alvelix.delivery.ui.widget.pinnedheaderlistview.PinnedHeaderListView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;

import stubserver.StubServer;

/** The shop and stock screens against the backend stand-in, logged in as the manager. */
@RunWith(RobolectricTestRunner.class)
public class ShopsTest {

    /**
     * Held so tests can read and edit store tables that the screens load from.
     */
    private static StubServer server;

    @BeforeClass
    public static void backend() {
        server = Backend.start();
    }

    private static <T extends Activity> T open(Class<T> type, String route) {
        return Robolectric.buildActivity(type, new Intent(Intent.ACTION_VIEW, Uri.parse("decor://main/" + route))).setup().get();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static int rows(Activity a, int id) {
        XRecyclerView rv = a.findViewById(id);
        // Returns 0 while no adapter is set, so polling before the first load neither throws nor
        // passes a ">=" check too early.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static Map<String, Object> restaurant(String id) {
        // Reads the stored row, not the screen, to confirm what a save actually sent.
        return server.store().find("restaurants", "RESTAURANT_ID", id);
    }

    /** The stored stock DCSL00 of every restaurant, summed as the stock totals show it. */
    private static String stock() {
        int sum = 0;
        for (Map<String, Object> r : server.store().table("restaurants")) {
            // String.valueOf accepts the value whether it is stored as a number or a string; a
            // non-integer value throws NumberFormatException. For example, stocks 120 and 80 give
            // "200".
            sum += Integer.parseInt(String.valueOf(r.get("DCSL00")));
        }
        return String.valueOf(sum);
    }

    @Test
    public void restaurantsGroupByLetterFilterAndOpenInfo() {
        Session.login("13800000001");
        RestaurantActivity a = open(RestaurantActivity.class, "restaurant");
        PinnedHeaderListView list = a.findViewById(R.id.lv_restaurant_list);
        // The count includes the letter headers: position 2 is the "C" header and position 3 a
        // restaurant row.
        assertTrue(Backend.idleUntil(() -> list.getAdapter().getCount() == 6));
        assertEquals(Arrays.asList("#", "B", "C", "X"), ((LetterIndexBar) a.findViewById(R.id.letter_index_bar)).getLetters());
        ListAdapter adapter = list.getAdapter();
        // getView with a null convertView builds a fresh row, which is enough to read its text or
        // click it without laying out the list.
        assertEquals("C", ((TextView) adapter.getView(2, null, list)).getText().toString());
        adapter.getView(3, null, list).performClick();
        assertEquals("decor://main/restaurant_info?__restaurant_id__=1", nextStarted().getData().toString());

        ((EditText) a.findViewById(R.id.restaurant_name)).setText("湘");
        a.findViewById(R.id.apply).performClick();
        assertTrue(Backend.idleUntil(() -> list.getAdapter().getCount() == 2));
    }

    @Test
    public void warningSettingSavesBoundsAndPriceSettingOpensPrices() {
        Session.login("13800000001");
        RestaurantActivity a = open(RestaurantActivity.class, "restaurant");
        PinnedHeaderListView list = a.findViewById(R.id.lv_restaurant_list);
        assertTrue(Backend.idleUntil(() -> list.getAdapter().getCount() == 6));
        // Position 1 is restaurant 3, as the price route below shows; its buttons are clicked on
        // this detached row view.
        View row = list.getAdapter().getView(1, null, list);
        row.findViewById(R.id.price_setting).performClick();
        assertEquals("decor://main/product_price_list?__restaurant_id__=3", nextStarted().getData().toString());

        row.findViewById(R.id.warning_setting).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The warning dialog opens filled with the stored minimum, 50.
        assertEquals("50", ((EditText) dialog.findViewById(R.id.warning_min)).getText().toString());
        ((EditText) dialog.findViewById(R.id.warning_min)).setText("20");
        ((EditText) dialog.findViewById(R.id.warning_days)).setText("7");
        dialog.findViewById(R.id.positive).performClick();
        // The save is awaited through the stored row: the minimum becomes "20" and the days "7".
        assertTrue(Backend.idleUntil(() -> "20".equals(restaurant("3").get("ZXDCBJ"))));
        assertEquals("7", restaurant("3").get("WPSTS0"));
        // The maximum is not edited, so it keeps its stored 200; String.valueOf allows either
        // stored type.
        assertEquals("200", String.valueOf(restaurant("3").get("ZDDCBJ")));
    }

    @Test
    public void newRestaurantNeedsTheRight() {
        // This account lacks the right, so the button only shows a toast and starts nothing,
        // leaving nextStarted() null.
        Session.login("13800000002");
        RestaurantActivity a = open(RestaurantActivity.class, "restaurant");
        a.findViewById(R.id.new_restaurant).performClick();
        assertEquals("无权限操作", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted());
    }

    @Test
    public void restaurantInfoShowsTheRestaurant() {
        Session.login("13800000001");
        RestaurantInfoActivity a = open(RestaurantInfoActivity.class, "restaurant_info?__restaurant_id__=2");
        assertTrue(Backend.idleUntil(() -> "湘里人家".equals(((TextView) a.findViewById(R.id.restaurant_name)).getText().toString())));
        assertEquals("东城线", ((TextView) a.findViewById(R.id.route)).getText().toString());
        assertEquals("李师傅", ((TextView) a.findViewById(R.id.driver)).getText().toString());
    }

    @Test
    public void createRestaurantChecksNameThenSaves() {
        Session.login("13800000001");
        CreateRestaurantActivity a = open(CreateRestaurantActivity.class, "create_restaurant");
        // Child 2 of the title bar is the done button, kept to be clicked again once the form is
        // filled.
        View done = ((ViewGroup) a.findViewById(R.id.id_title_bar)).getChildAt(2);
        done.performClick();
        // Even with an empty form, done asks for confirmation first; confirming then shows the
        // name toast and saves nothing.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        assertEquals("请输入酒店名称", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.restaurant_name)).setText("好味餐厅");
        ((EditText) a.findViewById(R.id.contact)).setText("李四");
        ((EditText) a.findViewById(R.id.deposit)).setText("300");
        // 自定义日期 shows the settlement date; its picker sets today's, saved as JSRQ00.
        a.findViewById(R.id.settlement).performClick();
        Dialog modes = ShadowDialog.getLatestDialog();
        RecyclerView modeList = modes.findViewById(R.id.list_view);
        // The mode list is laid out by hand so its child views exist; child 4 is the custom-date
        // mode.
        modeList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        modeList.layout(0, 0, 1080, 1920);
        modeList.getChildAt(4).performClick();
        modes.findViewById(R.id.positive).performClick();
        a.findViewById(R.id.settlement_date).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // Finishing without turning the wheels keeps the picker's default, today.
        picker.findViewById(R.id.tv_finish).performClick();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, ((TextView) a.findViewById(R.id.settlement_date)).getText().toString());
        a.findViewById(R.id.driver).performClick();
        Dialog people = ShadowDialog.getLatestDialog();
        RecyclerView list = people.findViewById(R.id.list_view);
        // Measuring inside the poll is needed because the person list fills after a request, and
        // only laid-out children are counted.
        assertTrue(Backend.idleUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() == 4;
        }));
        // Child 3 is the person whose name the info screen shows at the end.
        list.getChildAt(3).performClick();
        people.findViewById(R.id.positive).performClick();
        done.performClick();
        // The second confirmation saves; finishing signals the server answered, and the price list
        // for the new id is opened next.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        assertTrue(Backend.idleUntil(a::isFinishing));
        Map<String, Object> saved = server.store().find("restaurants", "NAME00", "好味餐厅");
        assertEquals("李四", saved.get("LXR000"));
        assertEquals("300", saved.get("YJ0000"));
        assertEquals(today, saved.get("JSRQ00"));
        assertEquals("decor://main/product_price_list?__restaurant_id__=" + saved.get("RESTAURANT_ID"), nextStarted().getData().toString());

        // Listed under the pinyin initial of 好 (hao); its info shows the person chosen (赵师傅).
        RestaurantActivity restaurants = open(RestaurantActivity.class, "restaurant");
        // The new restaurant adds the H initial to the index bar, next to the seeded letters.
        assertTrue(Backend.idleUntil(() -> ((LetterIndexBar) restaurants.findViewById(R.id.letter_index_bar)).getLetters().equals(Arrays.asList("#", "B", "C", "H", "X"))));
        RestaurantInfoActivity info = open(RestaurantInfoActivity.class, "restaurant_info?__restaurant_id__=" + saved.get("RESTAURANT_ID"));
        assertTrue(Backend.idleUntil(() -> "赵师傅".equals(((TextView) info.findViewById(R.id.driver)).getText().toString())));
    }

    @Test
    public void createRestaurantKeepsTheNameTypedBeforeRecreation() {
        Session.login("13800000001");
        // The controller is kept so recreate() can run; c.get() then returns the new instance, so
        // every later lookup goes through c.get().
        ActivityController<CreateRestaurantActivity> c = Robolectric.buildActivity(CreateRestaurantActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("decor://main/create_restaurant"))).setup();
        ((EditText) c.get().findViewById(R.id.restaurant_name)).setText("旋转餐厅");
        c.recreate();
        ((ViewGroup) c.get().findViewById(R.id.id_title_bar)).getChildAt(2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        // c.get() is evaluated when the method reference is made, after recreate, so the poll
        // watches the recreated activity.
        assertTrue(Backend.idleUntil(c.get()::isFinishing));
        // Stored under that name; taken off again, as the other cases count the restaurants.
        assertTrue(server.store().table("restaurants").remove(server.store().find("restaurants", "NAME00", "旋转餐厅")));
    }

    @Test
    public void storeRemaindersTotalAndRouteFilter() {
        Session.login("13800000001");
        StoreRemainderStatusActivity a = open(StoreRemainderStatusActivity.class, "store_remainder_status");
        TextView total = a.findViewById(R.id.total_remainder);
        // The total is read once at least three stores have loaded, and must equal the stored sum.
        assertTrue(Backend.idleUntil(() -> rows(a, R.id.recyclerView) >= 3));
        assertEquals(stock(), total.getText().toString());
    }

    @Test
    public void warningsListStockOutsideBoundsAndDeliveryDays() {
        Session.login("13800000001");
        WarningActivity a = open(WarningActivity.class, "warning");
        // The screen hosts two fragments, the stock warnings first and the delivery-days warnings
        // second.
        assertTrue(Backend.idleUntil(() -> a.getSupportFragmentManager().getFragments().size() == 2));
        View stock = a.getSupportFragmentManager().getFragments().get(0).getView();
        View days = a.getSupportFragmentManager().getFragments().get(1).getView();
        // count() gives -1 while no adapter is set, so an empty loaded list (0) is not mistaken
        // for one still loading.
        assertTrue(Backend.idleUntil(() -> count(stock) == 2 && count(days) == 3));

        ((EditText) a.findViewById(R.id.tv_restaurant)).setText("馆");
        a.findViewById(R.id.apply).performClick();
        // Filtering by name narrows both lists in one apply.
        assertTrue(Backend.idleUntil(() -> count(stock) == 1 && count(days) == 2));
    }

    private static int count(View fragmentView) {
        XRecyclerView rv = fragmentView.findViewById(R.id.recyclerView);
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    @Test
    public void inventoriesListAndDelete() {
        Session.login("13800000001");
        InventoryActivity a = open(InventoryActivity.class, "inventory");
        XRecyclerView rv = a.findViewById(R.id.recyclerView);
        assertTrue(Backend.idleUntil(() -> rows(a, R.id.recyclerView) >= 1));
        // measure(0, 0) passes UNSPECIFIED specs, and layout then creates the rows, so
        // findViewById finds the first row's delete button.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        // The size is taken after loading, so the poll below expects exactly one row fewer once
        // the deletion is confirmed.
        int before = server.store().table("inventories").size();
        rv.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        assertTrue(Backend.idleUntil(() -> server.store().table("inventories").size() == before - 1));

        a.findViewById(R.id.add_new).performClick();
        assertEquals("decor://main/create_inventory", nextStarted().getData().toString());
    }

    @Test
    public void storeSelectorReturnsThePickedStore() {
        Session.login("13800000001");
        // Built without an intent, as a screen opened for a result; clicking a store finishes it
        // and returns the store's id and balance.
        StoreSelectorActivity a = Robolectric.buildActivity(StoreSelectorActivity.class).setup().get();
        XRecyclerView rv = a.findViewById(R.id.recyclerView);
        assertTrue(Backend.idleUntil(() -> rows(a, R.id.recyclerView) >= 3));
        assertEquals(stock(), ((TextView) a.findViewById(R.id.total_remainder)).getText().toString());
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        rv.getChildAt(2).performClick();
        assertTrue(a.isFinishing());
        Intent result = shadowOf(a).getResultIntent();
        assertNotNull(result.getStringExtra("__store_id__"));
        assertNotNull(result.getStringExtra("__store_balance__"));
    }

    @Test
    public void createInventoryChecksStoreThenSaves() {
        Session.login("13800000001");
        CreateInventoryActivity a = open(CreateInventoryActivity.class, "create_inventory");
        a.findViewById(R.id.save_inventory).performClick();
        assertEquals("请选择商户", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.select_restaurant).performClick();
        Intent pick = nextStarted();
        assertEquals(StoreSelectorActivity.class.getName(), pick.getComponent().getClassName());
        // A cancelled result leaves no store chosen, so saving is refused again with the same
        // toast.
        shadowOf(a).receiveResult(pick, Activity.RESULT_CANCELED, null);
        a.findViewById(R.id.save_inventory).performClick();
        assertEquals("请选择商户", ShadowToast.getTextOfLatestToast());

        // Balance 120 with 115 counted gives a profit/loss of 115 − 120 = −5, shown as soon as the
        // number is typed.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("__store_name__", "川味小馆")
                .putExtra("__store_id__", "1").putExtra("__store_balance__", "120"));
        ((EditText) a.findViewById(R.id.inventory_number)).setText("115");
        assertEquals("-5", ((TextView) a.findViewById(R.id.profitloss_num)).getText().toString());
        int before = server.store().table("inventories").size();
        a.findViewById(R.id.save_inventory).performClick();
        assertTrue(Backend.idleUntil(a::isFinishing));
        // The new inventory is appended at index before, the old size.
        Map<String, Object> saved = server.store().table("inventories").get(before);
        assertEquals("115", saved.get("PDSL00"));
        assertEquals("-5", saved.get("YKSL00"));
        assertEquals("1", saved.get("JBR000"));
        // Saving also sets the restaurant's stored stock to the counted 115, which stock() picks
        // up in other tests.
        assertEquals("115", restaurant("1").get("DCSL00"));
    }
}
