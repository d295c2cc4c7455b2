package com.alvelix.delivery.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvelix.delivery.Backend;
import com.alvelix.delivery.R;
import com.alvelix.delivery.Session;
import com.alvelix.delivery.bean.even.RecoveryFinishVerifyEvent;
import com.alvelix.delivery.bean.even.SearchEvent;
import com.alvelix.delivery.ui.QueryRecoveryDetailActivity;
import com.alvelix.delivery.ui.RecoveryActivity;
import com.alvelix.delivery.ui.RecoveryDetailActivity;
import com.alvelix.delivery.ui.VerifyActivity;
import com.alvelix.delivery.ui.fragment.VerifyRecoveryFragment;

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

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** Recoveries of loading sheets and the delivery details of a sheet, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RecoveryTest {

    private static StubServer server;
    private final List<Object> events = new ArrayList<>();

    @BeforeClass
    public static void backend() {
        server = Backend.start();
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void on(RecoveryFinishVerifyEvent event) {
        events.add(event);
    }

    static <A extends Activity> A open(Class<A> type, String route) {
        return Robolectric.buildActivity(type, new Intent(Intent.ACTION_VIEW, Uri.parse(route))).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The view of the list's row at this position (after the list's refresh header), laid out. */
    static View row(View root, int id, int position) {
        RecyclerView rv = root.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position + 1).itemView;
    }

    /** The views of the type under the view, in layout order. */
    static <V extends View> List<V> all(View view, Class<V> type, List<V> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
        return out;
    }

    /** A new recovery of sheet 2 (driver 3) in the given state, with one line; returns its id. */
    static String recovery(String state) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("HSDDH0", "HS9");
        r.put("ZCDID0", "2");
        r.put("SJID00", "3");
        r.put("CAR000", "2");
        r.put("ROUTE0", "2");
        r.put("HSRQ00", "2030-01-01");
        r.put("ZT0000", state);
        String id = (String) server.store().insert("recoveries", "RECOVERY_ID", r).get("RECOVERY_ID");
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("RECOVERY_ID", id);
        line.put("HPID00", "3");
        line.put("ZCSL00", "500");
        line.put("SYSL00", "400");
        line.put("HSSL00", "90");
        line.put("SJSY00", "");
        line.put("SJHS00", "");
        server.store().insert("recoveryLines", "RECOVERYMX_ID", line);
        return id;
    }

    @Test
    public void recoveryListShowsEveryStateUnderAllAndReturnsOneToDelivery() {
        Session.login("13800000003");
        String id = recovery("-1");
        RecoveryActivity activity = open(RecoveryActivity.class, "decor://main/recovery");
        // 全部: every one of the driver's, in any state (the seed's approved HS0001 among them), the new one first.
        int all = server.store().rows("recoveries", r -> "3".equals(r.get("SJID00"))).size();
        assertTrue(Backend.idleUntil(() -> activity.getAdapter().getItemCount() == all));
        assertEquals("全部", text(activity, R.id.tab_filter));
        View back = row(activity.getWindow().getDecorView(), R.id.recyclerView, 0).findViewById(R.id.back_to_delivery);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        assertTrue(Backend.idleUntil(activity::isFinishing));
        assertEquals(null, server.store().find("recoveries", "RECOVERY_ID", id));
        assertEquals("3", server.store().find("loadings", "LOADING_ID", "2").get("PSZT00"));
        assertEquals("decor://main/delivery_list",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void recoveryListFollowsTheStateChosenAndReloadsAfterAVerification() {
        Session.login("13800000001");
        RecoveryActivity activity = open(RecoveryActivity.class, "decor://main/recovery");
        assertTrue(Backend.idleUntil(() -> activity.getAdapter().getItemCount() > 0));
        activity.findViewById(R.id.tab_filter).performClick();
        recovery("2");
        ((ViewGroup) activity.findViewById(R.id.layout_status_selector)).getChildAt(1).performClick();
        int waiting = server.store().rows("recoveries", r -> "2".equals(r.get("ZT0000"))).size();
        assertTrue(Backend.idleUntil(() -> activity.getAdapter().getItemCount() == waiting
                && activity.getAdapter().getData().stream().allMatch(r -> "2".equals(r.ZT0000))));
        assertEquals("待审核", text(activity, R.id.tab_filter));
        recovery("2");
        EventBus.getDefault().post(new RecoveryFinishVerifyEvent());
        assertTrue(Backend.idleUntil(() -> activity.getAdapter().getItemCount() == waiting + 1));
    }

    @Test
    public void detailSubmitsTheDriversCountsAndSendsABlankAsZero() {
        Session.login("13800000003");
        String id = recovery("-1");
        RecoveryDetailActivity activity = open(RecoveryDetailActivity.class,
                "decor://main/recovery_detail?__recovery_id__=" + id + "&__loading_id__=2");
        assertTrue(Backend.idleUntil(() -> text(activity, R.id.driver_name).equals("赵师傅")));
        assertEquals("500", text(activity, R.id.total_entrucking));
        assertEquals("100", text(activity, R.id.total_delivery));
        assertEquals("ZC0002", text(activity, R.id.recovery_id));
        all(row(activity.getWindow().getDecorView(), R.id.product_list, 0), EditText.class, new ArrayList<>()).get(0).setText("380");
        TextView action = (TextView) ((ViewGroup) activity.findViewById(R.id.id_title_bar)).getChildAt(2);
        assertEquals("提交审核", action.getText().toString());
        action.performClick();
        assertTrue(Backend.idleUntil(activity::isFinishing));
        Map<String, Object> line = server.store().find("recoveryLines", "RECOVERY_ID", id);
        assertEquals("380", line.get("SJSY00"));
        assertEquals("0", line.get("SJHS00"));
        assertEquals("2", server.store().find("recoveries", "RECOVERY_ID", id).get("ZT0000"));
        assertEquals(1, events.size());
    }

    @Test
    public void managerApprovesASubmittedRecoveryAndAllThenListsIt() {
        Session.login("13800000001");
        RecoveryActivity list = open(RecoveryActivity.class, "decor://main/recovery");
        assertTrue(Backend.idleUntil(() -> list.getAdapter().getItemCount() > 0));
        String id = recovery("2");
        RecoveryDetailActivity activity = open(RecoveryDetailActivity.class,
                "decor://main/recovery_detail?__recovery_id__=" + id + "&__loading_id__=2");
        TextView action = (TextView) ((ViewGroup) activity.findViewById(R.id.id_title_bar)).getChildAt(2);
        assertTrue(Backend.idleUntil(() -> action.getText().toString().equals("完成审核")));
        action.performClick();
        assertTrue(Backend.idleUntil(activity::isFinishing));
        assertEquals("1", server.store().find("recoveries", "RECOVERY_ID", id).get("ZT0000"));
        assertEquals(1, events.size());
        assertTrue(Backend.idleUntil(() -> list.getAdapter().getData().stream().anyMatch(r -> id.equals(r.RECOVERY_ID))));
    }

    @Test
    public void aDriverCannotApproveHisSubmittedRecovery() {
        Session.login("13800000003");
        String id = recovery("2");
        RecoveryDetailActivity activity = open(RecoveryDetailActivity.class,
                "decor://main/recovery_detail?__recovery_id__=" + id + "&__loading_id__=2");
        assertTrue(Backend.idleUntil(() -> text(activity, R.id.driver_name).equals("赵师傅")));
        assertEquals(View.GONE, ((ViewGroup) activity.findViewById(R.id.id_title_bar)).getChildAt(2).getVisibility());
    }

    @Test
    public void verifyTabListsTheWaitingRecoveriesOpensOneReloadsAndReturnsOneToDelivery() {
        Session.login("13800000001");
        String id = recovery("2");
        int waiting = server.store().rows("recoveries", r -> "2".equals(r.get("ZT0000"))).size();
        VerifyActivity activity = open(VerifyActivity.class, "decor://main/verify");
        VerifyRecoveryFragment tab = (VerifyRecoveryFragment) activity.getSupportFragmentManager().getFragments().get(1);
        assertTrue(Backend.idleUntil(() -> tab.getAdapter().getItemCount() == waiting));
        row(tab.getView(), R.id.recyclerView, 0).performClick();
        assertEquals("decor://main/recovery_detail?__recovery_id__=" + id + "&__loading_id__=2",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        String next = recovery("2");
        EventBus.getDefault().post(new RecoveryFinishVerifyEvent());
        assertTrue(Backend.idleUntil(() -> tab.getAdapter().getItemCount() == waiting + 1));
        row(tab.getView(), R.id.recyclerView, 0).findViewById(R.id.back_to_delivery).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        assertTrue(Backend.idleUntil(activity::isFinishing));
        assertEquals(null, server.store().find("recoveries", "RECOVERY_ID", next));
        assertEquals("decor://main/delivery_list",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void deliveryDetailsOfASheetShowItsDeliveriesAndFollowTheSearch() {
        Session.login("13800000001");
        QueryRecoveryDetailActivity activity = open(QueryRecoveryDetailActivity.class,
                "decor://main/query_recovery_detail?__loading_id__=1");
        assertTrue(Backend.idleUntil(() -> text(activity, R.id.delivery_total_num).equals("160")));
        assertEquals("140", text(activity, R.id.recovery_total_num));
        assertEquals(3, activity.getAdapter().getItemCount());
        ViewGroup lines = row(activity.getWindow().getDecorView(), R.id.id_recycler, 0).findViewById(R.id.detail_list);
        assertEquals(1, lines.getChildCount());
        SearchEvent search = new SearchEvent();
        search.driverId = "3";
        EventBus.getDefault().post(search);
        assertTrue(Backend.idleUntil(() -> text(activity, R.id.delivery_total_num).equals("100")));
        assertEquals(1, activity.getAdapter().getItemCount());
    }
}
