/*
 * Exercises the finance screens in Robolectric against a StubServer that starts once per class.
 * Before each test, Session.login sets the logged-in account instead of going through the login
 * screen. Tests open screens by route URI and drive them through clicks, typed text, activity
 * results and dialogs. Backend.idleUntil waits for network replies, and the tests then check
 * views, toasts, started intents and rows in server.store(). The texts and row helpers lay out a
 * RecyclerView and find a row by its text, and pick applies them to the list dialog shown last.
 */
package com.alvelix.delivery.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvelix.delivery.Backend;
import com.alvelix.delivery.R;
import com.alvelix.delivery.Session;
import com.alvelix.delivery.bean.even.RecoveryFinishVerifyEvent;
import com.alvelix.delivery.bridge.network.bean.response.AccountStatementEntity;
import com.alvelix.delivery.common.ui.widget.loadview.LoadView;
import com.alvelix.delivery.ui.base.BaseDialog;
import com.alvelix.delivery.ui.finance.AccountStatementListActivity;
import com.alvelix.delivery.ui.finance.CreateAccountStatementActivity;
import com.alvelix.delivery.ui.finance.CreateProductPriceActivity;
import com.alvelix.delivery.ui.finance.CreateReceiptActivity;
import com.alvelix.delivery.ui.finance.PaymentDetailListActivity;
import com.alvelix.delivery.ui.finance.PaymentListActivity;
import com.alvelix.delivery.ui.finance.ProductPriceListActivity;
import com.alvelix.delivery.ui.finance.ReceiptListActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

