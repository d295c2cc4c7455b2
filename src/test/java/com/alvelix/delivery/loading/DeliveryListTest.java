/*
 * Drives the delivery list for login 13800000002 against a stub backend. It checks which routes
 * the first row's buttons start, confirms finishing that delivery, and reads the store rows this
 * writes. It then adds a loading to the store and posts FinishDeliveryEvent to see the list fetch
 * again.
 */
package com.alvelix.delivery.loading;

import static com.alvelix.delivery.loading.Screens.nextRoute;
import static com.alvelix.delivery.loading.Screens.open;
import static com.alvelix.delivery.loading.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvelix.delivery.Backend;
import com.alvelix.delivery.R;
import com.alvelix.delivery.Session;
import com.alvelix.delivery.bean.even.FinishDeliveryEvent;
import com.alvelix.delivery.ui.DeliveryListActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

/** Delivery list (decor://main/delivery_list): the driver's verified sheets and their actions. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryListTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() {
        server = Backend.start();
    }

    @Test
    public void driverStartsChecksAndFinishesADelivery() {
        Session.login("13800000002");
        DeliveryListActivity screen = open(DeliveryListActivity.class, "decor://main/delivery_list");
        RecyclerView list = rows(screen.findViewById(R.id.recyclerView), 2);
        // Child 1 is the first data row because child 0 is the refresh header; the routes below
        // show it is the sheet with loading id 3.
        View row = list.getChildAt(1);
        row.findViewById(R.id.delivery_action).performClick();
        assertEquals("decor://main/delivery_condition?__route_id__=1&__loading_id__=3", nextRoute());
        row.findViewById(R.id.check_detail).performClick();
        assertEquals("decor://main/query_entruking?__loading_id__=3", nextRoute());

        row.findViewById(R.id.delivery_finish).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        // Finishing is asynchronous, so the test polls the store until loading 3's PSZT00 reads
        // "1" instead of asserting right after the click.
        assertTrue(Backend.idleUntil(() -> "1".equals(server.store().find("loadings", "LOADING_ID", "3").get("PSZT00"))));
        Map<String, Object> recovery = server.store().find("recoveries", "ZCDID0", "3");
        assertNotNull(recovery);
        assertEquals("-1", recovery.get("ZT0000"));
        assertEquals(1, server.store().rows("recoveryLines", l -> recovery.get("RECOVERY_ID").equals(l.get("RECOVERY_ID"))).size());
        // rows runs on every poll because the list is laid out again after reloading, and the
        // earlier row view may no longer show current data.
        assertTrue(Backend.idleUntil(() -> rows(list, 2).getChildAt(1).findViewById(R.id.delivery_action).getVisibility() == View.GONE));

        // The copy keeps loading 3's columns but sets PSZT00 to "2". The list can only grow from 2
        // to 3 rows if the event makes the screen fetch its list again.
        Map<String, Object> another = new LinkedHashMap<>(server.store().find("loadings", "LOADING_ID", "3"));
        another.put("PSZT00", "2");
        server.store().insert("loadings", "LOADING_ID", another);
        EventBus.getDefault().post(new FinishDeliveryEvent());
        rows(list, 3);
    }
}
