/*
 * Room row for one MQTT topic subscription with its QoS, linked to a client through clientId. The
 * same object can be passed between Android components as a Parcelable.
 */
package cn.wandersnail.universaldebugging.data.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class MqttSubscription() : Parcelable {
    /**
     * When left at 0, Room assigns a new id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var clientId = 0L
    @NonNull
    var topic = ""
    var qos = 0

    /**
     * Fields are read in exactly the order writeToParcel writes them (id, clientId, qos, topic). A
     * null topic becomes an empty string.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        clientId = parcel.readLong()
        qos = parcel.readInt()
        topic = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeLong(clientId)
        parcel.writeInt(qos)
        parcel.writeString(topic)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MqttSubscription> {
        override fun createFromParcel(parcel: Parcel): MqttSubscription {
            return MqttSubscription(parcel)
        }

        override fun newArray(size: Int): Array<MqttSubscription?> {
            return arrayOfNulls(size)
        }
    }
}
