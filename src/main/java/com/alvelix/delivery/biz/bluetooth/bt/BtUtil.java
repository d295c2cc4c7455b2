/*
 * Wraps BluetoothAdapter calls so that a null adapter is ignored. Keeps a single registration of a
 * receiver for discovery, state, found-device, bond and pairing broadcasts. Discovery is restarted
 * rather than stacked, and unregistering swallows the error for a receiver that was never
 * registered.
 */
package com.alvelix.delivery.biz.bluetooth.bt;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;

/**
 * Bluetooth adapter helpers: state, discovery, and the receiver for the scan and bond broadcasts.
 */
public class BtUtil {

    public static boolean isOpen(BluetoothAdapter adapter) {
        // A null adapter counts as off.
        return adapter != null && adapter.isEnabled();
    }

    /** Starts a fresh discovery; one already running is cancelled first. */
    public static void searchDevices(BluetoothAdapter adapter) {
        if (adapter == null) {
            return;
        }
        // Cancelling first means a second call starts a new scan instead of leaving the old one
        // running.
        if (adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
        // Starting is asynchronous; progress arrives through the discovery broadcasts the receiver
        // is registered for.
        adapter.startDiscovery();
    }

    public static void cancelDiscovery(BluetoothAdapter adapter) {
        if (adapter != null && adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
    }

    public static void registerBluetoothReceiver(BroadcastReceiver receiver, Activity activity) {
        if (receiver == null || activity == null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        // Registered again on every call: the receiver is unregistered first so it is held once.
        unregisterBluetoothReceiver(receiver, activity);
        activity.registerReceiver(receiver, filter);
    }

    public static void unregisterBluetoothReceiver(BroadcastReceiver receiver, Activity activity) {
        if (receiver == null || activity == null) {
            return;
        }
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException;
            // catching it lets this call be repeated without harm.
            activity.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // not registered on this activity
        }
    }
}
