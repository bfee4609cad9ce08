/*
 * Sends one DocumentFile to a receiver at host and port using the header layout drawn below, then
 * streams its content and reports progress through sentBytes and state. startSend moves state from
 * IDLE to SENDING and hands the work to the executor. The executor task connects, writes the
 * header, waits for the receiver's six-byte acknowledgement, streams the file, and waits for the
 * receiver to close. The final state depends on the byte count written, not on whether an
 * exception occurred.
 */
package cn.wandersnail.universaldebugging.ui.tools.trans

import android.content.Context
import androidx.documentfile.provider.DocumentFile
import cn.wandersnail.commons.util.ByteUtils
import cn.wandersnail.commons.util.Logger
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.Executor

/**
 * 文件头格式：
 *
 *      2bytes            8bytes            2bytes       filenameLength  2bytes
 * +------------------+-------------------+-------------+---------------+---------+
 * |    head flag     | total file length | filename size |   filename    |   crc   |
 * +------------------+-------------------+-------------+---------------+---------+
 */
class FileSender(
    private val host: String,
    private val port: Int,
    val context: Context,
    private val executor: Executor,
    val file: DocumentFile,
) {
    /** 已发送字节数 */
    var sentBytes = 0L
        private set

    /** 发送的文件总大小 */
    val totalBytes = file.length()

    var state = TransState.IDLE
        private set

    /**
     * Created inside the executor task, while close may be called from another thread to break a
     * blocked connect or read.
     */
    private var socket: Socket? = null

    /** 关闭连接 */
    fun close() {
        try {
            socket?.close()
            socket = null
        } catch (e: Exception) {
            // ignore
        }
    }

    /**
     * Equality depends only on the file, so two senders of the same file to different hosts
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileSender) return false
        if (file != other.file) return false
        return true
    }

    override fun hashCode(): Int {
        return file.hashCode()
    }

    @Synchronized
    fun startSend() {
        // @Synchronized together with this check lets only the first call schedule work, since
        // state never returns to IDLE.
        if (state != TransState.IDLE) return
        state = TransState.SENDING
        executor.execute {
            try {
                socket = Socket()
                // Uses a 5000 ms connect timeout; a failure lands in the catch block below.
                socket!!.connect(InetSocketAddress(host, port), 5000)
                val output = socket!!.getOutputStream()
                context.contentResolver.openInputStream(file.uri)!!.use { input ->
                    val nameBytes = file.name!!.toByteArray(Charsets.UTF_8)
                    // Header size is 14 plus the name bytes: a 5-byte name gives 19 bytes, with
                    // the CRC computed over the first 17.
                    val head = ByteArray(2 + 8 + 2 + nameBytes.size + 2)
                    head[0] = 0xAA.toByte()
                    head[1] = 0xBB.toByte()
                    var offset = 2
                    // Uses the same ByteUtils flag as the receiver's parse, so the field widths
                    // and byte order agree.
                    val totalFileLengthBytes = ByteUtils.numberToBytes(false, totalBytes, 8)
                    totalFileLengthBytes.forEach {
                        head[offset++] = it
                    }
                    val nameLengthBytes = ByteUtils.numberToBytes(false, nameBytes.size, 2)
                    nameLengthBytes.forEach {
                        head[offset++] = it
                    }
                    nameBytes.forEach {
                        head[offset++] = it
                    }
                    val crcBytes = ByteUtils.numberToBytes(false, ByteUtils.calcCrc(head, 0, head.size - 2), 2)
                    crcBytes.forEach {
                        head[offset++] = it
                    }
                    output.write(head)
                    val receiveInput = socket!!.getInputStream()
                    val receiveBuffer = ByteArray(6)
                    val tail = byteArrayOf(0xAA.toByte(), 0xBB.toByte(), 0xCC.toByte(), 0xDD.toByte(), 0xEE.toByte(), 0xFF.toByte())
                    // Reads six-byte chunks until one equals the acknowledgement, which the
                    // receiver sends after its first read.
                    while (true) {
                        if (receiveInput.read(receiveBuffer) == -1) {
                            throw Exception("接收端出错")
                        }
                        // 接收到协议接收成功的标志
                        if (receiveBuffer.contentEquals(tail)) {
                            val buffer = ByteArray(1024 * 10)
                            var length: Int
                            // sentBytes grows with each write, so it can be polled as progress.
                            while (input.read(buffer).also { length = it } != -1) {
                                output.write(buffer, 0, length)
                                sentBytes += length
                            }
                            break
                        }
                    }
                    // After flushing, the task blocks until the receiver closes the socket, which
                    // it does once receivedBytes reaches totalBytes. State stays SENDING until
                    // then.
                    output.flush()
                    // 等待接收端关闭连接
                    while (receiveInput.read() != -1) {  }
                }
            } catch (e: Exception) {
                // ABORT is recorded only when fewer bytes than totalBytes were written.
                if (sentBytes < totalBytes) {
                    state = TransState.ABORT
                    Logger.e("FileSender", e.message, e)
                }
            } finally {
                close()
                // Any run that wrote all bytes ends COMPLETE, even if the drain loop then threw.
                if (sentBytes >= totalBytes) {
                    state = TransState.COMPLETE
                }
            }
        }
    }
}
