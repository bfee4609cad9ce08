/*
 * Room type converters that map Date to an epoch-millisecond Long, Boolean to a 0/1 Int and UUID
 * to its string form, with each pair reversing the other.
 */
package cn.wandersnail.universaldebugging.data.converter

import androidx.room.TypeConverter
import java.util.Date
import java.util.UUID

class DataConverter {

    @TypeConverter
    fun toDate(timestamp: Long?): Date? {
        return if (timestamp == null) null else Date(timestamp)
    }

    @TypeConverter
    fun toTimestamp(date: Date?): Long? {
        return date?.time
    }
    
    @TypeConverter
    fun toBoolean(value: Int?): Boolean{
        // A null, or any value other than 1 such as 2, reads back as false.
        return value?.let { it == 1 } ?: false
    }

    @TypeConverter
    fun toInteger(bool: Boolean): Int {
        return if (bool) 1 else 0
    }

    @TypeConverter
    fun toString(uuid: UUID): String {
        return uuid.toString()
    }

    @TypeConverter
    fun toUUID(s: String): UUID {
        return UUID.fromString(s)
    }
}
