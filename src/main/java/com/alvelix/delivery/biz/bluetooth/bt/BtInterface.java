/*
 * Holds six callbacks, matching the six actions in BtUtil's filter. Each gets the raw intent, so
 * the implementor reads extras such as the found device itself.
 */
package com.alvelix.delivery.biz.bluetooth.bt;

import android.content.Intent;

/**
 * Callbacks for the Bluetooth broadcasts registered through {@link BtUtil#registerBluetoothReceiver}.
 */
public interface BtInterface {

    void btStartDiscovery(Intent intent);

    void btFinishDiscovery(Intent intent);

    void btStatusChanged(Intent intent);

    void btFoundDevice(Intent intent);

    void btBondStatusChange(Intent intent);

    void btPairingRequest(Intent intent);
}
