/*
 * Keeps a Bluetooth device's name and MAC address as plain strings so it can be stored and later
 * rebuilt into a BleDevice or SppDevice through the adapter. valueOf copies only the name and
 * address from an IBTDevice, and leaves connConfig null.
 */
package cn.wandersnail.universaldebugging.entity

import android.bluetooth.BluetoothAdapter
import cn.wandersnail.universaldebugging.interfaces.IBTDevice

/**
 * 蓝牙设备信息
 */
class SimpleBluetoothDevice {
    /**
     * 设备名
     */
    var name = ""

    /**
     * 设备mac地址
     */
    var address = ""

    var connConfig: BleAdvanceConnConfig? = null

    /**
     * 转BleDevice。
     * 能鉴别mac地址的正确性，所以不用担心抛异常
     */
    fun toBleDevice(adapter: BluetoothAdapter): BleDevice? {
        try {
            // getRemoteDevice throws for a malformed address; every throwable is caught and null
            // is returned, so callers must handle null.
            val device = BleDevice(adapter.getRemoteDevice(address)!!)
            device.setName(name)
            return device
        } catch (e: Throwable) {
        }
        return null
    }

    fun toSppDevice(adapter: BluetoothAdapter): SppDevice? {
        try {
            // This works the same way as toBleDevice, but the name is set through the property.
            val device = SppDevice(adapter.getRemoteDevice(address)!!)
            device.name = name
            return device
        } catch (e: Throwable) {
        }
        return null
    }
    
    companion object {
        fun valueOf(device: IBTDevice): SimpleBluetoothDevice {
            val simpleDevice = SimpleBluetoothDevice()
            simpleDevice.name = device.name
            simpleDevice.address = device.address
            return simpleDevice
        }
    }
}
