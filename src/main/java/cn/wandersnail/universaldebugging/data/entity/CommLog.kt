package cn.wandersnail.universaldebugging.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 通信记录
 */
@Entity(tableName = "CommLog")
class CommLog(
    /**
     * [CommType]
     */
    val type: Int,
    /**
     * 创建时间
     */
    val createTime: Long,
    /**
     * 通信内容颜色
     */
    val color: Int,
    /**
     * 通信内容
     */
    val content: String) {
    /**
     * 记录ID
     */
    @ColumnInfo(name = "_id")
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L
    /**
     * 创建日期
     */
    var createDate: String = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(createTime)
}
