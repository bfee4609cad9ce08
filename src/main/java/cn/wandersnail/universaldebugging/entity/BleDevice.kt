/*
 * Wraps a BluetoothDevice as the ble library's Device and also exposes it through IBTDevice and
 * Parcelable. writeToParcel only delegates to the superclass. The parcel constructor expects the
 * BluetoothDevice parcelable to come first, then passes the remaining data to readFromParcel.
 */
package cn.wandersnail.universaldebugging.entity

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.os.Parcel
import android.os.Parcelable
import cn.wandersnail.ble.Device
import cn.wandersnail.universaldebugging.interfaces.IBTDevice

/**
 * description: BluetoothDevice封装
 */
class BleDevice(originDevice: BluetoothDevice) : Device(originDevice), Parcelable, IBTDevice {
    override fun getOrigin(): BluetoothDevice = originDevice

    @SuppressLint("MissingPermission")
    override fun getRSSI(): Int = rssi

    @SuppressLint("MissingPermission")
    override fun isBonded(): Boolean {
        // A device that is still bonding counts as not bonded.
        return originDevice.bondState == BluetoothDevice.BOND_BONDED
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
    }

    /**
     * The !! throws if the parcel yields a null device.
     */
    constructor(source: Parcel) : this(
        source.readParcelable(BluetoothDevice::class.java.classLoader)!!
    ) {
        readFromParcel(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BleDevice?> = object : Parcelable.Creator<BleDevice?> {
            override fun createFromParcel(source: Parcel): BleDevice? {
                return BleDevice(source)
            }

            override fun newArray(size: Int): Array<BleDevice?> {
                return arrayOfNulls(size)
            }
        }
    }
}
