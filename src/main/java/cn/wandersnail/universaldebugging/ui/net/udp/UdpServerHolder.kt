/*
 * Runs a UDP listener on the connection's port and sends replies to whichever peer sent the latest
 * datagram. listen() binds a DatagramSocket on an executor thread and then blocks in
 * readProcess(), which records each sender, counts and logs the bytes, and calls close() once any
 * exception ends the loop. write() turns the typed hex or text into bytes, appends the chosen line
 * ending, and queues it once or repeatedly on an executor thread. write(data, callback) sends one
 * WriteData to the recorded peer. The socket, the peer fields and the listening flag are shared
 * across these threads, and sending needs both a bound socket and at least one received datagram.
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

import java.io.OutputStream
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.nio.charset.Charset
import java.util.Locale

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class UdpServerHolder(connection: NetConnection) : ConnectionHolder(connection) {
    /**
     * Posted true once the socket is bound and false on close or when the listen task ends;
     * isWritable() and listen() read it with !!, so it must never hold null.
     */
    val listening = MutableLiveData(false)
    private var socket: DatagramSocket? = null
    /**
     * A port of -1 and a null address mean no peer has been heard from yet, and isWritable() stays
     * false until both are set.
     */
    private var clientPort = -1
    private var clientAddress: InetAddress? = null
    /**
     * Guarded by this object's monitor; it is set while a bind is in progress, so a second
     * listen() returns before the socket exists and before listening turns true.
     */
    private var binding = false
    private val writeHistoryDataSource: WriteHistoryDataSource = DataSourceManager.getWriteHistoryDataSource(context)

    /**
     * Shares the monitor with the guard blocks in listen() and write(); once socket is null a
     * repeat call does nothing. Inside apply, close() resolves to the DatagramSocket's own method,
     * so this does not recurse.
     */
    @Synchronized
    private fun close() {
        socket?.apply {
            try {
                close()
                socket = null
                clientPort = -1
                clientAddress = null
                listening.postValue(false)
                updateCanWriteState()
                addLog("\u4fa6\u542c\u5df2\u505c\u6b62", Color.BLACK)
                EventBus.getDefault().post(ConnectionStateChangeEvent(connection.id))
            } catch (e: Exception) {
                Logger.e("UdpServerHolder", "\u4fa6\u542c\u505c\u6b62\u5931\u8d25\uff1a${e.message ?: e.javaClass.name}")
                addLog("\u4fa6\u542c\u505c\u6b62\u5931\u8d25: ${e.message}", ContextCompat.getColor(context, R.color.errorColor))
            }
        }
    }

    /**
     * Blocks in receive() until the socket throws, for example after close() runs on another
     * thread. The one 10240-byte buffer is reused, so each payload is copied to its exact length:
     * a 5-byte datagram yields a 5-byte buf, and a longer datagram is cut to the buffer size.
     */
    private fun readProcess() {
        val bytes = ByteArray(10240)
        try {
            while (true) {
                val packet = DatagramPacket(bytes, bytes.size)
                socket!!.receive(packet)
                if (packet.length > 0) {
                    // the first sender becomes the reply target and enables writing
                    if (canWrite.value == false && (clientAddress == null || clientPort <= 0)) {
                        clientPort = packet.port
                        clientAddress = packet.address
                        updateCanWriteState()
                    } else {
                        // Later datagrams only retarget replies to their sender and leave the
                        // write state alone.
                        clientPort = packet.port
                        clientAddress = packet.address
                    }
                    receiveCount += packet.length
                    val buf = packet.data.copyOf(packet.length)
                    notifyDataRead(buf)
                    if (!pauseLog) {
                        val msg =
                            if (showEncoding.value == "hex") StringUtils.toHex(buf) else String(buf, charset(showEncoding.value!!))
                        val filter = filterKeyword.value
                        if (!TextUtils.isEmpty(filter)) {
                            // The match ignores case; a non-matching message is skipped after
                            // receiveCount and notifyDataRead have already seen it.
                            if (!msg.contains(filter!!, true)) {
                                continue
                            }
                        }
                        addLog(msg, 0xFF088C32.toInt(), "\u3010\u6536\u3011${msg}")
                    }
                }
            }
        } catch (e: Exception) {
            Logger.e("UdpServerHolder", "\u6570\u636e\u63a5\u6536\u5f02\u5e38\uff1a${e.message}")
            close()
        }
    }

    override fun disconnect() {
        // The flag is set before close() so that the state change it triggers is already marked as
        // manual.
        isManualDisconnect = true
        close()
    }

    fun isListening(): Boolean = listening.value == true

    /**
     * Needs a bound socket and a recorded peer, so sending is refused until the first datagram
     * arrives.
     */
    override fun isWritable() = listening.value!! && clientPort > 0 && clientAddress != null

    override fun outputStream(): OutputStream? = null

    /**
     * The check-and-set runs under the lock and the bind happens off the caller's thread, so
     * listen() returns at once.
     */
    fun listen() {
        synchronized(this) {
            if (listening.value!! || binding) {
                return
            }
            binding = true
        }
        executorService.execute {
            try {
                socket = DatagramSocket(connection.port.toInt())
                addLog("\u4fa6\u542c\u4e2d...", Color.BLACK)
                EventBus.getDefault().post(ConnectionStateChangeEvent(connection.id))
                listening.postValue(true)
                readProcess()
            } catch (e: Exception) {
                Logger.e("UdpServerHolder", "socket\u521b\u5efa\u5931\u8d25\uff1a${e.message ?: e.javaClass.name}")
                socket = null
                // Only the bind-permission error produces a log line; other failures go to Logger
                // alone.
                if (e.message?.contains("bind failed: EACCES (Permission denied)") == true) {
                    addLog(
                        "\u4fa6\u542c\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7aef\u53e3\u53f7\u662f\u5426\u5927\u4e8e\u7b49\u4e8e8000\uff0c\u5982\u4e0d\u662f\u8bf7\u4fee\u6539",
                        ContextCompat.getColor(context, R.color.errorColor)
                    )
                }
            } finally {
                synchronized(this) {
                    binding = false
                }
                // Runs after a failed bind and after the read loop ends, so listening always ends
                // false once this task finishes.
                listening.postValue(false)
            }
        }
    }

    @Suppress("DuplicatedCode")
    override fun write() {
        synchronized(this) {
            if (writing) {
                return
            }
            writing = true
        }
        updateCanWriteState()
        val encoding = writeEncoding.value!!
        // The delay is in milliseconds, and an empty value means 0. A loop with a delay under 5,
        // such as "3", is refused with onLoopLimitEvent.
        val writeDelay = if (!writeDelay.value.isNullOrEmpty()) writeDelay.value!!.toLong() else 0L
        if (loopWrite.value!! && writeDelay < 5) {
            onLoopLimitEvent.value = Event(Unit)
            writing = false
            updateCanWriteState()
            return
        }
        var content: String
        var bytes = if (encoding == "hex") {
            // Spaces are dropped, and any other non-hex character empties the whole content, which
            // then triggers the format error below. Odd lengths get a leading zero: "ABC" becomes
            // "0ABC", giving bytes 0x0A and 0xBC.
            content = hexContent.value?.replace(" ", "")?.takeIf { it.matches(Regex("[0-9a-fA-F]*")) } ?: ""
            if (content.length % 2 != 0) {
                content = "0$content"
            }
            val bs = ByteArray(content.length / 2)
            for (i in bs.indices) {
                bs[i] = content.substring(i * 2, i * 2 + 2).toInt(16).toByte()
            }
            content = content.uppercase(Locale.ENGLISH)
            bs
        } else {
            content = asciiContent.value ?: ""
            content.toByteArray(charset(encoding))
        }
        if (content.isEmpty()) {
            onInputFormatErrorEvent.value = Event(Unit)
            writing = false
            updateCanWriteState()
            return
        }
        // Setting 1 appends CR LF, 2 appends LF, 3 appends CR, and any other value leaves the
        // bytes unchanged; 3 bytes with setting 1 become 5.
        bytes = when (MyApp.getMMKV().decodeInt("line_break", 0)) {
            1 -> bytes.copyOf(bytes.size + 2).also {
                it[it.size - 2] = 0x0D
                it[it.size - 1] = 0x0A
            }
            2 -> bytes.copyOf(bytes.size + 1).also { it[it.size - 1] = 0x0A }
            3 -> bytes.copyOf(bytes.size + 1).also { it[it.size - 1] = 0x0D }
            else -> bytes
        }
        executorService.execute {
            val delay = if (loopWrite.value!!) writeDelay else 0
            while (true) {
                synchronized(this) {
                    writeQueue.offer(WriteData(encoding, bytes))
                    processWrite()
                }
                if (delay > 0) {
                    try {
                        Thread.sleep(delay)
                    } catch (e: Exception) {

                    }
                }
                // Each pass sends at least once. The loop stops and clears loopWrite once the peer
                // or socket is gone, and otherwise repeats only while loopWrite stays true.
                if (!isWritable()) {
                    loopWrite.postValue(false)
                    break
                }
                if (!loopWrite.value!!) {
                    break
                }
            }
            // writing is cleared under the lock so a new write() can start only after this task
            // has finished.
            synchronized(this) {
                writing = false
                updateCanWriteState()
            }
        }
    }

    override fun write(data: WriteData, callback: ((success: Boolean) -> Unit)?) {
        if (!isWritable()) {
            callback?.invoke(false)
            return
        }
        try {
            // Each packet goes to the peer recorded by the last received datagram.
            val packet =
                DatagramPacket(data.value, data.value.size, clientAddress, clientPort)
            socket?.send(packet)
            val content =
                if (data.encoding == "hex") StringUtils.toHex(data.value) else String(data.value, charset(data.encoding))
            // The history insert is launched and not awaited, so the send does not wait for it to
            // finish.
            MainScope().launch {
                writeHistoryDataSource.insert(
                    WriteHistory(4, data.encoding, content, System.currentTimeMillis())
                )
            }
            // Counters grow by payload bytes, not packets: a 7-byte send adds 7 on success, or 7
            // to failWriteCount on an exception.
            successWriteCount += data.value.size
            if (!pauseLog) {
                if (showWrite.value == true) {
                    val filter = filterKeyword.value
                    if (TextUtils.isEmpty(filter) || content.contains(filter!!, true)) {
                        addLog(content, 0xFF2D78E7.toInt(), "\u3010\u53d1\u3011${content}")
                    }
                }
            }
            callback?.invoke(true)
        } catch (e: Exception) {
            failWriteCount += data.value.size
            Logger.e("UdpServerHolder", "\u53d1\u9001\u5931\u8d25: ${e.message ?: e.javaClass.name}")
            addLog("\u53d1\u9001\u5931\u8d25: ${e.message}", ContextCompat.getColor(context, R.color.errorColor))
            callback?.invoke(false)
        }
    }
}
