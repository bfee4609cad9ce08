/*
 * Room row holding one quick-send MQTT message (topic, payload, QoS, retained flag), linked to its
 * client through clientId.
 */
package cn.wandersnail.universaldebugging.data.entity

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class MqttFastSendMessage {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var clientId: Long = 0
    var index: Int = 0
    var qos = 0
    var retained = false
    @NonNull
    var topic = ""
    @NonNull
    var msg = ""
}
