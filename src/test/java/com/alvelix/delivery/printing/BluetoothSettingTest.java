package com.alvelix.delivery.printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvelix.delivery.Backend;
import com.alvelix.delivery.R;
import com.alvelix.delivery.Session;
import com.alvelix.delivery.biz.bluetooth.print.PrintQueue;
import com.alvelix.delivery.biz.bluetooth.print.PrintUtil;
import com.alvelix.delivery.common.utils.SharePreferenceUtils;
import com.alvelix.delivery.ui.BluetoothSettingActivity;
import com.alvelix.delivery.ui.dialog.DeviceScanDialog;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The printer settings from the My tab, and the scan dialog they open. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothSettingTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void close() {
        PrintQueue.getQueue(context).disconnect();
    }

    private BluetoothSettingActivity open() {
        Session.login("13800000001");
        return Robolectric.buildActivity(BluetoothSettingActivity.class).setup().get();
    }

    /** Taps the list row showing this text in the dialog. */
    private static void tapRow(Dialog dialog, String text) {
        RecyclerView list = dialog.findViewById(R.id.list_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holds(list.getChildAt(i), text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static boolean holds(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void widthAndAmountSwitchShapeTheSlip() throws Exception {
        Printer printer = new Printer("00:11:22:33:44:66", "PT-380", true);
        PrintUtil.setDefaultBluetoothDeviceAddress(context, "00:11:22:33:44:66");
        PrintUtil.setDefaultBluetoothDeviceName(context, "PT-380");
        BluetoothSettingActivity activity = open();
        assertEquals("PT-380", ((TextView) activity.findViewById(R.id.default_printer)).getText().toString());
        TextView paper = activity.findViewById(R.id.paper_size);
        assertEquals("58mm", paper.getText().toString());
        CheckBox money = activity.findViewById(R.id.money_switcher);
        assertTrue(money.isChecked());

        paper.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        tapRow(dialog, "80mm");
        dialog.findViewById(R.id.positive).performClick();
        assertEquals("80mm", paper.getText().toString());
        assertEquals(80, PrintUtil.getBluetoothPrintWidth(context));
        money.performClick();
        assertEquals("off", SharePreferenceUtils.getDataFromSharePreference("decor", "__money_print_swicher__", ""));

        PrintJobsTest.printSlip();
        assertTrue(Backend.idleUntil(() -> printer.text().contains("签收人")));
        String text = printer.text();
        assertTrue(text, printer.hasRow("  配送", "30箱（3000套）", 48));
        assertTrue(text, printer.hasRow("本月配送：", PrintJobsTest.MONTH_DELIVERED, 48));
        assertFalse(text, text.contains("合计金额"));
        assertFalse(text, text.contains("3600.00"));
    }

    @Test
    public void scanBondsAndSavesThePickedPrinter() throws Exception {
        Printer printer = new Printer("00:11:22:33:44:77", "PT-210", false);
        BluetoothSettingActivity activity = open();
        activity.findViewById(R.id.default_printer).performClick();
        Dialog scan = ShadowDialog.getLatestDialog();
        assertTrue(scan instanceof DeviceScanDialog);
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());

        Intent found = new Intent(BluetoothDevice.ACTION_FOUND);
        found.putExtra(BluetoothDevice.EXTRA_DEVICE, printer.device);
        activity.sendBroadcast(found);
        shadowOf(Looper.getMainLooper()).idle();
        scan.findViewById(R.id.positive).performClick();
        assertEquals("请选择一个设备", ShadowToast.getTextOfLatestToast());

        tapRow(scan, "PT-210");
        scan.findViewById(R.id.positive).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", PrintUtil.getDefaultBluethoothDeviceAddress(context));

        printer.bond(true);
        Intent bonded = new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        bonded.putExtra(BluetoothDevice.EXTRA_DEVICE, printer.device);
        activity.sendBroadcast(bonded);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00:11:22:33:44:77", PrintUtil.getDefaultBluethoothDeviceAddress(context));
        assertEquals("PT-210", ((TextView) activity.findViewById(R.id.default_printer)).getText().toString());
        assertFalse(scan.isShowing());
    }
}
