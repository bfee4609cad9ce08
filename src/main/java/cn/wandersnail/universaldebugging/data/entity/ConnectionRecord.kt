/*
 * Room row keyed by a type-specific id string that holds a last-use time and a free-form data
 * string.
 */
package cn.wandersnail.universaldebugging.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 连接记录
 */
@Entity(tableName = "ConnectionRecord")
class ConnectionRecord(
    /**
     * [ConnType]
     */
    val type: Int,
    /**
     * 不同连接方式，对应的值不同
     */
    @PrimaryKey
    val id: String,
) {
    /**
     * 配置最后使用时间
     */
    var time: Long = 0
    var data: String = ""
}
