/*
 * Stand-in for the maker's cn.wandersnail.bluetooth library (classic Bluetooth, SPP): the result
 * of one Connection.write. Written from its callers.
 */
package cn.wandersnail.bluetooth;

import android.bluetooth.BluetoothDevice;

public interface WriteCallback {
    void onWrite(BluetoothDevice device, String tag, byte[] value, boolean success);
}
