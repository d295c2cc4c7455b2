package com.alvelix.delivery.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.alvelix.delivery.Backend;
import com.alvelix.delivery.R;
import com.alvelix.delivery.Session;
import com.alvelix.delivery.bridge.network.bean.response.AccountStatementEntity;
import com.alvelix.delivery.ui.base.BaseDialog;
import com.alvelix.delivery.ui.finance.CreateAccountStatementActivity;
import com.alvelix.delivery.ui.finance.CreateProductPriceActivity;
import com.alvelix.delivery.ui.finance.CreateReceiptActivity;
import com.alvelix.delivery.ui.finance.PaymentDetailListActivity;
import com.alvelix.delivery.ui.finance.PaymentListActivity;
import com.alvelix.delivery.ui.finance.ReceiptListActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
        Session.login("13800000001");
    }

    /** The sum of the stored receipts in that status (any status when null), as the lists show it. */
    private static String total(String status) {
        double sum = 0;
        for (Map<String, Object> r : server.store().rows("receipts", r -> status == null || status.equals(r.get("ZT0000")))) {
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

    @Test
    public void newStatementNeedsARestaurantThenIsStored() {
        CreateAccountStatementActivity a = open(CreateAccountStatementActivity.class, "decor://main/create_account_statement");
        a.findViewById(R.id.save_inventory).performClick();
        assertEquals("请选择配送餐厅", ShadowToast.getTextOfLatestToast());

        Intent picked = new Intent().putExtra("__store_name__", "川味小馆").putExtra("__store_id__", "1");
        a.findViewById(R.id.select_restaurant).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, picked);
        ((EditText) a.findViewById(R.id.remarks)).setText("月结");
        a.findViewById(R.id.save_inventory).performClick();
        assertTrue(Backend.idleUntil(a::isFinishing));
        Map<String, Object> saved = server.store().find("statements", "BZ0000", "月结");
        assertEquals("1", saved.get("CTID00"));
        assertEquals(text(a, R.id.select_start_date), saved.get("KSRQ00"));
    }

    private static AccountStatementEntity statementOne() {
        AccountStatementEntity s = new AccountStatementEntity();
        s.STATEMENT_ID = "1";
        s.DH0000 = "DZ0001";
        s.CTMC00 = "川味小馆";
        s.YSJE00 = "360.00";
        return s;
    }

    @Test
    public void shortReceiptOffersTheRestAsDiscount() {
        CreateReceiptActivity a = open(CreateReceiptActivity.class, "decor://main/create_receipt");
        a.findViewById(R.id.save_inventory).performClick();
        assertEquals("请选择对账单", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.select_receipt).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("__account_bean__", statementOne()));
        assertEquals("360.00", text(a, R.id.amount));
        ((EditText) a.findViewById(R.id.amount)).setText("300");
        a.findViewById(R.id.save_inventory).performClick();
        BaseDialog tips = (BaseDialog) ShadowDialog.getLatestDialog();
        tips.positiveBtn.performClick();
        assertTrue(Backend.idleUntil(a::isFinishing));
        Map<String, Object> receipt = server.store().find("receipts", "BCSK00", "300.00");
        assertEquals("60.00", receipt.get("SKYH00"));
        assertEquals("5", server.store().find("statements", "STATEMENT_ID", "1").get("ZT0000"));
    }

    @Test
    public void receiptListShowsThisMonthsTotal() {
        ReceiptListActivity a = open(ReceiptListActivity.class, "decor://main/receipt_list");
        assertTrue(Backend.idleUntil(() -> text(a, R.id.total_receipt).contains(total(null))));
        a.findViewById(R.id.tab_add).performClick();
        assertEquals("decor://main/create_receipt", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void paymentsGroupByPayeeAndPayingMarksReceipts() {
        PaymentListActivity list = open(PaymentListActivity.class, "decor://main/payment_list");
        assertTrue(Backend.idleUntil(() -> text(list, R.id.total_payment).contains(total("已付款"))));

        PaymentDetailListActivity a = open(PaymentDetailListActivity.class, "decor://main/payment_detail_list?__payee__=张经理&__jbr000__=1");
        a.findViewById(R.id.apply_pay).performClick();
        assertEquals("请选择缴费项目", ShadowToast.getTextOfLatestToast());
        Backend.idleUntil(() -> false);
        a.findViewById(R.id.select_all).performClick();
        a.findViewById(R.id.apply_pay).performClick();
        assertTrue(Backend.idleUntil(a::isFinishing));
        assertEquals("已缴款", server.store().find("receipts", "RECEIPT_ID", "1").get("ZT0000"));
    }

    @Test
    public void newPriceChecksProductFirst() {
        CreateProductPriceActivity a = open(CreateProductPriceActivity.class, "decor://main/create_product_price?__restaurant_id__=1");
        ((EditText) a.findViewById(R.id.product_price)).setText("1.50");
        a.findViewById(R.id.save).performClick();
        assertEquals("请选择产品", ShadowToast.getTextOfLatestToast());
    }
}
