/*
 * Opens the query screen for sheet 1 as 13800000002 and checks its header totals and the route its
 * check_info button starts. No store is read, so the server handle is not kept.
 */
package com.alvelix.delivery.loading;

import static com.alvelix.delivery.loading.Screens.nextRoute;
import static com.alvelix.delivery.loading.Screens.open;
import static com.alvelix.delivery.loading.Screens.rows;
import static com.alvelix.delivery.loading.Screens.text;
import static org.junit.Assert.assertEquals;

import com.alvelix.delivery.Backend;
import com.alvelix.delivery.R;
import com.alvelix.delivery.Session;
import com.alvelix.delivery.ui.QueryEntruckingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sheet query (decor://main/query_entruking?__loading_id__=): loaded, delivered and left per product. */
@RunWith(RobolectricTestRunner.class)
public class SheetQueryTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void showsWhatTheSheetsDeliveriesGaveAndLeft() {
        Session.login("13800000002");
        QueryEntruckingActivity screen = open(QueryEntruckingActivity.class, "decor://main/query_entruking?__loading_id__=1");
        rows(screen.findViewById(R.id.recyclerView), 2);
        assertEquals("ZC0001", text(screen, R.id.entrucking_id));
        // In boxes: ZC0001 loads 200 + 30; its transports give 50 + 30 + 60 and 20.
        assertEquals("230", text(screen, R.id.total_entrucking));
        // 160 is 50 + 30 + 60 + 20, and total_rest is what remains: 230 - 160 = 70.
        assertEquals("160", text(screen, R.id.total_delivery));
        assertEquals("70", text(screen, R.id.total_rest));
        assertEquals("140", text(screen, R.id.total_recycle));
        assertEquals("1", text(screen, R.id.total_rejected));

        screen.findViewById(R.id.check_info).performClick();
        // check_info's screen is only recorded, so nextRoute returns its route.
        assertEquals("decor://main/query_recovery_detail?__loading_id__=1", nextRoute());
    }
}
