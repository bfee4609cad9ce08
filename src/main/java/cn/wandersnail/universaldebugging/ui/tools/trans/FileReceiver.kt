/*
 * Receives one file over a connected socket, parsing the header that FileSender writes, saving the
 * payload under the public Downloads folder and exposing progress through read-only fields.
 * processReceive blocks on the socket until the declared byte count arrives, the peer closes, or
 * an error occurs. It then closes the socket and the output stream. State moves from IDLE to
 * RECEIVING and ends as COMPLETE or ABORT. Calling close from elsewhere while a read is blocked
 * makes that read throw, which ends the transfer as ABORT.
 */
package cn.wandersnail.universaldebugging.ui.tools.trans

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import cn.wandersnail.commons.util.ByteUtils
import cn.wandersnail.commons.util.FileUtils
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.internal.utils.AppInfoUtil
import cn.wandersnail.universaldebugging.util.Utils
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.net.Socket

class FileReceiver(val context: Context, var socket: Socket?) {
    /** 目标文件名称 */
    var fileName: String? = null
        private set

    /** 当前接收到的字节数 */
    var receivedBytes: Long = 0L
        private set

    /** 文件是否已存在，跳过了 */
    var skiped = false
        private set

    /** 总字节数 */
    var totalBytes = 0L
        private set
    
    var state = TransState.IDLE
        private set

    /** 关闭连接 */
    fun close() {
        try {
            socket?.close()
            socket = null
        } catch (e: Exception) {
            // ignore
        }
    }

    fun processReceive() {
        if (socket == null) return
        val input = socket?.getInputStream() ?: return
        val output = socket!!.getOutputStream()
        var outputStream: OutputStream? = null
        try {
            state = TransState.RECEIVING
            // The header is parsed only from the first chunk read, at fixed offsets counted from
            // index 0.
            val buffer = ByteArray(1024 * 10)
            var length: Int
            var headParsed = false
            while (input.read(buffer).also { length = it } != -1) {
                var startIndex = 0
                if (!headParsed) {
                    //解析头
                    if (buffer[0] != 0xAA.toByte() || buffer[1] != 0xBB.toByte()) {
                        throw Exception("协议头不一致")
                    }
                    // Header layout: bytes 0-1 are the flag, 2-9 the total length, 10-11 the name
                    // length, then the UTF-8 name, then a 2-byte CRC.
                    totalBytes = ByteUtils.bytesToNumber(false, Long::class.java, *buffer.copyOfRange(2, 2 + 8)) as Long
                    val nameLength = ByteUtils.bytesToNumber(false, Short::class.java, *buffer.copyOfRange(10, 10 + 2)) as Short
                    fileName = String(buffer.copyOfRange(12, 12 + nameLength), Charsets.UTF_8)
                    // CRC
                    val sentCrc = (ByteUtils.bytesToNumber(false, Int::class.java, *buffer.copyOfRange(12 + nameLength, 12 + nameLength + 2)) as Int) and 0xFFFF
                    // The CRC covers byte 0 through the last name byte. The sent value is read as
                    // an Int from two bytes and masked to 16 bits before comparing.
                    val receivedCrc = ByteUtils.calcCrc(buffer, 0, 12 + nameLength)
                    if (sentCrc != receivedCrc) {
                        throw Exception("CRC不一致，发送端：${sentCrc}，接收端：${receivedCrc}")
                    }
                    // 头解析成功
                    startIndex = 12 + nameLength + 2
                    // For a 5-byte name the CRC sits at indexes 17-18 and the payload starts at
                    // 19, so file bytes that arrived in the same read are written below from
                    // startIndex.
                    headParsed = true
                    // On Q and later the file goes through MediaStore, and a seconds timestamp is
                    // appended to the display name, so this path never skips. If insert returns
                    // null, outputStream stays null and the check below aborts.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI
                        val fileRelativePath = "${Environment.DIRECTORY_DOWNLOADS}/${AppInfoUtil.getAppName()}/文件互传"
                        val contentResolver = context.contentResolver
                        val contentValues = ContentValues().apply {
                            // 唯一文件名称
                            put(MediaStore.MediaColumns.DISPLAY_NAME, "${FileUtils.getFileNameWithoutSuffix(fileName, true)}_${System.currentTimeMillis() / 1000}${FileUtils.getSuffix(fileName)}")
                            // 文件路径
                            put(MediaStore.MediaColumns.RELATIVE_PATH, fileRelativePath)
                            put(MediaStore.MediaColumns.MIME_TYPE, Utils.getMimeType(fileName!!))
                        }
                        val itemUri = contentResolver.insert(collection, contentValues)
                        if (itemUri != null) {
                            outputStream = contentResolver.openOutputStream(itemUri)
                        }
                    } else {
                        // Before Q the file is written directly under Downloads/<app name>/文件互传.
                        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "${AppInfoUtil.getAppName()}/文件互传")
                        val file = File(dir, "$fileName")
                        // Rejects names such as "../x" that resolve outside dir. The appended
                        // separator also rejects a name that resolves to dir itself.
                        if (!file.canonicalPath.startsWith(dir.canonicalPath + File.separator)) {
                            throw Exception("文件名无效")
                        }
                        if (file.exists()) {
                            skiped = true
                            throw Exception("文件已存在，跳过")
                        }
                        if (!file.parentFile!!.exists()) {
                            file.parentFile!!.mkdirs()
                        }
                        outputStream = FileOutputStream(file)
                    }
                    Logger.d("FileReceiver", "文件头解析成功")
                }
                // A null stream here means the open failed. After that, a six-byte acknowledgement
                // is written for every read, including the header read. FileSender waits for the
                // first one before it streams the file.
                outputStream?:throw Exception("文件输出流空")
                // 回复应答标志
                output.write(byteArrayOf(0xAA.toByte(), 0xBB.toByte(), 0xCC.toByte(), 0xDD.toByte(), 0xEE.toByte(), 0xFF.toByte()))
                if (length > startIndex) {
                    outputStream.write(buffer, startIndex, length - startIndex)
                    receivedBytes += (length - startIndex)
                }
                // Example: with totalBytes 0, a header-only read leaves receivedBytes at 0, so 0
                // >= 0 breaks at once and the state becomes COMPLETE.
                if (headParsed && receivedBytes >= totalBytes) {
                    break
                }
            }
            // If the peer closes first, read returns -1 with fewer bytes than declared, and the
            // state becomes ABORT.
            state = if (headParsed && receivedBytes >= totalBytes) TransState.COMPLETE else TransState.ABORT
        } catch (e: Exception) {
            if (state != TransState.COMPLETE) {
                state = TransState.ABORT
                Logger.e("FileReceiver", e.message, e)
            }
        } finally {
            // Closing the socket ends the sender's drain loop, which is waiting for this close.
            close()
            try {
                outputStream?.close()
            } catch (e: Exception) {
                // ignore
            }
        }
    }
}
