/*
 * Stand-in for the maker's cn.wandersnail.bluetooth library (classic Bluetooth, SPP): the observer
 * of adapter, connection, read and write events. Written from its callers.
 */
package cn.wandersnail.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * Receives the events of {@link BTManager}. A method annotated with
 * {@code @RunOn(ThreadMode.MAIN)} is called on the main thread, any other on the thread that
 * raised the event.
 */
public interface EventObserver {
    /**
     * @param state one of BluetoothAdapter.STATE_*
     */
    default void onBluetoothAdapterStateChanged(int state) {
    }

    /**
     * @param state 0 disconnected, 1 connecting, 2 pairing, 3 paired, 4 connected, 5 released
     */
    default void onConnectionStateChanged(BluetoothDevice device, int state) {
    }

    default void onRead(BluetoothDevice device, byte[] value) {
    }

    default void onWrite(BluetoothDevice device, String tag, byte[] value, boolean success) {
    }
}
