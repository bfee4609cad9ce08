/*
 * Room row for one value sent earlier. Type, encoding and value together form the key, so sending
 * the same value again maps to the same row.
 */
package cn.wandersnail.universaldebugging.data.entity

import androidx.annotation.NonNull
import androidx.room.Entity

@Entity(tableName = "WriteHistory", primaryKeys = ["type", "encoding", "value"])
class WriteHistory(
    val type: Int,
    @NonNull
    val encoding: String,
    @NonNull
    val value: String,
    val updateTime: Long
) {
    /**
     * Returns only value and leaves out type, encoding and updateTime.
     */
    override fun toString(): String {
        return value
    }
}
