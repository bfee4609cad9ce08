/* Stand-in for the maker's cn.wandersnail.ble library: makes the Device object for a found device. Written from its callers. */
package cn.wandersnail.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface qxnxd {
    /**
     * @param scanResult null unless the LE scanner found the device
     * @return null to leave the device to the next creator
     */
    @Nullable
    Device create(@NonNull BluetoothDevice device, @Nullable ScanResult scanResult);
}
