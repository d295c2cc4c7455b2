/*
 * Checks that a save by login 13800000003 is refused if a sheet with SJ0000 "3" appears in the
 * store after the screen opened without a warning. The refusal must show a WarningDialog and leave
 * the loadings table the same size.
 */
package com.alvelix.delivery.loading;

import static com.alvelix.delivery.loading.NewSheetTest.warning;
import static com.alvelix.delivery.loading.Screens.open;
import static com.alvelix.delivery.loading.Screens.rows;
import static com.alvelix.delivery.loading.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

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

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

/** A driver's new sheet: checked again for pending sheets when saved. */
@RunWith(RobolectricTestRunner.class)
public class DriverSheetTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() {
        server = Backend.start();
    }

    @Test
    public void driverSaveIsRefusedWhenASheetAwaitsVerifyMeanwhile() {
        Session.login("13800000003");
        AddEntruckingActivity screen = open(AddEntruckingActivity.class, "decor://main/add_entrucking");
        rows(screen.findViewById(R.id.product_list), 3);
        assertEquals("西城线", text(screen, R.id.route));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof WarningDialog));

        // A copy of loading 4 with SJ0000 set to "3", inserted only after the screen opened, so
        // only the check made on save can see it.
        Map<String, Object> pending = new LinkedHashMap<>(server.store().find("loadings", "LOADING_ID", "4"));
        pending.put("SJ0000", "3");
        server.store().insert("loadings", "LOADING_ID", pending);
        // Counted after the insert, so the pending copy is already included and any growth can
        // only come from the save.
        int before = server.store().table("loadings").size();
        screen.findViewById(R.id.new_entrucking).performClick();
        assertTrue(Backend.idleUntil(() -> warning("存在未审核的装车单，完成审核后才能新建装车单") != null));
        // Fifty polls with 20 ms sleeps give any late save request about a second to reach the
        // store before the size is compared.
        for (int i = 0; i < 50; i++) {
            Backend.idleUntil(() -> true);
            SystemClock.sleep(20);
        }
        assertEquals(before, server.store().table("loadings").size());
    }

}
