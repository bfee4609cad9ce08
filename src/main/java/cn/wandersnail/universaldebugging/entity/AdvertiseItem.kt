/*
 * An advertising data item whose equality and hash compare the value bytes by content.
 */
package cn.wandersnail.universaldebugging.entity

/**
 * description: 广播AD项数据实体类
 * @param len AD项的长度，包括第一字节的类型
 * @param type AD类型
 * @param value 除第一字节类型外的数据
 */
data class AdvertiseItem(var len: Int, var type: Byte, var value: ByteArray) {
    /**
     * This replaces the data-class default, which would compare the ByteArray by reference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdvertiseItem) return false
        if (len != other.len) return false
        if (type != other.type) return false
        if (!value.contentEquals(other.value)) return false
        return true
    }

    /**
     * Items that are equal under equals get the same hash, since both use content.
     */
    override fun hashCode(): Int {
        var result = len
        result = 31 * result + type
        result = 31 * result + value.contentHashCode()
        return result
    }
}
