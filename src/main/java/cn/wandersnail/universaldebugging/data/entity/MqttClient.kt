/*
 * Room entity for an MQTT client setting that can also pass between Android components as a
 * Parcelable. The Parcel constructor reads id, name, host, username and password in exactly the
 * order writeToParcel writes them, so both must change together. Equality and hashing depend on id
 * alone.
 */
package cn.wandersnail.universaldebugging.data.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class MqttClient() : Parcelable {
    /**
     * 标识
     */
    @PrimaryKey
    var id = 0L
    var name = ""
    var host = ""
    var username = ""
    var password = ""

    /**
     * A null string read back becomes empty, which keeps the properties non-null.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        name = parcel.readString() ?: ""
        host = parcel.readString() ?: ""
        username = parcel.readString() ?: ""
        password = parcel.readString() ?: ""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MqttClient

        // Name, host and credentials are ignored, so an edited copy still equals the client with
        // the same id.
        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(host)
        parcel.writeString(username)
        parcel.writeString(password)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR as Parcelable requires. newArray returns slots filled with null.
     */
    companion object CREATOR : Parcelable.Creator<MqttClient> {
        override fun createFromParcel(parcel: Parcel): MqttClient {
            return MqttClient(parcel)
        }

        override fun newArray(size: Int): Array<MqttClient?> {
            return arrayOfNulls(size)
        }
    }
}
