package cn.wandersnail.universaldebugging.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * 最后一次收到指示的特征值信息
 */
@Entity(tableName = "LastIndicateCharacteristic")
class LastIndicateCharacteristic(val address: String) {
    /**
     * 记录ID
     */
    @ColumnInfo(name = "_id")
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    /**
     * Service
     */
    var service: UUID = UUID.fromString("00000000-0000-1000-8000-00805F9B34FB")
    /**
     * Characteristic
     */
    var characteristic: UUID = UUID.fromString("00000000-0000-1000-8000-00805F9B34FB")

    /**
     * The id is ignored, so two stored rows with the same address, service and characteristic
     * compare equal. The is-check also admits subclasses.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LastIndicateCharacteristic) return false

        if (address != other.address) return false
        if (service != other.service) return false
        if (characteristic != other.characteristic) return false

        return true
    }

    /**
     * Hashes the same three fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = address.hashCode()
        result = 31 * result + service.hashCode()
        result = 31 * result + characteristic.hashCode()
        return result
    }
}
