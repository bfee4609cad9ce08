/* Stand-in for the maker's cn.wandersnail.ble library: observer of all connections, registered with
 * BleManager.registerObserver. Written from its callers. */
package cn.wandersnail.ble;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.UUID;

import ble.callbacks.CharacteristicReadCallback;
import ble.callbacks.CharacteristicWriteCallback;
import ble.callbacks.IndicationCallback;
import ble.callbacks.MtuCallback;
import ble.callbacks.NotificationCallback;
import ble.callbacks.PhyCallback;
import ble.callbacks.RssiCallback;

/**
 * Gets the results of requests that carry no callback of their own, and the connection events.
 * A method runs on the thread its ThreadMode annotation (cn.wandersnail.commons.poster) names,
 * else on the thread of the event (the main thread).
 */
public interface BleConnectionListener extends CharacteristicReadCallback, CharacteristicWriteCallback,
        NotificationCallback, IndicationCallback, MtuCallback, PhyCallback, RssiCallback {
    /** Read connectionState from the device. */
    default void onConnectionStateChanged(@NonNull Device device) {
    }

    /**
     * @param gattStatus status of BluetoothGattCallback.onConnectionStateChange
     */
    default void onConnectionError(@NonNull Device device, int gattStatus) {
    }

    /**
     * @param type Connection.TIMEOUT_TYPE_*
     */
    default void onConnectTimeout(@NonNull Device device, int type) {
    }

    /** A notification or indication arrived. */
    default void onCharacteristicChanged(@NonNull Device device, @NonNull UUID service, @NonNull UUID characteristic,
                                         @NonNull byte[] value) {
    }

    @Override
    default void onCharacteristicRead(@NonNull Request request, @NonNull byte[] value) {
    }

    @Override
    default void onCharacteristicWrite(@NonNull Request request, @NonNull byte[] value) {
    }

    @Override
    default void onNotificationChanged(@NonNull Request request, boolean isOpen) {
    }

    @Override
    default void onIndicationChanged(@NonNull Request request, boolean isOpen) {
    }

    @Override
    default void onMtuChanged(@NonNull Request request, int mtu) {
    }

    @Override
    default void onPhyChange(@NonNull Request request, int txPhy, int rxPhy) {
    }

    @Override
    default void onRssiRead(@NonNull Request request, int rssi) {
    }

    /**
     * @param failType Connection.REQUEST_FAIL_TYPE_*
     * @param gattStatus status from the GATT callback, or -1
     * @param value      the data of a write, else null
     */
    @Override
    default void onRequestFailed(@NonNull Request request, int failType, int gattStatus, @Nullable Object value) {
    }
}
