/*
 * Runs a UDP client session for one saved connection. start() opens a DatagramSocket on the
 * executor, and that same worker then blocks in readProcess, turning each received datagram into a
 * counted log line until an exception ends the loop and close() tears the session down. write()
 * encodes the UI input, appends the configured line break and, on the executor, queues WriteData
 * once or in a loop; write(data, result) sends each packet to the connection's host and port. The
 * socket field drives isConnected, isWritable and the disconnected LiveData, while close(), the
 * starting flag and the writing flag rely on the object's monitor.
 */
package cn.wandersnail.universaldebugging.ui.net.udp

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
import cn.wandersnail.universaldebugging.data.source.WriteHistoryDataSource
import cn.wandersnail.universaldebugging.entity.WriteData
import cn.wandersnail.universaldebugging.ui.net.ConnectionHolder
import cn.wandersnail.universaldebugging.ui.net.ConnectionStateChangeEvent
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.io.OutputStream
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.nio.charset.Charset
import java.util.Locale

class UdpClientHolder(connection: NetConnection) : ConnectionHolder(connection) {
    /**
     * Null whenever no session is open; start() fills it on the worker thread and close() clears
     * it.
     */
    private var socket: DatagramSocket? = null
    /**
     * Set under the monitor and cleared in start()'s finally block, so a second start() while the
     * first is still creating the socket returns at once.
     */
    private var starting = false
    private val writeHistoryDataSource = DataSourceManager.getWriteHistoryDataSource(context)
    /**
     * True while no socket session runs; init sets it so observers see the idle state before any
     * start() call.
     */
    val disconnected = MutableLiveData<Boolean>()

    init {
        disconnected.value = true
    }


    /**
     * Runs on the worker thread that start() launched and has no normal exit: closing the socket
     * makes receive() throw, which ends the loop and lets start() continue.
     */
    private fun readProcess() {
        // One 10240-byte buffer is reused for every packet; a longer datagram is cut to the buffer
        // size by DatagramPacket.
        val buffer = ByteArray(1024 * 10)
        try {
            while (true) {
                // A new packet each pass restores the full length, since receive() shrinks it to
                // the last datagram's size.
                val packet = DatagramPacket(buffer, buffer.size)
                socket!!.receive(packet)
                if (packet.length > 0) {
                    // Counted before the pause and keyword checks, so paused or filtered packets
                    // still add to the total.
                    receiveCount += packet.length
                    // Copies only the received bytes, because the shared buffer is overwritten by
                    // the next receive.
                    val data = packet.data.copyOf(packet.length)
                    notifyDataRead(data)
                    if (!pauseLog) {
                        // 'hex' gives a hex string; any other value is taken as a charset name,
                        // e.g. bytes 0x48 0x49 show as 'HI' in UTF-8.
                        val str = if (showEncoding.value == "hex") {
                            StringUtils.toHex(data)
                        } else {
                            String(data, Charset.forName(showEncoding.value!!))
                        }
                        val keyword = filterKeyword.value
                        // The match ignores case; a packet whose text lacks a non-empty keyword is
                        // not logged.
                        if (!TextUtils.isEmpty(keyword) && !str.contains(keyword!!, true)) {
                            continue
                        }
                        addLog(str, 0xFF088C32.toInt(), "【收】$str")
                    }
                }
            }
        } catch (e: Exception) {
            Logger.e("UdpClientHolder", "数据接收异常：" + e.message)
            // close() does nothing if disconnect() already cleared the socket.
            close()
        }
    }

    /**
     * The monitor plus the null check let the reader's error path and disconnect() both call this;
     * only the first call logs, posts disconnected and sends the state-change event.
     */
    @Synchronized
    private fun close() {
        if (socket != null) {
            try {
                socket!!.close()
                socket = null
                disconnected.postValue(true)
                updateCanWriteState()
                addLog("已停止", Color.BLACK)
                EventBus.getDefault().post(ConnectionStateChangeEvent(connection.id))
            } catch (e: Exception) {
                Logger.e("UdpClientHolder", "停止失败：" + (e.message ?: e.javaClass.name))
                addLog("停止失败: " + e.message, ContextCompat.getColor(context, R.color.errorColor))
            }
        }
    }

    /**
     * Sending is allowed exactly while the socket is open; write(data, result) checks this before
     * each packet.
     */
    override fun isWritable(): Boolean {
        return isConnected
    }

    /**
     * 是否连接
     *
     * @return 是否连接
     */
    val isConnected: Boolean
        get() = socket != null && !socket!!.isClosed

    /**
     * Returns after handing socket creation to the executor; the worker then stays inside
     * readProcess until the socket closes.
     */
    fun start() {
        synchronized(this) {
            // 已经连接了
            if (isConnected) {
                // setValue rather than postValue, so this branch must run on the main thread.
                disconnected.value = false
                return
            }
            if (starting) return
            starting = true
        }
        executorService.execute {
            try {
                // The no-argument constructor binds to any free local port; the connection's host
                // and port serve only as the destination when sending.
                socket = DatagramSocket()
                addLog("已开始", Color.BLACK)
                disconnected.postValue(false)
                updateCanWriteState()
                // Blocks until the socket fails or closes; the event below is posted only after
                // that.
                readProcess()
                EventBus.getDefault().post(ConnectionStateChangeEvent(connection.id))
            } catch (e: Exception) {
                Logger.e("UdpClientHolder", "socket创建失败：" + (e.message ?: e.javaClass.name))
                val s = e.message
                socket = null
                // Only a bind permission failure gets a hint in the log; other creation errors go
                // to Logger alone.
                if (s != null && s.contains("bind failed: EACCES (Permission denied)", false)) {
                    addLog("侦听失败，请检查端口号是否大于等于8000，如不是请修改", ContextCompat.getColor(context, R.color.errorColor))
                }
            } finally {
                synchronized(this) {
                    starting = false
                }
                // Runs after readProcess ends or creation fails, so observers end with
                // disconnected set to true.
                disconnected.postValue(true)
            }
        }
    }

