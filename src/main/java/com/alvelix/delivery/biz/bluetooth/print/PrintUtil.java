/*
 * Reads and writes the printer settings in a private preferences file, applying writes
 * asynchronously. An unset address or name reads as empty and an unset width reads as 58, so
 * callers test for empty rather than null. isBondPrinter checks the saved address against the
 * adapter's bonded devices.
 */
package com.alvelix.delivery.biz.bluetooth.print;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Set;

/**
 * The saved printer settings: default printer address and name, and the paper width in mm.
 */
public class PrintUtil {

    private static final String FILE = "bluetooth_print";
    private static final String KEY_ADDRESS = "default_device_address";
    private static final String KEY_NAME = "default_device_name";
    private static final String KEY_WIDTH = "print_width";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getDefaultBluethoothDeviceAddress(Context context) {
        return prefs(context).getString(KEY_ADDRESS, "");
    }

    public static void setDefaultBluetoothDeviceAddress(Context context, String address) {
        // apply returns before the write reaches disk, but a later read of the same file already
        // sees the new value.
        prefs(context).edit().putString(KEY_ADDRESS, address).apply();
    }

    public static String getDefaultBluetoothDeviceName(Context context) {
        return prefs(context).getString(KEY_NAME, "");
    }

    public static void setDefaultBluetoothDeviceName(Context context, String name) {
        prefs(context).edit().putString(KEY_NAME, name).apply();
    }

    /** Whether the saved printer is among the adapter's bonded devices. */
    public static boolean isBondPrinter(Context context, BluetoothAdapter adapter) {
        String address = getDefaultBluethoothDeviceAddress(context);
        // No adapter, or no saved printer, returns false without querying bonded devices.
        if (adapter == null || TextUtils.isEmpty(address)) {
            return false;
        }
        Set<BluetoothDevice> bonded = adapter.getBondedDevices();
        if (bonded == null) {
            return false;
        }
        for (BluetoothDevice device : bonded) {
            // Compares the exact saved string with each bonded address, so a difference in letter
            // case does not match.
            if (address.equals(device.getAddress())) {
                return true;
            }
        }
        return false;
    }

    public static int getBluetoothPrintWidth(Context context) {
        // 58 is the width in mm that BtService passes to the maker when no width was ever saved.
        return prefs(context).getInt(KEY_WIDTH, 58);
    }

    public static void setBluetoothPrintWidth(Context context, int width) {
        prefs(context).edit().putInt(KEY_WIDTH, width).apply();
    }
}
