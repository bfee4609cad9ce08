/*
 * Display and send settings for one connection, stored in the NetCommSettings table with one row
 * per connId.
 */
package cn.wandersnail.universaldebugging.data.entity

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "NetCommSettings")
class NetCommSettings : Cloneable {
    @PrimaryKey
    var connId = 0
    var showTimestamp = true
    var autoScroll = true
    var showReceiveSetting = true
    @NonNull
    var showEncoding = "hex"
    var showWrite = true
    var showWriteSetting = true
    @NonNull
    var writeEncoding = "hex"
    @NonNull
    var writeDelay = "10"

    /**
     * Makes a shallow copy with Object.clone. Every field is a primitive or an immutable String,
     * so the copy does not share mutable state with the original.
     */
    @NonNull
    public override fun clone(): NetCommSettings {
        return super.clone() as NetCommSettings
    }
}