    override fun disconnect() {
        isManualDisconnect = true
        close()
    }

    /**
     * The writing flag lets only one send job run at a time; later calls return until it is
     * cleared.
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
        var delay = writeDelay.value
        var delayLong = 0L
        if (delay != null && delay.isNotEmpty()) {
            delayLong = writeDelay.value!!.toLong()
        }
        // Looping with a delay under 5 ms, including an empty delay read as 0, is refused and
        // reported through onLoopLimitEvent.
        if (loopWrite.value!! && delayLong < 5) {
            onLoopLimitEvent.value = Event(Unit)
            writing = false
            updateCanWriteState()
            return
        }
        var value: ByteArray
        var contentValue: String
        if (encoding == "hex") {
            contentValue = hexContent.value?.replace(" ", "")?.takeIf { it.matches(Regex("[0-9a-fA-F]*")) } ?: ""
            val odd = contentValue.length % 2
            // An odd digit count gets a leading zero, e.g. 'ABC' becomes '0ABC' and the bytes
            // 0x0A, 0xBC.
            contentValue = if (odd > 0) {
                "0$contentValue"
            } else {
                contentValue
            }
            value = ByteArray(contentValue.length / 2)
            var i = 0
            // The loop uses value only for its size; byte i comes from hex characters 2i and 2i+1.
            for (s in value) {
                value[i] = contentValue.substring(i * 2, i * 2 + 2).toInt(16).toByte()
                i++
            }
            contentValue = contentValue.uppercase(Locale.ENGLISH)
        } else {
            contentValue = asciiContent.value ?: ""
            value = contentValue.toByteArray(Charset.forName(encoding))
        }
        // For hex this is empty when the input had nothing but spaces or a character that is not hex.
        if (contentValue.isEmpty()) {
            onInputFormatErrorEvent.value = Event(Unit)
            writing = false
            updateCanWriteState()
            return
        }
        // Stored line_break setting: 1 appends CR LF (13, 10), 2 appends LF, 3 appends CR, any
        // other value adds nothing.
        when (MyApp.getMMKV().decodeInt("line_break", 0)) {
            1 -> {
                val arr = value.copyOf(value.size + 2)
                arr[arr.size - 2] = 13
                arr[arr.size - 1] = 10
                value = arr
            }
            2 -> {
                val arr = value.copyOf(value.size + 1)
                arr[arr.size - 1] = 10
                value = arr
            }
            3 -> {
                val arr = value.copyOf(value.size + 1)
                arr[arr.size - 1] = 13
                value = arr
            }
        }
        executorService.execute {
            // Without looping the job makes one pass with no sleep.
            if (!loopWrite.value!!) {
                delayLong = 0L
            }
            while (true) {
                synchronized(this@UdpClientHolder) {
                    // The same encoded bytes are queued on each pass, under the monitor also used
                    // by close() and start().
                    writeQueue.offer(WriteData(encoding, value))
                    processWrite()
                }
                if (delayLong > 0) {
                    try {
                        Thread.sleep(delayLong)
                    } catch (ignore: Exception) {

                    }
                }
                // 断开则停止循环发送
                if (!isWritable()) {
                    loopWrite.postValue(false)
                    break
                }
                // loopWrite may be switched off during the sleep; this check ends the loop after
                // the current pass.
                if (!loopWrite.value!!) {
                    break
                }
            }
            synchronized(this@UdpClientHolder) {
                writing = false
                updateCanWriteState()
            }
        }
    }

    override fun write(data: WriteData, result: ((Boolean) -> Unit)?) {
        // 发送
        if (!isWritable()) {
            result?.invoke(false)
            return
        }
        try {
            // Built for every packet, so a port that is not a number throws here and counts as a
            // failed write.
            val addr = InetSocketAddress(connection.host, connection.port.toInt())
            val datagramPacket = DatagramPacket(data.value, data.value.size, addr)
            socket?.send(datagramPacket)
            val msg: String
            if (data.encoding == "hex") {
                msg = StringUtils.toHex(data.value)
            } else {
                msg = String(data.value, Charset.forName(data.encoding))
            }
            // The history insert is launched on a new main-thread scope rather than run on this
            // thread.
            MainScope().launch {
                writeHistoryDataSource.insert(WriteHistory(5, data.encoding, msg, System.currentTimeMillis()))
            }

            // Sent bytes are always counted, as are failed bytes; only the log line depends on pause.
            successWriteCount += data.value.size
            if (!pauseLog) {
                if (showWrite.value == true) {
                    val keyword = filterKeyword.value
                    if (TextUtils.isEmpty(keyword) || msg.contains(keyword!!, true)) {
                        addLog(msg, 0xFF2D78E7.toInt(), "【发】$msg")
                    }
                }
            }
            result?.invoke(true)
        } catch (e: Exception) {
            // Adds the packet's byte count; the failure is logged even while the log is paused.
            failWriteCount += data.value.size
            Logger.e("UdpClientHolder", "发送失败: " + (e.message ?: e.javaClass.name))
            addLog("发送失败: " + e.message, ContextCompat.getColor(context, R.color.errorColor))
            result?.invoke(false)
        }
    }

    /**
     * Returns null, so no stream is offered for this connection type.
     */
    override fun outputStream(): OutputStream? {
        return null
    }
}
