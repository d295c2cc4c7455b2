/*
 * Exercises the new-sheet screen against a stub backend with several logins. These cover a full
 * manager save, a save from a prefilled route, a refusal when no route is chosen, and a login sent
 * away because a sheet is still out. Tests work the route, car and product pickers and rows, save,
 * then read the loadings and loadingLines tables. warning() finds a shown WarningDialog by exact
 * text and is reused by DriverSheetTest.
 */
package com.alvelix.delivery.loading;

import static com.alvelix.delivery.loading.Screens.names;
import static com.alvelix.delivery.loading.Screens.open;
import static com.alvelix.delivery.loading.Screens.press;
import static com.alvelix.delivery.loading.Screens.rows;
import static com.alvelix.delivery.loading.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvelix.delivery.Backend;
import com.alvelix.delivery.R;
import com.alvelix.delivery.Session;
import com.alvelix.delivery.ui.AddEntruckingActivity;
import com.alvelix.delivery.ui.dialog.WarningDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** New loading sheet (decor://main/add_entrucking). */
@RunWith(RobolectricTestRunner.class)
public class NewSheetTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() {
        server = Backend.start();
    }

    @Test
    public void managerPicksTheRouteChangesTheLinesEntersBoxesAndSaves() {
        Session.login("13800000001");
        AddEntruckingActivity screen = open(AddEntruckingActivity.class, "decor://main/add_entrucking");
        RecyclerView products = rows(screen.findViewById(R.id.product_list), 3);

        screen.findViewById(R.id.route_layout).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Child 1 of the picker list is its first option; confirming it also fills in car and
        // driver, as the asserts that follow show.
        rows(picker.findViewById(R.id.list_view), 2).getChildAt(1).performClick();
        picker.findViewById(R.id.positive).performClick();
        assertEquals("东城线", text(screen, R.id.route));
        assertEquals("川A12345", text(screen, R.id.car));
        assertEquals("李师傅", text(screen, R.id.driver));
        screen.findViewById(R.id.car_layout).performClick();
        Dialog cars = ShadowDialog.getLatestDialog();
        rows(cars.findViewById(R.id.list_view), 2).getChildAt(2).performClick();
        cars.findViewById(R.id.positive).performClick();
        assertEquals("川A67890", text(screen, R.id.car));

        // Child 3 is the last of the three rows; on this screen delete acts at once, with no
        // confirming dialog.
        rows(products, 3).getChildAt(3).findViewById(R.id.delete).performClick();
        assertEquals("四件套餐具,五件套餐具", names(rows(products, 2)));
        products.getChildAt(1).findViewById(R.id.delete).performClick();
        assertEquals("五件套餐具", names(rows(products, 1)));
        ((EditText) products.getChildAt(1).findViewById(R.id.number)).setText("4");
        assertEquals("4", text(screen, R.id.total_delivery));
        assertTrue(press(screen.findViewById(R.id.id_title_bar), "添加产品"));
        Dialog adder = ShadowDialog.getLatestDialog();
        RecyclerView offered = rows(adder.findViewById(R.id.list_view), 3);
        offered.getChildAt(1).performClick();
        // rows runs again before the second pick so the dialog's list is laid out afresh after the
        // first click.
        rows(offered, 3).getChildAt(3).performClick();
        adder.findViewById(R.id.positive).performClick();
        // Added products arrive asynchronously and are appended after the kept row, in the order
        // picked.
        assertTrue(Backend.idleUntil(() -> products.getChildCount() > 2));
        assertEquals("五件套餐具,四件套餐具,消毒筷子", names(rows(products, 3)));
        products.getChildAt(2).findViewById(R.id.delete).performClick();
        assertEquals("五件套餐具,消毒筷子", names(rows(products, 2)));
        screen.findViewById(R.id.new_entrucking).performClick();
        assertTrue(Backend.idleUntil(screen::isFinishing));

        // find returns null when no row matches, so a save stored under another id fails here at
        // the first get.
        Map<String, Object> sheet = server.store().find("loadings", "LOADING_ID", "5");
        assertEquals("2", sheet.get("ZT0000"));
        assertEquals("1", sheet.get("ROUTE0"));
        assertEquals("2", sheet.get("SJ0000"));
        assertEquals("2", sheet.get("CAR000"));
        List<Map<String, Object>> lines = server.store().rows("loadingLines", m -> sheet.get("LOADING_ID").equals(m.get("LOADING_ID")));
        assertEquals(2, lines.size());
        // Lines come back in row order. HPID00 2 with 4 boxes stores SL0000 320, which is 80 per
        // box. The added product, with no count typed, stores BZSL00 0.
        assertEquals("2/4/320", lines.get(0).get("HPID00") + "/" + lines.get(0).get("BZSL00") + "/" + lines.get(0).get("SL0000"));
        assertEquals("3/0", lines.get(1).get("HPID00") + "/" + lines.get(1).get("BZSL00"));
    }

    @Test
    public void driverMakesASheetFromTheSeed() {
        Session.login("13800000003");
        AddEntruckingActivity screen = open(AddEntruckingActivity.class, "decor://main/add_entrucking");
        // This login's route is filled in by the screen itself, so the test waits for it instead
        // of picking one.
        assertTrue(Backend.idleUntil(() -> text(screen, R.id.route).equals("西城线")));
        RecyclerView products = rows(screen.findViewById(R.id.product_list), 3);
        ((EditText) products.getChildAt(1).findViewById(R.id.number)).setText("2");
        screen.findViewById(R.id.new_entrucking).performClick();
        assertTrue(Backend.idleUntil(screen::isFinishing));
        assertEquals(1, server.store().rows("loadings", l -> "3".equals(l.get("SJ0000")) && "2".equals(l.get("ZT0000"))).size());
    }

    @Test
    public void saveWithoutRouteIsRefused() {
        Session.login("13800000001");
        // Counted before the screen opens, so any sheet the refused save wrote would raise the
        // size.
        int before = server.store().table("loadings").size();
        AddEntruckingActivity screen = open(AddEntruckingActivity.class, "decor://main/add_entrucking");
        rows(screen.findViewById(R.id.product_list), 3);
        screen.findViewById(R.id.new_entrucking).performClick();
        assertTrue(Backend.idleUntil(() -> "请选择线路".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(screen.isFinishing());
        assertEquals(before, server.store().table("loadings").size());
    }

    @Test
    public void driverWithASheetStillOutIsSentAway() {
        Session.login("13800000002");
        AddEntruckingActivity screen = open(AddEntruckingActivity.class, "decor://main/add_entrucking");
        // The warning appears on opening, before any input; pressing its positive button must
        // close the screen.
        assertTrue(Backend.idleUntil(() -> warning("存在未配送或配送中的装车单，完成配送后才能新建装车单") != null));
        warning("存在未配送或配送中的装车单，完成配送后才能新建装车单").findViewById(R.id.positive).performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * Searches every dialog shown so far, not only the latest, and matches warning_content
     * exactly. It returns the first match, or null so callers can poll until one appears.
     */
    static Dialog warning(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof WarningDialog && text.equals(((TextView) d.findViewById(R.id.warning_content)).getText().toString())) {
                return d;
            }
        }
        return null;
    }
}
