/*
 * Stand-in for the maker's cn.wandersnail.bluetooth library (classic Bluetooth, SPP): listener of
 * device discovery. Written from its callers.
 */
package cn.wandersnail.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * Called on the main thread. Error codes: 0 no location permission, 1 location service off,
 * 2 discovery could not start, 3 no BLUETOOTH_SCAN permission, 4 no BLUETOOTH_CONNECT permission.
 */
public abstract class bymy {
    public void onDiscoveryStart() {
    }

    public void onDiscoveryStop() {
    }

    public void onDeviceFound(BluetoothDevice device, int rssi) {
    }

    public void onDiscoveryError(int errorCode, String errorMsg) {
    }
}
