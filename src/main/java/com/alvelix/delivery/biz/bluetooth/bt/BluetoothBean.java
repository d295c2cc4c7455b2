/*
 * Pairs a device found by a scan with its name for the scan list; both public fields are null
 * until assigned.
 */
package com.alvelix.delivery.biz.bluetooth.bt;

import android.bluetooth.BluetoothDevice;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;

/**
 * A Bluetooth device found by a scan, as listed in the device scan dialog; name is the device's
 * own name (null when it has none).
 */
public class BluetoothBean extends ViewModel {
    public String name;
    public BluetoothDevice bluetoothDevice;
}
