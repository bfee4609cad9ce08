/*
 * Holds bytes to write together with the name of the encoding they use.
 */
package cn.wandersnail.universaldebugging.entity

data class WriteData(val encoding: String, val value: ByteArray) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WriteData) return false
        if (encoding != other.encoding) return false
        if (!value.contentEquals(other.value)) return false
        return true
    }

    override fun hashCode(): Int {
        // Hashes the array by content so that equal instances give equal hashes, matching equals
        // above.
        return encoding.hashCode() * 31 + value.contentHashCode()
    }
}
