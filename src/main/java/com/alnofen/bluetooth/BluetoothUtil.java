/*
 * Answers two yes/no questions about the default Bluetooth adapter, whether it is on and whether
 * it is discoverable, and both answer false on a device that has no adapter.
 */
package com.alnofen.bluetooth;

import android.bluetooth.BluetoothAdapter;

public class BluetoothUtil {
    /*
     * return the current status of the Bluetooth adapter.
     */
    public static final boolean isBluetoothEnabled() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null)
            return false;
        else
            return bluetoothAdapter.isEnabled();
    }

    public static final boolean isBluetoothDiscoverable() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null)
            return false;
        else
            return bluetoothAdapter.getScanMode() == BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE;
    }
}
