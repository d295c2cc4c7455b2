package com.alvelix.delivery.printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvelix.delivery.Backend;
import com.alvelix.delivery.R;
import com.alvelix.delivery.Session;
import com.alvelix.delivery.biz.bluetooth.BtService;
import com.alvelix.delivery.biz.bluetooth.print.PrintMsgEvent;
import com.alvelix.delivery.biz.bluetooth.print.PrintQueue;
import com.alvelix.delivery.biz.bluetooth.print.PrintUtil;
import com.alvelix.delivery.ui.InventoryActivity;
import com.alvelix.delivery.ui.MapNavigationActivity;
import com.alvelix.delivery.ui.customer.CustomerAccountStatementDetailActivity;
import com.alvelix.delivery.ui.dialog.DeviceScanDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** The print buttons of the delivery map, statement and inventory screens, onto a stand-in printer. */
@RunWith(RobolectricTestRunner.class)
public class PrintJobsTest {

    private static StubServer server;
    private static final String TODAY = StubServer.today("yyyy-MM-dd");
    /** 湘里人家's 本月配送: delivered boxes only, PS0005's 1 when four days back is this month (PS0002 is 待配送). */
    static final String MONTH_DELIVERED = java.time.LocalDate.now().minusDays(4).toString().startsWith(StubServer.today("yyyy-MM")) ? "1箱" : "0箱";
    private final List<String> messages = new ArrayList<>();
    private Printer printer;
    private Context context;

    @BeforeClass
    public static void backend() {
        server = Backend.start();
    }

    @Before
    public void printer() throws IOException {
        context = RuntimeEnvironment.getApplication();
        printer = new Printer("00:11:22:33:44:55", "PT-210", true);
        PrintUtil.setDefaultBluetoothDeviceAddress(context, "00:11:22:33:44:55");
        PrintUtil.setDefaultBluetoothDeviceName(context, "PT-210");
        EventBus.getDefault().register(this);
    }

    @After
    public void close() {
        EventBus.getDefault().unregister(this);
        PrintQueue.getQueue(context).disconnect();
    }

    @Subscribe
    public void on(PrintMsgEvent event) {
        synchronized (messages) {
            messages.add(event.type + ":" + event.msg);
        }
    }

    static <T extends Activity> T open(Class<T> type, String route) {
        return Robolectric.buildActivity(type, new Intent(Intent.ACTION_VIEW, Uri.parse(route))).setup().get();
    }

    /** Opens seed transport 2 (湘里人家, 30 boxes; 260 boxes in stock) on the delivery map and prints its slip. */
    static void printSlip() {
        pressPrintOnTheMap();
        runStartedService();
    }

    private static void pressPrintOnTheMap() {
        MapNavigationActivity map = open(MapNavigationActivity.class,
                "decor://main/map_nav?__transport_id__=2&__loading_id__=1&__restaurant_id__=2");
        View print = map.findViewById(R.id.print_order);
        assertTrue(Backend.idleUntil(() -> print.getVisibility() == View.VISIBLE));
        print.performClick();
    }

