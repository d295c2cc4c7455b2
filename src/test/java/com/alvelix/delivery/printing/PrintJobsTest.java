package com.alvelix.delivery.printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alvelix.delivery.Backend;
import com.alvelix.delivery.R;
import com.alvelix.delivery.biz.bluetooth.BtService;
import com.alvelix.delivery.biz.bluetooth.print.PrintMsgEvent;
import com.alvelix.delivery.biz.bluetooth.print.PrintQueue;
import com.alvelix.delivery.biz.bluetooth.print.PrintUtil;
import com.alvelix.delivery.biz.bluetooth.print.bean.InventoryPrintBean;
import com.alvelix.delivery.biz.bluetooth.print.bean.PrintBean;
import com.alvelix.delivery.biz.bluetooth.print.bean.StatementPrintBean;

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

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The print jobs through BtService, with the intents and beans the printing screens build, onto
 * a stand-in printer that records the bytes.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintJobsTest {

    private final List<String> messages = new ArrayList<>();
    private Printer printer;
    private Context context;

    @BeforeClass
    public static void backend() {
        Backend.start();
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

    /** Starts the service as the screens do and waits for its report. */
    private String print(String action, Serializable bean) {
        Intent intent = new Intent(context, BtService.class);
        intent.setAction(action);
        Bundle extras = new Bundle();
        extras.putSerializable("printbean", bean);
        intent.putExtras(extras);
        Robolectric.buildService(BtService.class, intent).create().startCommand(0, 1);
        assertTrue(Backend.idleUntil(() -> {
            synchronized (messages) {
                return !messages.isEmpty();
            }
        }));
        return messages.get(0);
    }

    /** The slip as the delivery map screen builds it (MapNavigationActivity.makePrintBean). */
    static PrintBean slip(String company) {
        Context c = RuntimeEnvironment.getApplication();
        PrintBean bean = new PrintBean();
        bean.comanyName = company;
        bean.restaurantName = "川味小馆";
        bean.productList = new ArrayList<>();
        PrintBean.Product product = new PrintBean.Product();
        product.productName = "消毒餐具";
        product.deliveryNum = c.getString(R.string.delivery_spec_unit, "3", "箱", "36", "套");
        product.recycleNum = c.getString(R.string.delivery_spec_unit, "2", "箱", "24", "套");
        product.backNum = c.getString(R.string.delivery_spec_unit, "0", "箱", "0", "套");
        product.giveNum = c.getString(R.string.delivery_spec_unit, "0", "箱", "0", "套");
        bean.productList.add(product);
        bean.totalPrice = "54.00";
        bean.orderId = "PS20240601001";
        bean.balance = c.getString(R.string.unit_box, "5");
        bean.driver = "李师傅";
        bean.dateTime = "2024-06-01";
        bean.curMonthDeliveryNum = c.getString(R.string.unit_box, "12");
        return bean;
    }

    @Test
    public void printsDeliverySlip() {
        // The company name the home tab stores in the session (AccountService.setCompanyName).
        assertEquals("2:打印完成", print("action_print_test", slip("速洁餐具配送")));
        byte[] bytes = printer.bytes();
        assertEquals(0x1B, bytes[0]);
        assertEquals(0x40, bytes[1]);
        String text = printer.text();
        assertTrue(text, text.startsWith("速洁餐具配送\n配送单\n"));
        assertTrue(text, text.contains("客户：川味小馆\n单号：PS20240601001\n日期：2024-06-01\n司机：李师傅\n"));
        assertTrue(text, text.contains("\n消毒餐具\n"));
        assertTrue(text, printer.hasRow("  配送", "3箱（36套）", 32));
        assertTrue(text, printer.hasRow("  回收", "2箱（24套）", 32));
        assertTrue(text, printer.hasRow("合计金额：", "54.00元", 32));
        assertTrue(text, printer.hasRow("结存：", "5箱", 32));
        assertTrue(text, printer.hasRow("本月配送：", "12箱", 32));
        assertTrue(text, text.contains("\n--------------------------------\n"));
    }

    @Test
    public void printsStatementGroupedByProduct() {
        // As CustomerAccountStatementDetailActivity.makePrintBean groups the statement rows.
        StatementPrintBean bean = new StatementPrintBean();
        bean.dateRange = "2024-06-01至2024-06-30";
        bean.restaurantName = "川味小馆";
        bean.id = "DZ001";
        bean.productTotalList = new HashMap<>();
        StatementPrintBean.ProductTotal total = new StatementPrintBean.ProductTotal();
        total.productName = "消毒餐具";
        total.unitPrice = "1.5";
        total.productList = new ArrayList<>();
        for (String date : new String[]{"2024-06-01", "2024-06-08"}) {
            StatementPrintBean.Product line = new StatementPrintBean.Product();
            line.dateTime = date;
            line.productName = "消毒餐具";
            line.deliveryNum = "2";
            line.recycleNum = "1";
            line.unitPrice = "1.5";
            line.totalPrice = "36.00";
            line.spec = "12";
            total.productList.add(line);
        }
        total.boxNum = "4";
        total.setNum = "48";
        total.totalPrice = "72.00";
        bean.productTotalList.put("7", total);
        bean.totalPrice = "72.00";

        assertEquals("2:打印完成", print("action_print_statement", bean));
        String text = printer.text();
        assertTrue(text, text.contains("对账单\n"));
        assertTrue(text, text.contains("客户：川味小馆\n单号：DZ001\n日期：2024-06-01至2024-06-30\n"));
        assertTrue(text, text.contains("\n消毒餐具\n2024-06-01 "));
        assertTrue(text, printer.hasRow("2024-06-08", "配送2 回收1", 32));
        assertTrue(text, printer.hasRow("  单价1.5", "金额36.00", 32));
        assertTrue(text, printer.hasRow("小计", "4箱 48套", 32));
        assertTrue(text, printer.hasRow("单价1.5", "金额72.00", 32));
        assertTrue(text, printer.hasRow("总金额：", "72.00元", 32));
    }

    @Test
    public void printsInventory() {
        // As InventoryAdapter.makePrintBean fills it from the inventory row.
        InventoryPrintBean bean = new InventoryPrintBean();
        bean.restaurantName = "川味小馆";
        bean.dateTime = "2024-06-15";
        bean.mustNum = "30";
        bean.inventoryNum = "28";
        bean.profitAndLossNum = "-2";
        bean.transactionNo = "PD001";
        bean.inventoryer = "李师傅";
        bean.signer = "";

        assertEquals("2:打印完成", print("action_print_inventory", bean));
        String text = printer.text();
        assertTrue(text, text.contains("盘点单\n"));
        assertTrue(text, text.contains("客户：川味小馆\n单号：PD001\n日期：2024-06-15\n"));
        assertTrue(text, printer.hasRow("应存数量：", "30", 32));
        assertTrue(text, printer.hasRow("盘点数量：", "28", 32));
        assertTrue(text, printer.hasRow("盈亏数量：", "-2", 32));
        assertTrue(text, text.contains("盘点人：李师傅\n签收人：\n"));
        assertFalse(text, text.contains("电话"));
    }

    @Test
    public void printerThatDoesNotAnswerReportsFailure() throws IOException {
        printer.socket.close(); // the shadow socket then refuses to connect
        assertEquals("2:打印失败，请检查打印机", print("action_print_inventory", new InventoryPrintBean()));
        assertEquals(0, printer.bytes().length);
    }
}
