/*
 * Wraps a classic Bluetooth device with a signal strength so it can be listed, sorted, copied and
 * passed through a Parcel. Equality and hashing depend only on the wrapped device, so the signal
 * strength and the editable name never affect lookups in sets or maps. Connection state is read
 * from the connection that BTManager holds for the wrapped device.
 */
package cn.wandersnail.universaldebugging.entity

import android.bluetooth.BluetoothDevice
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import cn.wandersnail.bluetooth.BTManager
import cn.wandersnail.universaldebugging.interfaces.IBTDevice

/**
 * 经典蓝牙设备（SPP协议）
 */
class SppDevice(private val origin: BluetoothDevice, private val rssi: Int = -120) : IBTDevice, Comparable<SppDevice>,
    Cloneable, Parcelable {
    /**
     * Taken from the device once, when the object is built, with null becoming empty; it is not
     * written to the Parcel, so a restored copy takes its name from the device again.
     */
    private var name = origin.name ?: ""

    /**
     * Reads the fields in the order writeToParcel writes them; the !! throws if the Parcel holds a
     * null device.
     */
    constructor(source: Parcel) : this(
        source.readParcelable<BluetoothDevice>(BluetoothDevice::class.java.classLoader)!!,
        source.readInt()
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SppDevice) return false
        return origin == other.origin
    }

    override fun getAddress(): String {
        return origin.address
    }

    override fun getName(): String {
        return if (TextUtils.isEmpty(name)) "N/A" else name
    }

    override fun getOrigin(): BluetoothDevice {
        return origin
    }

    override fun getRSSI(): Int {
        return rssi
    }

    override fun hashCode(): Int {
        return origin.hashCode()
    }

    override fun isBonded(): Boolean {
        return origin.bondState == BluetoothDevice.BOND_BONDED
    }

    override fun isConnected(): Boolean {
        // The manager may have no connection for this device, and then the result is false.
        val connection = BTManager.getInstance().getConnection(origin)
        return connection != null && connection.isConnected()
    }

    fun setName(name: String) {
        this.name = name
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order here must match the order the Parcel constructor reads in.
        dest.writeParcelable(origin, 0)
        dest.writeInt(rssi)
    }

    override fun describeContents(): Int {
        return 0
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): SppDevice {
        // A shallow copy, so the clone shares the same wrapped device.
        return super.clone() as SppDevice
    }

    override fun compareTo(other: SppDevice): Int {
        // An rssi of 0 sorts first; otherwise stronger signals come first, so -40 precedes -70,
        // and equal values fall back to the displayed name.
        if (rssi == 0 && other.rssi != 0) {
            return -1
        }
        if (other.rssi == 0 && rssi != 0) {
            return 1
        }
        val ret = other.rssi.compareTo(rssi)
        return if (ret == 0) {
            getName().compareTo(other.getName())
        } else ret
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SppDevice> {
            override fun createFromParcel(source: Parcel): SppDevice {
                return SppDevice(source)
            }

            override fun newArray(size: Int): Array<SppDevice?> {
                return arrayOfNulls(size)
            }
        }
    }
}