    /** Runs the print service that the screen started, as the system would. */
    private static void runStartedService() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] started = new Intent[1];
        assertTrue(Backend.idleUntil(() -> (started[0] = app.getNextStartedService()) != null));
        Robolectric.buildService(BtService.class, started[0]).create().startCommand(0, 1);
    }

    /** The service's report of the print. */
    private String report() {
        assertTrue(Backend.idleUntil(() -> {
            synchronized (messages) {
                return !messages.isEmpty();
            }
        }));
        return messages.get(0);
    }

    @Test
    public void printsDeliverySlipFromTheMap() {
        Session.login("13800000002");
        printSlip();
        assertEquals("2:打印完成", report());
        byte[] bytes = printer.bytes();
        assertEquals(0x1B, bytes[0]);
        assertEquals(0x40, bytes[1]);
        String text = printer.text();
        assertTrue(text, text.contains("配送单\n客户：湘里人家\n单号：PS0002\n日期：" + TODAY + "\n司机：李师傅\n"));
        assertTrue(text, text.contains("\n四件套餐具\n"));
        assertTrue(text, printer.hasRow("  配送", "30箱（3000套）", 32));
        assertTrue(text, printer.hasRow("  回收", "25箱（2500套）", 32));
        assertTrue(text, printer.hasRow("合计金额：", "3600.00元", 32));
        assertTrue(text, printer.hasRow("结存：", "260箱", 32));
        assertTrue(text, printer.hasRow("本月配送：", MONTH_DELIVERED, 32));
        assertTrue(text, text.contains("\n--------------------------------\n"));
    }

    @Test
    public void printsStatementGroupedByProduct() {
        // Statement 1 of 川味小馆 reaching today, with its transport of today delivered: its rows
        // are 四件套餐具 of today and yesterday and 五件套餐具 of today.
        Map<String, Object> statement = server.store().find("statements", "STATEMENT_ID", "1");
        statement.put("JSRQ00", TODAY);
        server.store().find("transports", "TRANSPORT_ID", "1").put("PSZT00", "1");
        String yesterday = LocalDate.parse(TODAY).minusDays(1).toString();
        Session.login("13900000001");
        CustomerAccountStatementDetailActivity screen = open(CustomerAccountStatementDetailActivity.class,
                "decor://main/customer_account_statement_detail?__statement_id__=1");
        TextView number = screen.findViewById(R.id.statement_id);
        assertTrue(Backend.idleUntil(() -> number.getText().toString().equals("DZ0001")));
        screen.findViewById(R.id.print).performClick();
        runStartedService();

        assertEquals("2:打印完成", report());
        String text = printer.text();
        assertTrue(text, text.contains("对账单\n客户：川味小馆\n单号：DZ0001\n日期：" + statement.get("KSRQ00") + "至" + TODAY + "\n"));
        assertTrue(text, text.contains("\n四件套餐具\n" + TODAY + " "));
        assertTrue(text, printer.hasRow(TODAY, "配送50 回收40", 32));
        assertTrue(text, printer.hasRow("  单价1.20", "金额6000.00", 32));
        assertTrue(text, printer.hasRow(yesterday, "配送60 回收55", 32));
        assertTrue(text, printer.hasRow("  单价1.20", "金额7200.00", 32));
        assertTrue(text, printer.hasRow("小计", "110箱 11000套", 32));
        assertTrue(text, printer.hasRow("单价1.20", "金额13200.00", 32));
        assertTrue(text, text.contains("\n五件套餐具\n" + TODAY + " "));
        assertTrue(text, printer.hasRow("小计", "20箱 1600套", 32));
        assertTrue(text, printer.hasRow("总金额：", "15600.00元", 32));
    }

    @Test
    public void printsInventoryFromItsRow() {
        Session.login("13800000001");
        InventoryActivity screen = open(InventoryActivity.class, "decor://main/inventory");
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertTrue(Backend.idleUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.findViewById(R.id.printer) != null;
        }));
        list.findViewById(R.id.printer).performClick();
        runStartedService();

        assertEquals("2:打印完成", report());
        String text = printer.text();
        String day = LocalDate.parse(TODAY).minusDays(2).toString();
        assertTrue(text, text.contains("盘点单\n客户：川味小馆\n单号：PD0001\n日期：" + day + "\n"));
        assertTrue(text, printer.hasRow("应存数量：", "120", 32));
        assertTrue(text, printer.hasRow("盘点数量：", "118", 32));
        assertTrue(text, printer.hasRow("盈亏数量：", "-2", 32));
        assertTrue(text, text.contains("盘点人：张经理\n签收人：\n"));
    }

    @Test
    public void printWithoutPrinterOrBluetoothStartsNoJob() {
        Session.login("13900000001");
        CustomerAccountStatementDetailActivity screen = open(CustomerAccountStatementDetailActivity.class,
                "decor://main/customer_account_statement_detail?__statement_id__=1");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        screen.findViewById(R.id.print).performClick();
        assertEquals("蓝牙被关闭请打开...", ShadowToast.getTextOfLatestToast());
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());

        PrintUtil.setDefaultBluetoothDeviceAddress(context, "");
        screen.findViewById(R.id.print).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DeviceScanDialog);
        assertNull(app.getNextStartedService());
    }

    @Test
    public void slipWithBluetoothOffAsksToTurnItOn() {
        Session.login("13800000002");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        pressPrintOnTheMap();
        assertEquals("蓝牙被关闭请打开...", ShadowToast.getTextOfLatestToast());
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void printerThatDoesNotAnswerReportsFailure() throws IOException {
        printer.socket.close(); // the shadow socket then refuses to connect
        Session.login("13800000002");
        printSlip();
        assertEquals("2:打印失败，请检查打印机", report());
        assertEquals(0, printer.bytes().length);
    }
}
