/*
 * Drives the search screen with Robolectric against the server that Backend.start() returns, and
 * keeps that server so tests can read its store tables directly. open() logs in and launches the
 * activity from a deep-link intent. It then polls until the delivery and entrucking fragments have
 * views, because the tests call getView() and getAdapter() on them. One test applies a cleared
 * filter, then returns a recovery from the third tab. The other posts DeleteDriverDeliveryEvent on
 * EventBus and checks both the toast and the loadings table.
 */
package com.alvelix.delivery.recovery;

import static com.alvelix.delivery.recovery.RecoveryTest.row;
import static com.alvelix.delivery.recovery.RecoveryTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alvelix.delivery.Backend;
import com.alvelix.delivery.R;
import com.alvelix.delivery.Session;
import com.alvelix.delivery.bean.even.DeleteDriverDeliveryEvent;
import com.alvelix.delivery.ui.SearchActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

/** The search screen's three tabs and its filter, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() {
        // The store lives for the whole class, so a row one test changes stays changed for the
        // tests that run after it.
        server = Backend.start();
    }

    private static SearchActivity open() {
        Session.login("13800000001");
        // setup() takes the activity through create, start and resume, and the intent's data URI
        // carries the route the activity is opened with.
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("decor://main/search"))).setup().get();
        // idleUntil returns false if the condition never holds, so assertTrue fails here instead
        // of letting a later call hit a null fragment view.
        assertTrue(Backend.idleUntil(() -> activity.mQueryDeliveryFragment.getView() != null
                && activity.mQueryEntruckingFragment.getView() != null));
        return activity;
    }

    /** Opens the filter, clears it (no dates) and applies it. */
    private static void applyClearedFilter(SearchActivity activity) {
        activity.findViewById(R.id.tab_filter).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.driver_layout).getVisibility());
        // Reset must come before apply, because apply submits whatever the filter panel holds at
        // that moment.
        activity.findViewById(R.id.reset).performClick();
        activity.findViewById(R.id.apply).performClick();
    }

    @Test
    public void filterReloadsTheDeliveriesAndARecoveryIsReturnedFromItsTab() {
        SearchActivity activity = open();
        applyClearedFilter(activity);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_status_selector).getVisibility());
        // The total text turning "161" is the sign that the reload finished, so the adapter count
        // is checked only after it.
        assertTrue(Backend.idleUntil(() -> text(activity, R.id.delivery_total_num).equals("161")));
        assertEquals(3, activity.mQueryDeliveryFragment.getAdapter().getItemCount());

        // Page index 2 is the recovery tab, and switching to it is what makes
        // mQueryRecoveryFragment load its two rows.
        activity.<androidx.viewpager.widget.ViewPager>findViewById(R.id.vp_fragments).setCurrentItem(2);
        assertTrue(Backend.idleUntil(() -> activity.mQueryRecoveryFragment.getView() != null
                && activity.mQueryRecoveryFragment.getAdapter().getItemCount() == 2));
        assertEquals(View.GONE, activity.findViewById(R.id.route_layout).getVisibility());
        // The confirmation dialog's positive button sends the return, and the activity finishing
        // signals that the server answered.
        row(activity.mQueryRecoveryFragment.getView(), R.id.recyclerView, 0).findViewById(R.id.back_to_delivery).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        assertTrue(Backend.idleUntil(activity::isFinishing));
        // One of the two recoveries listed above remains in the table, so exactly one was taken
        // off.
        assertEquals(1, server.store().table("recoveries").size());
        assertEquals("decor://main/delivery_list",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void deletingASheetRemovesOnlyOneWithoutDeliveries() {
        SearchActivity activity = open();
        // insert returns the stored row, from which the generated LOADING_ID is read back for the
        // event and the lookup.
        Map<String, Object> sheet = new LinkedHashMap<>();
        sheet.put("PSDH00", "ZC0009");
        sheet.put("SJ0000", "2");
        String id = (String) server.store().insert("loadings", "LOADING_ID", sheet).get("LOADING_ID");
        DeleteDriverDeliveryEvent event = new DeleteDriverDeliveryEvent();
        event.id = id;
        // A fresh sheet has no deliveries, so the subscriber deletes it, shows the success toast,
        // and find then returns null.
        EventBus.getDefault().post(event);
        assertTrue(Backend.idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(null, server.store().find("loadings", "LOADING_ID", id));

        // The same event object is reused with the seeded sheet "1", which has deliveries, so the
        // deletion is refused and the row stays.
        event.id = "1";
        EventBus.getDefault().post(event);
        assertTrue(Backend.idleUntil(() -> "该装车单已有配送记录，不能删除".equals(ShadowToast.getTextOfLatestToast())));
        assertNotNull(server.store().find("loadings", "LOADING_ID", "1"));
    }
}
