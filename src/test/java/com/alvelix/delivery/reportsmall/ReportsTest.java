/*
 * Opens each report screen by route as the manager and applies its filter. The tests then poll
 * until a total text shows the expected value, and read the list rows only after that. Each filter
 * is given a start day 40 days back and a restaurant name, so the range covers the seed's rows.
 * Totals are traced from the seeded transports and statements named in the comments. The quarter
 * test changes one transport and one statement in the shared store and restores both in a finally
 * block, so tests that run later still see the seed.
 */
package com.alvelix.delivery.reportsmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import com.alvelix.delivery.ui.IncomeReportActivity;
import com.alvelix.delivery.ui.QuarterReportActivity;
import com.alvelix.delivery.ui.RestaurantReportActivity;
import com.alvelix.delivery.ui.widget.FilterReportLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

/** The report screens (by driver/restaurant/route/goods, income, quarter) as the manager opens them, against the seed. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    /**
     * Kept so the quarter test can update stored rows and put them back.
     */
    private static StubServer server;

    @BeforeClass
    public static void backend() {
        server = Backend.start();
    }

    @Before
    public void login() {
        Session.login("13800000001");
    }

    private static <T extends Activity> T open(Class<T> type, String route) {
        return Robolectric.buildActivity(type, new Intent(Intent.ACTION_VIEW, Uri.parse(route))).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Uses the default time zone, so daysAgo(1) is yesterday's local date in yyyy-MM-dd form, the
     * same format the month comparisons below cut up.
     */
    private static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** Opens the filter, enters the restaurant name, starts the range 40 days back (the seed's rows lie within) and applies. */
    private static void filter(Activity a, int filterId, String name) {
        a.findViewById(R.id.tab_filter).performClick();
        // filterId differs per screen: the reports by type use layout_filter, and the income
        // report uses layout_status_selector.
        FilterReportLayout filter = a.findViewById(filterId);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -40);
        // Only the start day is set, so the end of the range stays at whatever the widget already
        // holds.
        filter.setStartDay(c.getTime());
        ((EditText) filter.findViewById(R.id.etv_restaurant_name)).setText(name);
        filter.findViewById(R.id.apply).performClick();
    }

    /**
     * rows() does no waiting, so callers must first poll for a total that proves the list has
     * loaded.
     */
    private static RecyclerView rows(Activity a) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The first text of a report row (card > column > title); child 0 is the list's refresh header. */
    private static String title(RecyclerView list, int row) {
        return ((TextView) ((ViewGroup) ((ViewGroup) list.getChildAt(row + 1)).getChildAt(0)).getChildAt(0)).getText().toString();
    }

    // Delivered transports 3 (driver 李师傅: 60/55/1/2) and 4 (赵师傅: 100/90/0/5); the pending ones don't count.
    @Test
    public void driverReportSumsDeliveredLinesPerDriver() {
        // __type__=1 selects the per-driver report, which hides the restaurant name field.
        RestaurantReportActivity a = open(RestaurantReportActivity.class, "decor://main/restaurant_report?__type__=1");
        assertEquals("司机配送统计", text(a, R.id.title_str));
        assertEquals(View.GONE, a.findViewById(R.id.restaurant_layout).getVisibility());
        filter(a, R.id.layout_filter, "");
        assertTrue(Backend.idleUntil(() -> text(a, R.id.delivery_total).equals("161箱")));
        // Recycled 145 = 55 + 90, returned 1 = 1 + 0 and given 7 = 2 + 5, summed over the two
        // delivered transports.
        assertEquals("145箱", text(a, R.id.recycle_total));
        assertEquals("1箱", text(a, R.id.return_total));
        assertEquals("7箱", text(a, R.id.give_total));
        RecyclerView list = rows(a);
        assertEquals(2, list.getAdapter().getItemCount());
        // The two titles are joined so the check does not depend on the order the rows come in.
        String shown = title(list, 0) + title(list, 1);
        assertTrue(shown, shown.contains("李师傅") && shown.contains("赵师傅"));
    }

    @Test
    public void restaurantReportFiltersByName() {
        RestaurantReportActivity a = open(RestaurantReportActivity.class, "decor://main/restaurant_report?__type__=2");
        assertEquals(View.VISIBLE, a.findViewById(R.id.restaurant_layout).getVisibility());
        // Only one restaurant matches the name, so the totals shrink to its own lines, 60 out and
        // 55 back.
        filter(a, R.id.layout_filter, "川味");
        assertTrue(Backend.idleUntil(() -> text(a, R.id.delivery_total).equals("60箱")));
        assertEquals("55箱", text(a, R.id.recycle_total));
        RecyclerView list = rows(a);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("川味小馆", title(list, 0));
    }

    // Statements DZ0001 (川味小馆 7200.00 for PS0003's 60 boxes, nothing paid) and DZ0002 (湘里人家 120.00 for PS0005's 1 box, paid).
    @Test
    public void incomeReportTotalsTheStatements() {
        IncomeReportActivity a = open(IncomeReportActivity.class, "decor://main/income_report");
        filter(a, R.id.layout_status_selector, "");
        // Must-collect 7,320 = 7200.00 + 120.00; the totals drop decimals and group thousands.
        assertTrue(Backend.idleUntil(() -> text(a, R.id.must_total).equals("7,320元")));
        assertEquals("7,320元", text(a, R.id.all_total));
        assertEquals("120元", text(a, R.id.already_total));
        assertEquals("0元", text(a, R.id.discount_total));
        // Uncollected 7,200 = 7,320 − 120 paid, and 61 boxes = 60 + 1 from the two statements.
        assertEquals("7,200元", text(a, R.id.uncollect_total));
        assertEquals("61箱", text(a, R.id.delivery_total));
        assertEquals(2, rows(a).getAdapter().getItemCount());

        // Filtering by name leaves only the paid statement, so must-collect is 120 and nothing
        // stays uncollected.
        filter(a, R.id.layout_status_selector, "湘里");
        assertTrue(Backend.idleUntil(() -> text(a, R.id.must_total).equals("120元")));
        assertEquals("0元", text(a, R.id.uncollect_total));
        assertEquals(1, rows(a).getAdapter().getItemCount());
    }

    @Test
    public void quarterReportShowsMonthsTotalsAndTodayThenRefreshes() {
        Map<String, Object> delivered = new HashMap<>();
        // PSZT00 "1" makes today's transport count; the finally block sets it back to "2".
        delivered.put("PSZT00", "1");
        server.store().update("transports", "TRANSPORT_ID", "1", delivered); // today's PS0001: 50+20 out, 40+20 back
        try {
            QuarterReportActivity a = open(QuarterReportActivity.class, "decor://main/quarter_report");
            // Both values are polled together because today's figures and the totals may arrive in
            // separate responses.
            assertTrue(Backend.idleUntil(() -> text(a, R.id.today_delivery).equals("70箱") && text(a, R.id.must_total).equals("7,320元")));
            assertEquals("60箱", text(a, R.id.today_recycle));
            assertEquals("7,200元", text(a, R.id.uncollect_total));
            // DZ0001 is dated yesterday, DZ0002 three days back: yesterday's month panel holds DZ0001, and DZ0002 when of that month.
            String month = daysAgo(1).substring(0, 7);
            // both is true when the three-days-back statement falls in the same month as
            // yesterday's, so one panel sums both statements.
            boolean both = month.equals(daysAgo(3).substring(0, 7));
            // Yesterday lies in the current month except on a month's first day; then its figures
            // sit in the second month panel.
            boolean thisMonth = month.equals(new SimpleDateFormat("yyyy-MM").format(new Date()));
            View panel = a.findViewById(thisMonth ? R.id.first_month : R.id.second_month);
            // The label is the MM part of the yyyy-MM string followed by 月.
            assertEquals(month.substring(5) + "月", ((TextView) panel.findViewById(R.id.month)).getText().toString());
            // Must-collect is 7320.00 with both statements in the panel and 7200.00 with only the
            // yesterday one.
            assertEquals(both ? "7320.00" : "7200.00", ((TextView) panel.findViewById(R.id.must_number)).getText().toString());
            assertEquals(both ? "120.00" : "0.00", ((TextView) panel.findViewById(R.id.already_number)).getText().toString());

            Map<String, Object> paid = new HashMap<>();
            paid.put("YSJE01", "7200.00");
            // Paying statement 1 in full, then pressing refresh, must reload and bring uncollected
            // to 0元.
            server.store().update("statements", "STATEMENT_ID", "1", paid);
            a.findViewById(R.id.tab_refresh).performClick();
            assertTrue(Backend.idleUntil(() -> text(a, R.id.uncollect_total).equals("0元")));
            assertEquals(both ? "7320.00" : "7200.00", ((TextView) panel.findViewById(R.id.already_number)).getText().toString());
        } finally {
            delivered.put("PSZT00", "2");
            server.store().update("transports", "TRANSPORT_ID", "1", delivered);
            Map<String, Object> unpaid = new HashMap<>();
            unpaid.put("YSJE01", "0.00");
            server.store().update("statements", "STATEMENT_ID", "1", unpaid);
        }
    }
}
