/*
 * Contract for a Bluetooth device entry that exposes its address, bond state, connection state,
 * name, RSSI and the underlying BluetoothDevice. The text and origin getters must not return null.
 */
package cn.wandersnail.universaldebugging.interfaces;

import android.bluetooth.BluetoothDevice;

import annotations.NonNull2;

public interface IBTDevice {
    @NonNull2
    String getAddress();
    
    boolean isBonded();
    
    boolean isConnected();
    
    @NonNull2
    String getName();
    
    int getRSSI();
    
    @NonNull2
    BluetoothDevice getOrigin();
}