/** The finance screens (statements, receipts, payments, prices) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FinanceTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() {
        server = Backend.start();
    }

    @Before
    public void login() {
        // Logs in as this account through Session before each test, with no login screen involved.
        Session.login("13800000001");
    }

    /** The sum of the stored receipts in that status (any status when null), as the lists show it. */
    private static String total(String status) {
        // Sums BCSK00 over the stored receipts, kept only when status is null or equals ZT0000,
        // and formats with two decimals. For example, receipts of 7000 and 7100 give "14100.00".
        double sum = 0;
        for (Map<String, Object> r : server.store().rows("receipts", r -> status == null || status.equals(r.get("ZT0000")))) {
            // String.valueOf accepts BCSK00 stored as a string or as a number. A null becomes
            // "null", and parseDouble throws on it.
            sum += Double.parseDouble(String.valueOf(r.get("BCSK00")));
        }
        return String.format("%.2f", sum);
    }

    private static <T extends Activity> T open(Class<T> type, String uri) {
        return Robolectric.buildActivity(type, new Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String texts(View v) {
        // Collects the text of v and then, depth first, of each descendant, one text per line.
        // Views that are neither a TextView nor a ViewGroup add nothing.
        StringBuilder s = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        // The instanceof test in the loop condition ends the loop at once for a view that is not a
        // group.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    /** Lays the list out and returns the row that shows this text, or null. */
    private static View row(RecyclerView list, String text) {
        // Measures and lays out the list at a fixed 1080 by 1920 size, so the RecyclerView creates
        // child views for the items it currently holds. Without this, items loaded since the last
        // layout have no child to match.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Only laid-out children are searched, so a row that falls below the 1920 pixel height
        // comes back as null.
        for (int i = 0; i < list.getChildCount(); i++) {
            // The match is on any part of any text in the row, so the first row whose texts
            // contain the string is returned.
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** In the list dialog on top, taps the row that shows this text and confirms. */
    private static void pick(String text) {
        // Works on the latest dialog, so pick must follow the click that opened the list dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView rows = d.findViewById(R.id.list_view);
        // The dialog's rows may still be loading, so this waits until a matching row appears. The
        // text serves as the failure message if it never does.
        assertTrue(text, Backend.idleUntil(() -> row(rows, text) != null));
        // row runs again here and lays the list out anew, so the click reaches the child view that
        // is current now.
        row(rows, text).performClick();
        d.findViewById(R.id.positive).performClick();
    }

    @Test
    public void newStatementNeedsARestaurantThenIsStored() {
        CreateAccountStatementActivity a = open(CreateAccountStatementActivity.class, "decor://main/create_account_statement");
        // Saving before a restaurant is chosen stops at a toast.
        a.findViewById(R.id.save_inventory).performClick();
        assertEquals("请选择配送餐厅", ShadowToast.getTextOfLatestToast());
        // Back from the store list returns no data: still no restaurant, so the save stops at the same toast and sends nothing.
        int toasts = ShadowToast.shownToastCount();
        a.findViewById(R.id.select_restaurant).performClick();
        // receiveResult hands the pending intent back as a cancelled result with no data.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        a.findViewById(R.id.save_inventory).performClick();
        // The toast count rises by exactly one, so the second save showed that single toast.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("请选择配送餐厅", ShadowToast.getTextOfLatestToast());

        // The extras carry the store name and id back to the form. Id 1 is what CTID00 must hold
        // afterwards.
        Intent picked = new Intent().putExtra("__store_name__", "川味小馆").putExtra("__store_id__", "1");
        a.findViewById(R.id.select_restaurant).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, picked);
        ((EditText) a.findViewById(R.id.remarks)).setText("月结");
        a.findViewById(R.id.select_start_date).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Walks the date dialog's content to reach the year NumberPicker: the first child of
        // content, then that view's second child, then its first child. Any change to the picker
        // layout breaks this path.
        NumberPicker year = (NumberPicker) ((ViewGroup) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1)).getChildAt(0);
        // Moves the start year back by one, so the period reaches the delivered transport that the
        // total below counts.
        year.setValue(year.getValue() - 1);
        picker.findViewById(R.id.tv_finish).performClick();
        a.findViewById(R.id.save_inventory).performClick();
        assertTrue(Backend.idleUntil(a::isFinishing));
        // Looks the row up by its remark, because the statement number is built from the save
        // time.
        Map<String, Object> saved = server.store().find("statements", "BZ0000", "月结");
        assertEquals("1", saved.get("CTID00"));
        // The stored start date must equal the date the screen shows after the year change.
        assertEquals(text(a, R.id.select_start_date), saved.get("KSRQ00"));
        // A year back to today: the detail's one line, delivered PS0003 (60 boxes × 100 × 1.20); PS0001 waits for delivery.
        assertEquals("7200.00", saved.get("ZJE000"));
    }

    @Test
    public void statementListFiltersByRouteCustomerStatusAndDate() {
        AccountStatementListActivity a = open(AccountStatementListActivity.class, "decor://main/account_statement_list");
        RecyclerView list = a.findViewById(R.id.recyclerView);
        LoadView load = a.findViewById(R.id.loadView);
        // Waits until the first load has left the loading state before checking that DZ0002 is not
        // listed.
        assertTrue(Backend.idleUntil(() -> load.getStatus() != LoadView.Status.ON_LOADING));
        assertNull(row(list, "DZ0002"));

        // The filter panel's fields are looked up inside this view, and tab_filter is clicked
        // before they are used.
        View filter = a.findViewById(R.id.layout_status_selector);
        a.findViewById(R.id.tab_filter).performClick();
        filter.findViewById(R.id.route).performClick();
        // pick waits for the route dialog's rows and confirms the row showing 东城线.
        pick("东城线");
        ((EditText) filter.findViewById(R.id.customer_name)).setText("湘里");
        filter.findViewById(R.id.status).performClick();
        pick("已付款");
        filter.findViewById(R.id.apply).performClick();
        // Waits for both the row and an item count of 1, so the filtered reply, not the first one,
        // is on screen.
        assertTrue(Backend.idleUntil(() -> row(list, "DZ0002") != null && list.getAdapter().getItemCount() == 1));
        row(list, "DZ0002").performClick();
        // Tapping a row opens the detail by route URI. trim lets the id check pass whether or not
        // the query value carries surrounding spaces.
        Uri detail = shadowOf(a).getNextStartedActivity().getData();
        assertEquals("/customer_account_statement_detail", detail.getPath());
        assertEquals("2", detail.getQueryParameter("__statement_id__").trim());

        a.findViewById(R.id.tab_filter).performClick();
        filter.findViewById(R.id.start_date).performClick();
        // Confirms the start date dialog unchanged. With the route, customer and status filters
        // still set, the reload is expected to have no rows.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        filter.findViewById(R.id.apply).performClick();
        assertTrue(Backend.idleUntil(() -> load.getStatus() == LoadView.Status.NO_DATA));
    }

    // With twelve unpaid copies of DZ0001 the list holds more than the 8 it asks a page: scrolling to the end shows the next page.
    @Test
    public void statementListShowsItsNextPageAtTheEnd() {
        for (int i = 1; i <= 12; i++) {
            // Copies into a new map, so the stored row for statement 1 is left as it is.
            Map<String, Object> copy = new LinkedHashMap<>(server.store().find("statements", "STATEMENT_ID", "1"));
            copy.remove("STATEMENT_ID");
            copy.put("ZT0000", "3");
            server.store().insert("statements", "STATEMENT_ID", copy);
        }
        AccountStatementListActivity a = open(AccountStatementListActivity.class, "decor://main/account_statement_list");
        RecyclerView list = a.findViewById(R.id.recyclerView);
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        // Scrolled as the screen lays it out (not measured anew, which would lay out any rows).
        assertTrue(Backend.idleUntil(() -> list.getAdapter().getItemCount() == 8 && rows.findLastVisibleItemPosition() > 0));
        // Scrolling far past the end brings the last row into view, and the list then loads its
        // next page.
        list.scrollBy(0, 100000);
        assertTrue(Backend.idleUntil(() -> list.getAdapter().getItemCount() > 8));
        list.scrollBy(0, 100000);
        assertEquals(list.getAdapter().getItemCount(), rows.findLastVisibleItemPosition());
    }

    /**
     * A statement matching stored statement 1, handed to the receipt form as the picker's result.
     * Its YSJE00 of 7200.00 is the amount the form fills in.
     */
    private static AccountStatementEntity statementOne() {
        AccountStatementEntity s = new AccountStatementEntity();
        s.STATEMENT_ID = "1";
        s.DH0000 = "DZ0001";
        s.CTMC00 = "川味小馆";
        s.YSJE00 = "7200.00";
        return s;
    }

    @Test
    public void shortReceiptOffersTheRestAsDiscount() {
        CreateReceiptActivity a = open(CreateReceiptActivity.class, "decor://main/create_receipt");
        a.findViewById(R.id.save_inventory).performClick();
        // Saving before a statement is chosen stops at a toast.
        assertEquals("请选择对账单", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.select_receipt).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("__account_bean__", statementOne()));
        assertEquals("7200.00", text(a, R.id.amount));
        ((EditText) a.findViewById(R.id.amount)).setText("7000");
        a.findViewById(R.id.save_inventory).performClick();
        BaseDialog tips = (BaseDialog) ShadowDialog.getLatestDialog();
        // Confirming stores the 200 as SKYH00. Since 7000 + 200 covers the 7200 due, the
        // statement's ZT0000 becomes 5.
        tips.positiveBtn.performClick();
        assertTrue(Backend.idleUntil(a::isFinishing));
        // The receipt is found by its amount, stored with two decimals as "7000.00".
        Map<String, Object> receipt = server.store().find("receipts", "BCSK00", "7000.00");
        assertEquals("200.00", receipt.get("SKYH00"));
        assertEquals("5", server.store().find("statements", "STATEMENT_ID", "1").get("ZT0000"));
    }

    @Test
    public void typedDiscountIsTheOneStored() {
        CreateReceiptActivity a = open(CreateReceiptActivity.class, "decor://main/create_receipt");
        a.findViewById(R.id.select_receipt).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("__account_bean__", statementOne()));
        ((EditText) a.findViewById(R.id.amount)).setText("7100");
        ((EditText) a.findViewById(R.id.indiscount)).setText("100");
        // With the discount typed, 7100 + 100 = 7200 covers the amount, and no dialog is clicked
        // before the screen finishes.
        a.findViewById(R.id.save_inventory).performClick();
        assertTrue(Backend.idleUntil(a::isFinishing));
        assertEquals("100.00", server.store().find("receipts", "BCSK00", "7100.00").get("SKYH00"));
        assertEquals("5", server.store().find("statements", "STATEMENT_ID", "1").get("ZT0000"));
    }

    @Test
    public void receiptListShowsThisMonthsTotal() {
        ReceiptListActivity a = open(ReceiptListActivity.class, "decor://main/receipt_list");
        // Compares the shown total with total(null), the sum of every stored receipt formatted to
        // two decimals.
        assertTrue(Backend.idleUntil(() -> text(a, R.id.total_receipt).contains(total(null))));
        a.findViewById(R.id.tab_add).performClick();
        assertEquals("decor://main/create_receipt", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void paymentsGroupByPayeeAndPayingMarksReceipts() {
        PaymentListActivity list = open(PaymentListActivity.class, "decor://main/payment_list");
        // The payment list's total must contain the sum of the receipts whose ZT0000 is 已付款.
        assertTrue(Backend.idleUntil(() -> text(list, R.id.total_payment).contains(total("已付款"))));

        // The payee and the JBR000 value are passed in the route's query.
        PaymentDetailListActivity a = open(PaymentDetailListActivity.class, "decor://main/payment_detail_list?__payee__=张经理&__jbr000__=1");
        a.findViewById(R.id.apply_pay).performClick();
        // Paying with no row selected stops at a toast.
        assertEquals("请选择缴费项目", ShadowToast.getTextOfLatestToast());
        // A verification finished elsewhere reloads the list with the same payee and status: the rows stay.
        LoadView load = a.findViewById(R.id.loadView);
        assertTrue(Backend.idleUntil(() -> load.getStatus() == LoadView.Status.HAS_DATA));
        EventBus.getDefault().post(new RecoveryFinishVerifyEvent());
        // Idles for the whole of idleUntil's wait and ignores the result, so any reload the event
        // starts has finished before the status is read.
        Backend.idleUntil(() -> false);
        assertEquals(LoadView.Status.HAS_DATA, load.getStatus());
        // Selects every row, so the pay request covers each listed receipt, and receipt 1 must
        // then hold 已缴款.
        a.findViewById(R.id.select_all).performClick();
        a.findViewById(R.id.apply_pay).performClick();
        assertTrue(Backend.idleUntil(a::isFinishing));
        assertEquals("已缴款", server.store().find("receipts", "RECEIPT_ID", "1").get("ZT0000"));
    }

    @Test
    public void priceListDeletesThroughTheDialogFiltersByCustomerAndAddOpensTheForm() {
        ProductPriceListActivity a = open(ProductPriceListActivity.class, "decor://main/product_price_list?__restaurant_id__=1");
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Both prices for restaurant 1 must be laid out before one of them is deleted.
        assertTrue(Backend.idleUntil(() -> row(list, "四件套餐具") != null && row(list, "五件套餐具") != null));
        // The row's own delete button opens a BaseDialog, and its positive button sends the
        // delete.
        row(list, "五件套餐具").findViewById(R.id.delete).performClick();
        ((BaseDialog) ShadowDialog.getLatestDialog()).positiveBtn.performClick();
        assertTrue(Backend.idleUntil(() -> row(list, "五件套餐具") == null));
        assertNull(server.store().find("prices", "PRICE_ID", "2"));
        View filter = a.findViewById(R.id.layout_filter);
        a.findViewById(R.id.tab_filter).performClick();
        ((EditText) filter.findViewById(R.id.customer)).setText("湘里");
        filter.findViewById(R.id.apply).performClick();
        LoadView load = a.findViewById(R.id.loadView);
        assertTrue(Backend.idleUntil(() -> load.getStatus() == LoadView.Status.NO_DATA));
        a.findViewById(R.id.tab_add).performClick();
        // The add tab passes the list's restaurant id on to the form's route.
        assertEquals("decor://main/create_product_price?__restaurant_id__=1", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void newPriceChecksProductAndUnitThenIsStoredAndListed() {
        ProductPriceListActivity list = open(ProductPriceListActivity.class, "decor://main/product_price_list?__restaurant_id__=2");
        list.findViewById(R.id.tab_add).performClick();
        // Starts the form from the intent the list started, so it receives restaurant 2 the same
        // way the app would.
        CreateProductPriceActivity a = Robolectric.buildActivity(CreateProductPriceActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) a.findViewById(R.id.product_price)).setText("0.80");
        // Saving checks the product first, then the unit, and each check has its own toast.
        a.findViewById(R.id.save).performClick();
        assertEquals("请选择产品", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.product_name).performClick();
        pick("消毒筷子");
        a.findViewById(R.id.save).performClick();
        assertEquals("请选择计价单位", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.product_unit).performClick();
        pick("箱");
        a.findViewById(R.id.deafult_product).performClick();
        // Sets the default flag to 是, which the list row must then show in default_product.
        pick("是");
        a.findViewById(R.id.save).performClick();
        assertTrue(Backend.idleUntil(a::isFinishing));
        // The price saved for restaurant 2 must hold product 3, the unit 箱 and the price with two
        // decimals.
        Map<String, Object> price = server.store().find("prices", "CTID00", "2");
        assertEquals("3/箱/0.80", price.get("CPID00") + "/" + price.get("JJDW00") + "/" + price.get("JG0000"));
        // The list screen still behind the form must show the new price, and the wait covers its
        // reload.
        assertTrue(Backend.idleUntil(() -> row(list.findViewById(R.id.recyclerView), "消毒筷子") != null));
        assertEquals("是", ((TextView) row(list.findViewById(R.id.recyclerView), "消毒筷子").findViewById(R.id.default_product)).getText().toString());
    }
}
