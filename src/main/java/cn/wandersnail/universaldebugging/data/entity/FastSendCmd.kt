package cn.wandersnail.universaldebugging.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 快捷发送命令
 */
@Entity(tableName = "FastSendCmd")
class FastSendCmd(
    val type: Int,
    var name: String = "",
    /**
     * encoding对应的index
     */
    var encoding: String,
    /**
     * 命令
     */
    var cmd: String,
    var index: Int = 0
) {
    /**
     * 唯一ID
     */
    @ColumnInfo(name = "_id")
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    /**
     * Because name and index are ignored, a renamed or reordered copy of the same command counts
     * as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FastSendCmd

        if (type != other.type) return false
        if (encoding != other.encoding) return false
        if (cmd != other.cmd) return false

        return true
    }

    /**
     * Built from the same three fields as equals, so equal commands share a hash.
     */
    override fun hashCode(): Int {
        var result = type
        result = 31 * result + encoding.hashCode()
        result = 31 * result + cmd.hashCode()
        return result
    }
}
