/*
 * Saved network connection (host, port, name, type, activeTime), stored by Room and passed between
 * components as a Parcelable. Identity rests on id alone: equals and hashCode compare only id. Two
 * objects with the same id but different hosts therefore count as equal in sets and maps.
 */
package cn.wandersnail.universaldebugging.data.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class NetConnection() : Parcelable {
    @PrimaryKey
    @ColumnInfo(name = "_id")
    var id: Int = 0
    @NonNull
    var host = ""
    @NonNull
    var port = ""
    @NonNull
    var name = ""
    var type = 0
    var activeTime: Long = 0

    /**
     * Fields are read in the order writeToParcel writes them: id, host, port, type, name,
     * activeTime. Changing the order on one side alone misaligns every later field. Null strings
     * become empty.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        host = parcel.readString() ?: ""
        port = parcel.readString() ?: ""
        type = parcel.readInt()
        name = parcel.readString() ?: ""
        activeTime = parcel.readLong()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NetConnection

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(host)
        parcel.writeString(port)
        parcel.writeInt(type)
        parcel.writeString(name)
        parcel.writeLong(activeTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NetConnection> {
        override fun createFromParcel(parcel: Parcel): NetConnection {
            return NetConnection(parcel)
        }

        override fun newArray(size: Int): Array<NetConnection?> {
            return arrayOfNulls(size)
        }
    }
}
