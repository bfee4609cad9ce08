/*
 * Implements qxnxd by wrapping each BluetoothDevice in a BleDevice, ignoring the ScanResult.
 */
package cn.wandersnail.universaldebugging.entity

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import cn.wandersnail.ble.Device
import cn.wandersnail.ble.qxnxd

class BleDeviceCreator: qxnxd {
    override fun create(device: BluetoothDevice, result: ScanResult?): Device {
        return BleDevice(device)
    }
}
