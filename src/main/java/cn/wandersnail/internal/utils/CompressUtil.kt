/*
 * Inflates a complete GZIP byte array in memory. Malformed input throws.
 */
package cn.wandersnail.internal.utils

import java.io.ByteArrayInputStream
import java.util.zip.GZIPInputStream

object CompressUtil {
    @JvmStatic
    fun decompressByGZIP(data: ByteArray): ByteArray {
        return GZIPInputStream(ByteArrayInputStream(data)).use { it.readBytes() }
    }
}
