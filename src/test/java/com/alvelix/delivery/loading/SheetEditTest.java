/*
 * Opens sheet 1 on the edit screen as 13800000001 and checks its route and total, then follows the
 * do_verify button. It deletes one line, changes the other's box count and saves. The store is
 * then read to show the deleted line gone and the kept one rewritten.
 */
package com.alvelix.delivery.loading;

import static com.alvelix.delivery.loading.Screens.nextRoute;
import static com.alvelix.delivery.loading.Screens.open;
import static com.alvelix.delivery.loading.Screens.press;
import static com.alvelix.delivery.loading.Screens.rows;
import static com.alvelix.delivery.loading.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alvelix.delivery.Backend;
import com.alvelix.delivery.R;
import com.alvelix.delivery.Session;
import com.alvelix.delivery.ui.EntruckingListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubserver.StubServer;

/** Viewing and editing a sheet (decor://main/entrucking_list?__loading_id__=). */
@RunWith(RobolectricTestRunner.class)
public class SheetEditTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() {
        server = Backend.start();
    }

    @Test
    public void managerDeletesALineChangesBoxesAndSaves() {
        Session.login("13800000001");
        EntruckingListActivity screen = open(EntruckingListActivity.class, "decor://main/entrucking_list?__loading_id__=1");
        RecyclerView lines = rows(screen.findViewById(R.id.product_list), 2);
        assertEquals("东城线", text(screen, R.id.route));
        // 230 is the two lines' 200 and 30 summed.
        assertEquals("230", text(screen, R.id.total_delivery));

        screen.findViewById(R.id.do_verify).performClick();
        assertEquals("decor://main/query_recovery_detail?__loading_id__=1", nextRoute());

        // Deleting here asks for confirmation, so the dialog's positive button must be pressed
        // before the row count drops to 1.
        lines.getChildAt(1).findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        ((EditText) rows(lines, 1).getChildAt(1).findViewById(R.id.number)).setText("5");
        assertTrue(press(screen.findViewById(R.id.id_title_bar), "保存"));
        assertTrue(Backend.idleUntil(screen::isFinishing));
        assertEquals(null, server.store().find("loadingLines", "LOADINGMX_ID", "1"));
        Map<String, Object> line = server.store().find("loadingLines", "LOADINGMX_ID", "2");
        assertEquals("5", line.get("BZSL00"));
        assertEquals("400", line.get("SL0000"));
    }
}
