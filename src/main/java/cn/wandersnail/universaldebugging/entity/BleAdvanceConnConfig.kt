/*
 * A Parcelable holder for BLE connection options: the auto-connect flag, the transport and the PHY
 * mask. They default to off, automatic transport and the 1M LE PHY. The parcel constructor reads
 * the fields in the same order that writeToParcel writes them, so both must change together.
 */
package cn.wandersnail.universaldebugging.entity

import android.bluetooth.BluetoothDevice
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.RequiresApi

class BleAdvanceConnConfig() : Parcelable {
    var autoConnect = false
    @RequiresApi(Build.VERSION_CODES.M)
    var transport = BluetoothDevice.TRANSPORT_AUTO
    @RequiresApi(Build.VERSION_CODES.O)
    var phy = BluetoothDevice.PHY_LE_1M_MASK

    constructor(parcel: Parcel) : this() {
        // The flag travels as one byte, written as 1 for true, and any nonzero byte reads back as
        // true.
        autoConnect = parcel.readByte() != 0.toByte()
        transport = parcel.readInt()
        phy = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (autoConnect) 1 else 0)
        parcel.writeInt(transport)
        parcel.writeInt(phy)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BleAdvanceConnConfig> {
        override fun createFromParcel(parcel: Parcel): BleAdvanceConnConfig {
            return BleAdvanceConnConfig(parcel)
        }

        override fun newArray(size: Int): Array<BleAdvanceConnConfig?> {
            return arrayOfNulls(size)
        }
    }


}
