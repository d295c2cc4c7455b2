/*
 * Takes a pending sheet through verification as 13800000001. The verify list's single row starts
 * the sheet in verify mode, and the test opens that recorded route itself. On the sheet it changes
 * route and box count, adds two products, removes one and passes it, then checks the loadings and
 * loadingLines rows. The verify screen stays open so it can react when the pass completes.
 */
package com.alvelix.delivery.loading;

import static com.alvelix.delivery.loading.Screens.names;
import static com.alvelix.delivery.loading.Screens.nextRoute;
import static com.alvelix.delivery.loading.Screens.open;
import static com.alvelix.delivery.loading.Screens.rows;
import static com.alvelix.delivery.loading.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvelix.delivery.Backend;
import com.alvelix.delivery.R;
import com.alvelix.delivery.Session;
import com.alvelix.delivery.common.ui.widget.loadview.LoadView;
import com.alvelix.delivery.ui.EntruckingListActivity;
import com.alvelix.delivery.ui.VerifyActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubserver.StubServer;

/** Verify (decor://main/verify): a pending sheet is opened in verify mode, changed and passed. */
@RunWith(RobolectricTestRunner.class)
public class VerifyTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() {
        server = Backend.start();
    }

    @Test
    public void managerChangesRouteAndBoxesAddsAProductAndPasses() {
        Session.login("13800000001");
        VerifyActivity verify = open(VerifyActivity.class, "decor://main/verify");
        RecyclerView pending = rows(verify.findViewById(R.id.recycler_view), 1);
        pending.getChildAt(1).performClick();
        String route = nextRoute();
        assertEquals("decor://main/entrucking_list?__loading_id__=4&__mode__=verify", route);

        // The recorded route carries __mode__=verify and is opened unchanged, so the sheet starts
        // in verify mode.
        EntruckingListActivity sheet = open(EntruckingListActivity.class, route);
        RecyclerView lines = rows(sheet.findViewById(R.id.product_list), 1);
        // In this mode the route text itself opens the picker; child 2 is its second option.
        sheet.findViewById(R.id.route).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        rows(picker.findViewById(R.id.list_view), 2).getChildAt(2).performClick();
        picker.findViewById(R.id.positive).performClick();
        assertEquals("西城线", text(sheet, R.id.route));
        ((EditText) lines.getChildAt(1).findViewById(R.id.number)).setText("3");
        // Child 2 of the title bar is the add button, which must be visible in verify mode before
        // it is clicked.
        TextView add = (TextView) ((ViewGroup) sheet.findViewById(R.id.id_title_bar)).getChildAt(2);
        assertEquals(View.VISIBLE, add.getVisibility());
        assertEquals("添加产品", add.getText().toString());
        add.performClick();
        Dialog products = ShadowDialog.getLatestDialog();
        RecyclerView offered = rows(products.findViewById(R.id.list_view), 3);
        offered.getChildAt(1).performClick();
        rows(offered, 3).getChildAt(3).performClick();
        products.findViewById(R.id.positive).performClick();
        // Added products load asynchronously, so the poll lays the list out again until all three
        // names show, kept row first.
        assertTrue(Backend.idleUntil(() -> "五件套餐具,四件套餐具,消毒筷子".equals(names(rows(lines, 3)))));
        lines.getChildAt(2).findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        assertEquals("五件套餐具,消毒筷子", names(rows(lines, 2)));
        ((EditText) lines.getChildAt(2).findViewById(R.id.number)).setText("1");
        sheet.findViewById(R.id.do_verify).performClick();

        assertTrue(Backend.idleUntil(sheet::isFinishing));
        Map<String, Object> stored = server.store().find("loadings", "LOADING_ID", "4");
        assertEquals("1", stored.get("ZT0000"));
        assertEquals("2", stored.get("ROUTE0"));
        // LOADINGMX_ID 5 is the sheet's existing line, keeping the 3 typed earlier. The added line
        // is found by LOADING_ID and HPID00, since its id is not known.
        assertEquals("3", server.store().find("loadingLines", "LOADINGMX_ID", "5").get("BZSL00"));
        assertEquals("1", server.store().rows("loadingLines", l -> "4".equals(l.get("LOADING_ID")) && "3".equals(l.get("HPID00"))).get(0).get("BZSL00"));
        // FinishVerifyEvent reloads the pending list, which is now empty.
        LoadView status = verify.findViewById(R.id.custom_load_view);
        assertTrue(Backend.idleUntil(() -> status.getStatus() == LoadView.Status.NO_DATA));
    }
}
