/*
 * Room row mapping a device address to a UUID. Because address is the key, each address holds at
 * most one UUID.
 */
package cn.wandersnail.universaldebugging.data.entity

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.util.UUID

@Entity(tableName = "service_uuid")
class ServiceUuid(
    @PrimaryKey
    @NonNull
    val address: String,
    @NonNull
    val uuid: UUID
)
