package com.alvelix.delivery.delivering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvelix.delivery.Backend;
import com.alvelix.delivery.R;
import com.alvelix.delivery.Session;
import com.alvelix.delivery.bridge.network.bean.response.LoadingEntity;
import com.alvelix.delivery.bridge.network.bean.response.TransportEntity;
import com.alvelix.delivery.bridge.network.bean.response.transport.TransportDetailEntity;
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter;
import com.alvelix.delivery.ui.AddOnDeliveryActivity;
import com.alvelix.delivery.ui.AddOnRestaurantDeliveryActivity;
import com.alvelix.delivery.ui.DeliveryConditionActivity;
import com.alvelix.delivery.ui.DeliveryListActivity;
import com.alvelix.delivery.ui.MapNavigationActivity;
import com.alvelix.delivery.ui.OrderListActivity;
import com.alvelix.delivery.ui.QueryRecoveryDetailActivity;
import com.alvelix.delivery.ui.RestaurantSearchableActivity;
import com.alvelix.delivery.ui.dialog.DeleteDialog;
import com.alvelix.delivery.ui.finance.SignActivity;
import com.baidu.mapapi.map.MapView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** Delivering on a loading sheet against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DeliveringTest {

    /**
     * Started once for the class by backend(). The store helpers below read from it.
     */
    private static StubServer server;

    @BeforeClass
    public static void backend() {
        server = Backend.start();
    }

    private static <A extends Activity> A open(Class<A> type, String route) {
        // Opens the screen the way a link would: ACTION_VIEW with the route as data, taken through
        // setup() so the screen has created its views and sent its first requests.
        return Robolectric.buildActivity(type, new Intent(Intent.ACTION_VIEW, Uri.parse(route))).setup().get();
    }

    private static RecyclerView laidOut(View rv) {
        // Robolectric draws nothing, so a RecyclerView only creates row views once it is measured
        // and laid out. This fixes a 1080 by 1920 pixel area, so only the rows that fit in it are
        // created. The cast throws if the view is not a RecyclerView.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return (RecyclerView) rv;
    }

    /** The row views of a list (the list's header row left out). */
    private static View row(View rv, int index) {
        // Lays the list out first so its children exist. It then counts only rows whose holder is
        // a BindingAdapter.MyViewHolder, which skips the header.
        RecyclerView list = laidOut(rv);
        for (int i = 0, n = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // n++ compares before counting up. For index 1, the first data row sees 0 and is
            // skipped, and the second sees 1 and is returned.
            if (list.getChildViewHolder(child) instanceof BindingAdapter.MyViewHolder && n++ == index) {
                return child;
            }
        }
        // Reached when fewer data rows are laid out than index asks for, including rows that fall
        // beyond the 1920 pixel area.
        throw new AssertionError("no row " + index);
    }

    private static String next() {
        // getNextStartedActivity pops the oldest recorded intent, so successive calls walk through
        // the started screens in order. It gives null when none is left.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // String.valueOf turns an intent without data into the text "null", so only a missing
        // intent yields a real null.
        return intent == null ? null : String.valueOf(intent.getData());
    }

    private static String tab(Activity a, int i) {
        // Reads the text of the custom tab view at position i, where the screens show their counts
        // such as 未配送(1).
        return ((TextView) ((SmartTabLayout) a.findViewById(R.id.stl_tab)).getTabAt(i).findViewById(R.id.custom_tab_text)).getText().toString();
    }

    private static String stock(String restaurant) {
        // Reads a restaurant's DCSL00 from the store as text. The find must hit a row, or the get
        // throws.
        return String.valueOf(server.store().find("restaurants", "RESTAURANT_ID", restaurant).get("DCSL00"));
    }

    private static String line(String id, String field) {
        // Does the same for a transport line found by its TRANSPORTMX_ID.
        return String.valueOf(server.store().find("transportLines", "TRANSPORTMX_ID", id).get(field));
    }

    /** Presses the title bar's view that shows this label. */
    private static void pressTitle(Activity a, String label) {
        ViewGroup bar = a.findViewById(R.id.id_title_bar);
        // Every child of the title bar is cast to TextView, so the bar must hold only TextViews.
        // Every child whose text matches is clicked, not just the first.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (((TextView) bar.getChildAt(i)).getText().toString().equals(label)) {
                bar.getChildAt(i).performClick();
            }
        }
    }

    /** Picks every product that the title's 添加产品 offers, and confirms. */
    private static void pickAll(Activity a) {
        pressTitle(a, "添加产品");
        // The picker is taken as the dialog shown last, which the title click has just opened.
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView offered = picker.findViewById(R.id.list_view);
        // The loop below starts at child 1, leaving child 0 unpicked. The wait therefore needs at
        // least one row after it.
        assertTrue(Backend.idleUntil(() -> laidOut(offered).getChildCount() > 1));
        for (int i = 1; i < offered.getChildCount(); i++) {
            // The list is laid out again before each click, since a click may rebind its rows.
            laidOut(offered).getChildAt(i).performClick();
        }
        // Confirming adds the picked products to the screen's product list.
        picker.findViewById(R.id.positive).performClick();
    }

    /**
     * Covers the sheet's counts in the tab titles, the order fragment's rows, and the routes that
     * a restaurant row and the title's 选择餐厅 open. Fragment 0 holds the undelivered restaurants and
     * fragment 2 the orders, matching the tab order.
     */
    @Test
    public void deliveryConditionCountsAndOpensRestaurant() {
        Session.login("13800000002");
        DeliveryConditionActivity a = open(DeliveryConditionActivity.class, "decor://main/delivery_condition?__route_id__=1&__loading_id__=1");
        assertTrue(Backend.idleUntil(() -> tab(a, 0).equals("未配送(1)") && tab(a, 1).equals("已配送(1)") && tab(a, 2).equals("按配送订单(2)")));
        View orders = a.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.id_recyclerview);
        assertTrue(Backend.idleUntil(() -> laidOut(orders).getChildCount() > 1));
        assertTrue(((TextView) row(orders, 0).findViewById(R.id.phone_num)).getText().length() > 0);
        View undelivered = a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.id_recyclerview);
        assertTrue(Backend.idleUntil(() -> laidOut(undelivered).getChildCount() > 1));
        row(undelivered, 0).performClick();
        // The route carries the restaurant's id and name, plus the loading id taken from the
        // screen's own route.
        assertEquals("decor://main/add_on_restaurant_delivery?__restaurant_id__=2&__restaurant_name__=湘里人家&__loading_id__=1", next());
        pressTitle(a, "选择餐厅");
        assertEquals("decor://main/restaurant_searchable?__loading_id__=1", next());
        // A name with '&' and '#' reaches the delivery screen whole, and the loading id after it too.
        server.store().find("restaurants", "RESTAURANT_ID", "2").put("NAME00", "湘里&人家#2");
        // A fresh screen is opened so the list is fetched again with the changed name.
        DeliveryConditionActivity b = open(DeliveryConditionActivity.class, "decor://main/delivery_condition?__route_id__=1&__loading_id__=1");
        View named = b.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.id_recyclerview);
        assertTrue(Backend.idleUntil(() -> laidOut(named).getChildCount() > 1));
        row(named, 0).performClick();
        // The name is put back straight after the click, before the asserts, so a failing assert
        // does not leave the altered name in the store for later tests.
        server.store().find("restaurants", "RESTAURANT_ID", "2").put("NAME00", "湘里人家");
        Uri opened = Uri.parse(next());
        // getQueryParameter decodes the value, so this passes only if the name was encoded when
        // the route was built. An unencoded & would split the name, and # would cut off the rest,
        // losing __loading_id__.
        assertEquals("湘里&人家#2", opened.getQueryParameter("__restaurant_name__"));
        assertEquals("1", opened.getQueryParameter("__loading_id__"));
    }

    @Test
    public void deliverOrderedTransportSavesQuantities() {
        Session.login("13800000002");
        // Driver 13800000002 saves quantities for ordered transport 2 on loading sheet 3.
        AddOnDeliveryActivity a = open(AddOnDeliveryActivity.class, "decor://main/add_on_delivery?__restaurant_id__=2&__entrucking_id__=1"
                + "&__restaurant_name__=湘里人家&__transport_id__=2&__loading_id__=3&__disp_id__=PS0002");
        // The balance shows the restaurant's stock as the screen loaded it. The 260 is the base
        // for the sum checked below.
        assertTrue(Backend.idleUntil(() -> ((TextView) a.findViewById(R.id.restaurant_balance)).getText().toString().equals("260箱")));
        @SuppressWarnings("unchecked")
        BindingAdapter<TransportDetailEntity> adapter = (BindingAdapter<TransportDetailEntity>) ((RecyclerView) a.findViewById(R.id.product_list)).getAdapter();
        assertTrue(Backend.idleUntil(() -> adapter.getData().size() == 1));
        // The quantities are set on the bound entity rather than typed into the row, so the save
        // must read the entity fields.
        adapter.getData().get(0).PSSL00 = "33";
        adapter.getData().get(0).HSSL00 = "12";
        a.findViewById(R.id.new_entrucking).performClick();
        // The test waits for both the stored line and the follow-up dialog, since the dialog
        // appears only after the server's answer.
        assertTrue(Backend.idleUntil(() -> line("3", "PSSL00").equals("33") && ShadowDialog.getLatestDialog() instanceof DeleteDialog));
        assertEquals("12", line("3", "HSSL00"));
        assertEquals("1", server.store().find("transports", "TRANSPORT_ID", "2").get("PSZT00"));
        assertEquals("281", stock("2")); // 260 + 33 delivered − 12 recovered
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        // Confirming the dialog goes on to the transport's detail, with toList=true and both ids.
        assertEquals("decor://main/map_nav?__transport_id__=2&toList=true&__loading_id__=3&__restaurant_id__=2", next());
        // Delivered on the driver's sheet 3: it is among that sheet's delivery details.
        QueryRecoveryDetailActivity details = open(QueryRecoveryDetailActivity.class, "decor://main/query_recovery_detail?__loading_id__=3");
        // Opening the sheet's delivery details checks that the saved transport now belongs to
        // loading sheet 3.
        assertTrue(Backend.idleUntil(() -> details.getAdapter().getData().stream().anyMatch(t -> "PS0002".equals(t.PSDH00))));
    }

    @Test
    public void deliverAnsweredUnsuccessfullyCanBeSavedAgain() {
        Session.login("13800000001");
        AddOnDeliveryActivity a = open(AddOnDeliveryActivity.class, "decor://main/add_on_delivery?__restaurant_id__=1&__entrucking_id__=1"
                + "&__restaurant_name__=川味小馆&__transport_id__=1&__loading_id__=1&__disp_id__=PS0001");
        @SuppressWarnings("unchecked")
        BindingAdapter<TransportDetailEntity> adapter = (BindingAdapter<TransportDetailEntity>) ((RecyclerView) a.findViewById(R.id.product_list)).getAdapter();
        assertTrue(Backend.idleUntil(() -> adapter.getData().size() == 2));
        // The transport is withdrawn before the save: the answer is 配送单不存在, and 保存 can be pressed again.
        List<Map<String, Object>> transports = server.store().table("transports");
        // The row is taken out of the table list the store returns, then put back later at the
        // same index. This keeps the table order unchanged for later tests.
        Map<String, Object> withdrawn = server.store().find("transports", "TRANSPORT_ID", "1");
        int at = transports.indexOf(withdrawn);
        transports.remove(at);
        a.findViewById(R.id.new_entrucking).performClick();
        // The failure shows up as a toast carrying the server's message.
        assertTrue(Backend.idleUntil(() -> "配送单不存在".equals(ShadowToast.getTextOfLatestToast())));
        transports.add(at, withdrawn);
        // The save button must be enabled again after the failed answer, so the driver can retry.
        assertTrue(a.findViewById(R.id.new_entrucking).isEnabled());
    }

    @Test
    public void deliverRefusesRowWithoutQuantity() {
        Session.login("13800000001");
        AddOnDeliveryActivity a = open(AddOnDeliveryActivity.class, "decor://main/add_on_delivery?__restaurant_id__=1&__entrucking_id__=1"
                + "&__restaurant_name__=川味小馆&__transport_id__=1&__loading_id__=1&__disp_id__=PS0001");
        View list = a.findViewById(R.id.product_list);
        @SuppressWarnings("unchecked")
        BindingAdapter<TransportDetailEntity> adapter = (BindingAdapter<TransportDetailEntity>) ((RecyclerView) list).getAdapter();
        assertTrue(Backend.idleUntil(() -> adapter.getData().size() == 2));
        // 删除 takes the row off at once; the title's picker brings it back, shown at once too.
        row(list, 1).findViewById(R.id.delete).performClick();
        assertEquals(1, adapter.getData().size());
        // Two children remain: the header row and the one product left.
        assertTrue(Backend.idleUntil(() -> laidOut(list).getChildCount() == 2));
        pickAll(a);
        // After picking every offered product, the removed one is back, giving the header plus two
        // rows.
        assertTrue(Backend.idleUntil(() -> laidOut(list).getChildCount() == 3));
        // Only lays the list out and asserts that the second data row exists. The returned view is
        // not used.
        row(list, 1);
        // An empty HSSL00 on one row must block the save with a toast, and the transport's stored
        // PSZT00 must stay "2".
        adapter.getData().get(1).HSSL00 = "";
        a.findViewById(R.id.new_entrucking).performClick();
        assertEquals("请输入配送和回收数量", ShadowToast.getTextOfLatestToast());
        assertEquals("2", server.store().find("transports", "TRANSPORT_ID", "1").get("PSZT00"));
    }

    @Test
    public void deliverToRestaurantStoresNewTransport() {
        Session.login("13800000001");
        AddOnRestaurantDeliveryActivity a = open(AddOnRestaurantDeliveryActivity.class,
                "decor://main/add_on_restaurant_delivery?__restaurant_id__=3&__restaurant_name__=北方饺子馆&__loading_id__=3");
        View list = a.findViewById(R.id.product_list);
        @SuppressWarnings("unchecked")
        BindingAdapter<TransportDetailEntity> adapter = (BindingAdapter<TransportDetailEntity>) ((RecyclerView) list).getAdapter();
        // Restaurant 3 is opened with no transport, and the screen offers three products.
        assertTrue(Backend.idleUntil(() -> adapter.getData().size() == 3));
        // 删除 takes a row off; the title's picker brings it back, shown at once.
        row(list, 0).findViewById(R.id.delete).performClick();
        // Three children remain: the header plus the two products left after the delete.
        assertTrue(Backend.idleUntil(() -> laidOut(list).getChildCount() == 3));
        pickAll(a);
        assertTrue(Backend.idleUntil(() -> laidOut(list).getChildCount() == 4));
        row(list, 2);
        for (TransportDetailEntity e : adapter.getData()) {
            // Only product 3 gets quantities, 7 delivered and 2 recovered. Every other product is
            // set to 0.
            e.PSSL00 = e.CPID00.equals("3") ? "7" : "0";
            e.HSSL00 = e.CPID00.equals("3") ? "2" : "0";
        }
        int stock = Integer.parseInt(stock("3"));
        // The new transport is expected to be appended at index before, so the table size is taken
        // before saving.
        int before = server.store().table("transports").size();
        a.findViewById(R.id.new_entrucking).performClick();
        assertTrue(Backend.idleUntil(() -> server.store().table("transports").size() == before + 1 && ShadowDialog.getLatestDialog() instanceof DeleteDialog));
        Map<String, Object> t = server.store().table("transports").get(before);
        assertEquals("3", t.get("CTID00"));
        // All three lines of the new transport must be stored, product 3 with PSSL00 "7" and the
        // rest with "0".
        assertEquals(3, server.store().rows("transportLines", l -> l.get("TRANSPORT_ID").equals(t.get("TRANSPORT_ID"))
                && (l.get("CPID00").equals("3") ? "7" : "0").equals(l.get("PSSL00"))).size());
        // The stock rises by delivered minus recovered: 7 − 2 = 5.
        assertEquals(String.valueOf(stock + 5), stock("3"));
        // The dialog's negative1 button leads to the loading sheet list.
        ShadowDialog.getLatestDialog().findViewById(R.id.negative1).performClick();
        assertEquals("decor://main/delivery_list", next());
        // The list shows sheet 3, 待配送 before, as being delivered.
        RecyclerView sheets = open(DeliveryListActivity.class, "decor://main/delivery_list").findViewById(R.id.recyclerView);
        @SuppressWarnings("unchecked")
        BindingAdapter<LoadingEntity> shown = (BindingAdapter<LoadingEntity>) sheets.getAdapter();
        assertTrue(Backend.idleUntil(() -> shown.getData().stream().anyMatch(s -> "3".equals(s.LOADING_ID))));
        // The sheet's position in the adapter data is used as the row index. This holds as long as
        // data item n is laid out as the nth MyViewHolder row.
        int sheet3 = shown.getData().indexOf(shown.getData().stream().filter(s -> "3".equals(s.LOADING_ID)).findFirst().get());
        assertEquals("继续配送", ((TextView) row(sheets, sheet3).findViewById(R.id.delivery_action)).getText().toString());
    }

    @Test
    public void restaurantSearchableGroupsAllRoutesFiltersAndOpensDelivery() {
        Session.login("13800000002");
        RestaurantSearchableActivity a = open(RestaurantSearchableActivity.class, "decor://main/restaurant_searchable?__loading_id__=1");
        ListView list = a.findViewById(R.id.lv_restaurant_list);
        // ALLFLAG=1: the driver of route 1 also sees route 2's restaurant (group B).
        assertTrue(Backend.idleUntil(() -> list.getAdapter().getCount() == 6));
        // Position 0 is a group header, a TextView showing its letter.
        assertEquals("B", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        a.findViewById(R.id.tab_filter).performClick();
        ((EditText) a.findViewById(R.id.restaurant_name)).setText("湘");
        a.findViewById(R.id.apply).performClick();
        // Filtering by 湘 leaves one group header and one restaurant, so position 1 is the
        // restaurant.
        assertTrue(Backend.idleUntil(() -> list.getAdapter().getCount() == 2));
        // getView builds a fresh row view, and clicking it must start the delivery screen for that
        // restaurant.
        list.getAdapter().getView(1, null, list).performClick();
        assertEquals("decor://main/add_on_restaurant_delivery?__restaurant_id__=2&__restaurant_name__=湘里人家&__loading_id__=1", next());
    }

    private static void pick(ViewGroup selector, String name) {
        // Matches the same way as pressTitle: every child is cast to TextView, and each match is
        // clicked.
        for (int i = 0; i < selector.getChildCount(); i++) {
            if (((TextView) selector.getChildAt(i)).getText().toString().equals(name)) {
                selector.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void orderListFiltersByStatusAndOpensDetail() {
        Session.login("13800000002");
        OrderListActivity a = open(OrderListActivity.class, "decor://main/order_list");
        @SuppressWarnings("unchecked")
        BindingAdapter<TransportEntity> adapter = (BindingAdapter<TransportEntity>) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter();
        // The list first loads with its default status. That count is kept to compare against.
        assertTrue(Backend.idleUntil(() -> adapter.getItemCount() > 0));
        int waiting = adapter.getItemCount();
        pick(a.findViewById(R.id.layout_status_selector), "全部");
        // 全部 must bring in more rows than the default. 待配送 must then give back exactly the default
        // count, and every row must have PSZT00 "2".
        assertTrue(Backend.idleUntil(() -> adapter.getItemCount() > waiting));
        pick(a.findViewById(R.id.layout_status_selector), "待配送");
        assertTrue(Backend.idleUntil(() -> adapter.getItemCount() == waiting));
        for (TransportEntity t : adapter.getData()) {
            assertEquals("2", t.PSZT00);
        }
        row(a.findViewById(R.id.recyclerView), 0).performClick();
        // The first row opens its detail with the transport id and restaurant id taken from the
        // row's data, and loading id 1.
        assertEquals("decor://main/map_nav?__transport_id__=" + adapter.getData().get(0).TRANSPORT_ID + "&__loading_id__=1&__restaurant_id__="
                + adapter.getData().get(0).CTID00, next());
    }

    @Test
    public void transportDetailShowsMarkerAndSavesQuantities() {
        Session.login("13800000001");
        MapNavigationActivity a = open(MapNavigationActivity.class, "decor://main/map_nav?__transport_id__=4&__loading_id__=2&__restaurant_id__=3");
        assertTrue(Backend.idleUntil(() -> ((TextView) a.findViewById(R.id.restaurant_name)).getText().toString().equals("北方饺子馆")));
        // The map must be centred on the restaurant's stored latitude, compared within 1e-6.
        assertEquals(30.67, ((MapView) a.findViewById(R.id.map_view)).getMap().getMapStatus().target.latitude, 1e-6);
        assertEquals(View.VISIBLE, a.findViewById(R.id.save_list).getVisibility());
        @SuppressWarnings("unchecked")
        BindingAdapter<TransportDetailEntity> adapter = (BindingAdapter<TransportDetailEntity>) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter();
        adapter.getData().get(0).PSSL00 = "98";
        a.findViewById(R.id.save_list).performClick();
        assertTrue(Backend.idleUntil(() -> line("5", "PSSL00").equals("98")));
        a.findViewById(R.id.sign).performClick();
        // The sign button opens the sign screen for the same transport.
        assertEquals("decor://main/sign?__transport_id__=4", next());
    }

    @Test
    public void signUploadsDrawnPicture() {
        Session.login("13800000002");
        SignActivity a = open(SignActivity.class, "decor://main/sign?__transport_id__=3");
        View panel = a.findViewById(R.id.sign_panel);
        // All three events share one timestamp. Together they draw a single stroke from (10,10)
        // through (60,40) to (90,80), so the panel has a picture to upload.
        long t = SystemClock.uptimeMillis();
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 60, 40, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 90, 80, 0));
        // Confirming uploads the signature, and the screen finishing shows that the server has
        // answered.
        a.findViewById(R.id.sign_ok).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.positive).performClick();
        assertTrue(Backend.idleUntil(a::isFinishing));
        // The transport must then read PSZT00 "3" and its QSPZ00 must name a file after the
        // transport id. Exactly one signs row must exist for it.
        assertEquals("3", server.store().find("transports", "TRANSPORT_ID", "3").get("PSZT00"));
        assertEquals("upload/sign/3.jpg", server.store().find("transports", "TRANSPORT_ID", "3").get("QSPZ00"));
        assertEquals(1, server.store().rows("signs", r -> r.get("TRANSPORT_ID").equals("3")).size());
    }
}
