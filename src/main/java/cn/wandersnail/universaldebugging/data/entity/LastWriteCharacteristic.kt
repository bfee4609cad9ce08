/*
 * Room row holding the service and characteristic UUIDs last written to for a device, with both
 * defaulting to a fixed UUID. The address is the primary key, so each address has at most one row.
 */
package cn.wandersnail.universaldebugging.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * 最后一次写入的特征值信息
 */
@Entity(tableName = "LastWriteCharacteristic")
class LastWriteCharacteristic(@PrimaryKey val address: String) {
    /**
     * Service
     */
    var service: UUID = UUID.fromString("00000000-0000-1000-8000-00805F9B34FB")
    /**
     * Characteristic
     */
    var characteristic: UUID = UUID.fromString("00000000-0000-1000-8000-00805F9B34FB")

    /**
     * All three fields are compared, so two objects for one address differ when their stored UUIDs
     * differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LastWriteCharacteristic) return false

        if (address != other.address) return false
        if (service != other.service) return false
        if (characteristic != other.characteristic) return false

        return true
    }

    override fun hashCode(): Int {
        var result = address.hashCode()
        result = 31 * result + service.hashCode()
        result = 31 * result + characteristic.hashCode()
        return result
    }
}
