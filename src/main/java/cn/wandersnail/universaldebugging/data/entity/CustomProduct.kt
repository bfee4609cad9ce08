package cn.wandersnail.universaldebugging.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 自定义USB设备配置
 *
 */
@Entity(tableName = "CustomProduct")
class CustomProduct(
    /**
     * 厂商ID
     */
    val vid: Int,
    /**
     * 产品ID
     */
    val pid: Int,
    /**
     * 驱动类名称
     */
    val driver: String,
    /**
     * 驱动类的绝对路径
     */
    val driverClassName: String
){
    /**
     * 唯一ID
     */
    @ColumnInfo(name = "_id")
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    /**
     * Because id and driver are left out, two rows that differ only in those fields compare equal.
     * Requiring the exact runtime class means no subclass instance ever equals a CustomProduct.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CustomProduct

        if (vid != other.vid) return false
        if (pid != other.pid) return false
        if (driverClassName != other.driverClassName) return false

        return true
    }

    /**
     * 通过VID、PID和驱动类名计算
     */
    override fun hashCode(): Int {
        // Combines the same three fields as equals with a multiplier of 31, so equal products
        // share a hash.
        var result = vid
        result = 31 * result + pid
        result = 31 * result + driverClassName.hashCode()
        return result
    }
}
