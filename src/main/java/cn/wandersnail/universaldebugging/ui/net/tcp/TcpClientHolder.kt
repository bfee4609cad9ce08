/*
 * Manages one TCP client connection. connect() claims a new Socket under a lock, then connects on
 * the executor, starts a reader loop and keeps the output stream. The reader logs each incoming
 * chunk until end of stream or an error, then closes the socket and posts a
 * ConnectionStateChangeEvent. write() builds bytes from the hex or text input, adds any configured
 * line break and queues them through processWrite, once or repeatedly. The observable disconnected
 * flag tracks whether the socket is connected.
 */
package cn.wandersnail.universaldebugging.ui.net.tcp

import android.graphics.Color
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.commons.util.StringUtils
import cn.wandersnail.internal.entity.Event
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.data.DataSourceManager
import cn.wandersnail.universaldebugging.data.entity.NetConnection
import cn.wandersnail.universaldebugging.data.entity.WriteHistory
import cn.wandersnail.universaldebugging.entity.WriteData
import cn.wandersnail.universaldebugging.ui.net.ConnectionHolder
import cn.wandersnail.universaldebugging.ui.net.ConnectionStateChangeEvent
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.Socket
import java.nio.charset.Charset
import java.util.Locale
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class TcpClientHolder(connection: NetConnection) : ConnectionHolder(connection) {
    private var socket: Socket? = null
    private var outStream: OutputStream? = null
    /**
     * Starts true, becomes false after a successful connect or when connect() finds the socket
     * already connected, and returns to true in close().
     */
    val disconnected = MutableLiveData(true)
    private val writeHistoryDataSource = DataSourceManager.getWriteHistoryDataSource(context)

    /**
     * Acts only when a socket exists and clears the reference so a later connect() can create a
     * new one. Both the reader thread and a failed connect call it, and a second call does nothing
     * because socket is already null.
     */
    private fun close() {
        try {
            socket?.let { 
                it.close()
                socket = null
                disconnected.postValue(true)
                updateCanWriteState()
            }
        } catch (e: Exception) {
            Logger.e("TcpClientHolder", "连接断开失败：${e.message}")
            addLog("连接断开失败: ${e.message}", ContextCompat.getColor(context, R.color.errorColor))
        }
    }

    /**
     * Runs on the executor and blocks in read. The 10240-byte buffer is reused, so copyOf(len)
     * gives listeners only the bytes just read: a 3-byte read yields a 3-byte array.
     */
    private fun readProcess(stream: InputStream) {
        executorService.execute {
            val buffer = ByteArray(10240)
            try {
                do {
                    val len = stream.read(buffer)
                    if (len == -1) break//读到末尾，断开了
                    // Counts every received byte, even when the log is paused or the chunk is
                    // filtered out.
                    receiveCount += len
                    val data = buffer.copyOf(len)
                    notifyDataRead(data)
                    if (!pauseLog) {
                        val content = if (showEncoding.value == "hex") {
                            StringUtils.toHex(data)
                        } else {
                            String(data, Charset.forName(showEncoding.value!!))
                        }
                        // The keyword match ignores case. Inside the do-while, continue jumps to
                        // the always-true condition, so a filtered chunk is only left out of the
                        // log and reading goes on.
                        if (!TextUtils.isEmpty(filterKeyword.value)) {
                            if (!content.contains(filterKeyword.value!!, true)) {
                                continue
                            }
                        }
                        addLog(content, 0xFF088C32.toInt(), "【收】$content")
                    }
                } while (true)
            } catch (e: Exception) {
                Logger.e("TcpClientHolder", "读取数据线程：${e.message ?: e::class.java.name}")
                // Closing the socket makes the blocked read throw an IOException, so such errors
                // are logged but not shown as a read error.
                if (e !is IOException) {
                    addLog("读取数据异常", ContextCompat.getColor(context, R.color.errorColor))
                }
            }
            close()
            Logger.d("TcpClientHolder", "连接断开")
            addLog("连接断开", Color.BLACK)
            EventBus.getDefault().post(ConnectionStateChangeEvent(connection.id))
        }
    }

    /**
     * The check and the assignment share the lock, so two concurrent calls create only one socket.
     * A socket that exists but is still connecting makes later calls return early.
     */
    fun connect() {
        synchronized(this) {
            if (this.isConnected()) {
                disconnected.postValue(false)
                return
            }
            if (socket != null) return
            socket = Socket()
        }
        executorService.execute {
            try {
                addLog("正在连接...", Color.BLACK)
                val address = InetSocketAddress(connection.host, connection.port.toInt())
                // Waits at most 5000 ms for the connection before throwing, which leads to "连接失败"
                // and close().
                socket!!.connect(address, 5000)
                readProcess(socket!!.getInputStream())
                outStream = socket!!.getOutputStream()
                addLog("连接成功", Color.BLACK)
                EventBus.getDefault().post(ConnectionStateChangeEvent(connection.id))
                disconnected.postValue(false)
                updateCanWriteState()
            } catch (e: Exception) {
                Logger.e("TcpClientHolder", "连接失败：${e.message ?: e::class.java.name}")
                addLog("连接失败", ContextCompat.getColor(context, R.color.errorColor))
                close()
            }
        }
    }

    override fun disconnect() {
        isManualDisconnect = true
        close()
    }

    /**
     * Socket.isConnected stays true after closing, but close() clears the reference, so this
     * returns false once the connection is closed.
     */
    fun isConnected(): Boolean {
        return socket?.isConnected ?: false
    }
    
    override fun isWritable(): Boolean = isConnected()

    override fun outputStream(): OutputStream? {
        return outStream
    }

    /**
     * The writing flag is checked and set under the lock, so only one send session runs at a time.
     */
    override fun write() {
        synchronized(this) {
            if (writing) {
                return
            }
            writing = true
        }
        updateCanWriteState()
        val encoding = writeEncoding.value!!
        // An empty or null delay means 0 ms. A value of "100" pauses 100 ms between loop sends.
        var msTime = if (writeDelay.value != null && writeDelay.value!!.isNotEmpty()) {
            writeDelay.value!!.toLong()
        } else {
            0L
        }
        // Looping with a delay under 5 ms is rejected, and the writing state is reset before
        // returning.
        if (loopWrite.value!! && msTime < 5) {
            onLoopLimitEvent.value = Event(Unit)
            writing = false
            updateCanWriteState()
            return
        }
        val content: String
        var bytes = when (encoding) {
            "hex" -> {
                // Spaces are stripped and any non-hex character turns the whole input into an
                // empty string. Odd lengths get a leading zero, so "ABC" becomes "0ABC", which
                // gives the bytes 0x0A and 0xBC.
                val hex = hexContent.value?.replace(" ", "")?.takeIf { it.matches(Regex("[0-9a-fA-F]*")) } ?: ""
                hex.let { 
                    val str = if (it.length % 2 != 0) "0$it" else it
                    val d = ByteArray(str.length / 2)
                    for (i in d.indices) {
                        d[i] = Integer.parseInt(str.substring(i * 2, i * 2 + 2), 16).toByte()
                    }
                    content = str.uppercase(Locale.ENGLISH)
                    d
                }
            }
            else -> {
                content = asciiContent.value ?: ""
                content.toByteArray(Charset.forName(encoding))
            }
        }
        // Empty input, including rejected hex, raises the format-error event instead of sending.
        if (content.isEmpty()) {
            onInputFormatErrorEvent.value = Event(Unit)
            writing = false
            updateCanWriteState()
            return
        }

        // Setting 1 appends CR LF, 2 appends LF and 3 appends CR. Any other value appends nothing.
        // For example, 3 bytes with setting 1 become 5 bytes.
        when (MyApp.MMKV.decodeInt("line_break", 0)) {
            1 -> {
                bytes = bytes.copyOf(bytes.size + 2)
                bytes[bytes.size - 2] = '\r'.code.toByte()
                bytes[bytes.size - 1] = '\n'.code.toByte()
            }
            2 -> {
                bytes = bytes.copyOf(bytes.size + 1)
                bytes[bytes.size - 1] = '\n'.code.toByte()
            }
            3 -> {
                bytes = bytes.copyOf(bytes.size + 1)
                bytes[bytes.size - 1] = '\r'.code.toByte()
            }
        }
        executorService.execute {
            // Without looping the delay is dropped, and the do-while sends exactly once.
            if (!loopWrite.value!!) {
                msTime = 0
            }
            do {
                // Queuing and processWrite share the lock with the writing flag.
                synchronized(this) {
                    writeQueue.offer(WriteData(encoding, bytes))
                    processWrite()
                }
                if (msTime > 0) {
                    try {
                        Thread.sleep(msTime)
                    } catch (e: Exception) { }
                }
                // A lost connection ends the loop and switches looping off for observers.
                if (!isConnected()) {
                    loopWrite.postValue(false)
                    break
                }
            } while (loopWrite.value!!)
            synchronized(this) {
                writing = false
                updateCanWriteState()
            }
        }
    }

    /**
     * Sends the bytes directly on the output stream, then logs the text and stores it in the write
     * history.
     */
    override fun write(data: WriteData, onResult: ((success: Boolean) -> Unit)?) {
        if (!isConnected()) {
            onResult?.invoke(false)
            return
        }
        try {
            outStream?.write(data.value)
            // Hex data is logged as hex text. Otherwise the bytes are decoded with the charset
            // they were encoded in.
            val content = if (data.encoding == "hex") {
                StringUtils.toHex(data.value)
            } else {
                String(data.value, Charset.forName(data.encoding))
            }
            // The history insert runs as a coroutine in MainScope, separate from the write itself.
            MainScope().launch {
                writeHistoryDataSource.insert(WriteHistory(3, data.encoding, content, System.currentTimeMillis()))
            }
            successWriteCount += data.value.size
            if (!pauseLog && showWrite.value == true) {
                val keyword = filterKeyword.value
                if (TextUtils.isEmpty(keyword) || content.contains(keyword!!, true)) {
                    addLog(content, 0xFF2D78E7.toInt(), "【发】$content")
                }
            }
            onResult?.invoke(true)
        } catch (e: Exception) {
            // A failed write adds its full byte count to failWriteCount and reports false to the
            // callback.
            failWriteCount += data.value.size
            Logger.e("TcpClientHolder", "发送失败: ${e.message}")
            addLog("发送失败: ${e.message}", ContextCompat.getColor(context, R.color.errorColor))
            onResult?.invoke(false)
        }
    }
}
