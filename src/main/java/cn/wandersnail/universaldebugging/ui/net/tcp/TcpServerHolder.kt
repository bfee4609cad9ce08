/*
 * Runs a TCP server that accepts any number of clients, reads from each one on its own background
 * task, and sends user input to whichever client is currently selected. listen() binds the server
 * socket and loops on accept, adding each new socket to clients and starting readProcess for it.
 * When a reader ends, it removes its client through closeClient, which also pulls
 * selectedClientIndex back into range. stopListen and disconnect close every client and then the
 * server socket. clients, binding and writing are guarded by the holder's own monitor, and
 * LiveData fields are updated with postValue so worker threads can change them.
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
import cn.wandersnail.universaldebugging.data.source.WriteHistoryDataSource
import cn.wandersnail.universaldebugging.entity.SocketItem
import cn.wandersnail.universaldebugging.entity.WriteData
import cn.wandersnail.universaldebugging.ui.net.ConnectionHolder
import cn.wandersnail.universaldebugging.ui.net.ConnectionStateChangeEvent
import java.io.IOException
import java.io.OutputStream
import java.net.ServerSocket
import java.net.Socket
import java.nio.charset.Charset
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * TCP服务端管理者（支持连接多个客户端）
 */
class TcpServerHolder(connection: NetConnection) : ConnectionHolder(connection) {
    /**
     * 侦听状态
     */
    val listening = MutableLiveData<Boolean>().apply {
        // Starts as false so observers see "not listening" before the first bind attempt.
        value = false
    }
    /**
     * 已连接的客户端列表
     */
    val clients = arrayListOf<SocketItem>()
    /**
     * 选中的客户端索引
     */
    var selectedClientIndex = 0
        set(value) {
            // Every index change re-checks writability and republishes the name, since the
            // selected client may now be a different socket or none.
            field = value
            updateCanWriteState()
            selectedClientName.postValue(selectItem?.toString())
        }
    /**
     * 选中的客户端名字
     */
    val selectedClientName = MutableLiveData<String>()
    /**
     * 选中的客户端
     */
    val selectItem: SocketItem?
        get() = if (clients.size > selectedClientIndex) {
            // Any index at or past the list size yields null, so an empty list or a stale index
            // reads as "no client selected".
            clients[selectedClientIndex]
        } else {
            null
        }
    /**
     * Backs the send history that write(data, function) records after each successful send.
     */
    private val writeHistoryDataSource: WriteHistoryDataSource = DataSourceManager.getWriteHistoryDataSource(context)
    private var serverSocket: ServerSocket? = null
    /**
     * Set while a bind or accept task is starting or running, so repeated listen() calls cannot
     * start a second server thread.
     */
    private var binding = false

    /**
     * 读取客户端的数据
     */
    private fun readProcess(socketItem: SocketItem) {
        // The stream is taken on the calling thread, before the read loop is handed to the
        // executor.
        val input = socketItem.socket.getInputStream()
        executorService.execute {
            try {
                // One 10 KB buffer is reused for every read, and each chunk is copied out at its
                // exact length before use.
                val bytes = ByteArray(1024 * 10)
                var len: Int
                while (input.read(bytes).also { len = it } != -1) {
                    // Received bytes are counted and passed to notifyDataRead even while logging
                    // is paused or the filter hides the text.
                    receiveCount += len
                    val data = bytes.copyOf(len)
                    notifyDataRead(data)
                    if (!pauseLog) {
                        val text = if (showEncoding.value == "hex") {
                            StringUtils.toHex(data)
                        } else {
                            String(data, Charset.forName(showEncoding.value!!))
                        }
                        // The filter match ignores case, and a non-matching chunk only skips the
                        // log line because the loop goes on reading.
                        if (!TextUtils.isEmpty(filterKeyword.value) && !text.contains(filterKeyword.value!!, true)) {
                            continue
                        }
                        addLog("【${socketItem}】$text", 0xFF088C32.toInt(), "【收${socketItem}】$text")
                    }
                }
            } catch (e: Exception) {
                Logger.e("TcpServerHolder", "【${socketItem}】读取数据线程：${e.message ?: e::class.java.name}")
                // IO errors are expected when the socket is closed locally or by the peer, so only
                // other exceptions are logged as read errors.
                if (e !is IOException) {
                    addLog("【${socketItem}】读取数据异常", ContextCompat.getColor(context, R.color.errorColor))
                }
            }
            // Reached on end of stream (-1) or on any exception, so every ended client is removed
            // from the list exactly here.
            closeClient(socketItem.socket)
            Logger.d("TcpClientHolder", "【${socketItem}】连接断开")
            addLog("【${socketItem}】连接断开", Color.BLACK)
        }
    }

    /**
     * 关闭指定的客户端或全部
     */
    @Synchronized
    private fun closeClient(socket: Socket?) {
        // The explicit iterator allows removal while walking the list, which a for-each loop would
        // not.
        val iterator = clients.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val address = item.socket.inetAddress.hostAddress
            // Matches by socket, so only the given client is closed; null closes all clients.
            if (socket == null || item.socket == socket) {
                try {
                    item.socket.close()
                    // A client is removed only after its socket closes without throwing, so one
                    // that fails to close stays listed.
                    iterator.remove()
                } catch (e: Exception) {
                    Logger.e("TcpServerHolder", "【$address:${item.socket.port}】连接断开失败：${e.message}")
                    addLog("【$address:${item.socket.port}】连接断开失败: ${e.message}", ContextCompat.getColor(context, R.color.errorColor))
                }
            }
        }
        // If removals left the index at or past the end, it falls back to 0, and the setter then
        // refreshes the writable state and the selected name.
        selectedClientIndex = if (clients.size <= selectedClientIndex) 0 else selectedClientIndex
    }

    /**
     * 停止监听
     */
    private fun stopListen() {
        // Does nothing when no server socket exists.
        serverSocket?.apply {
            try {
                // Clients are closed before the server socket so none stays open once listening
                // has stopped.
                closeClient(null)
                close()
                serverSocket = null
                listening.postValue(false)
                addLog("侦听已停止", Color.BLACK)
                updateCanWriteState()
                EventBus.getDefault().post(ConnectionStateChangeEvent(connection.id))
            } catch (e: Exception) {
                Logger.e("TcpServerHolder", "侦听停止失败：${e.message}")
                addLog("侦听停止失败: ${e.message}", ContextCompat.getColor(context, R.color.errorColor))
            }
        }
    }

    /**
     * 断开连接
     */
    override fun disconnect() {
        // Setting this first makes the accept loop in listen() exit instead of waiting for another
        // client.
        isManualDisconnect = true
        stopListen()
    }

    /**
     * 是否处于监听状态
     */
    fun isListening() = (serverSocket?.isClosed != true) && serverSocket?.isBound == true

    /**
     * 是否可写入
     */
    override fun isWritable() = selectItem?.socket?.isConnected == true

    /**
     * 开始侦听，用新线程进行客户端的连接
     */
    fun listen() {
        // Cleared on every call so the accept loop can run after an earlier disconnect.
        isManualDisconnect = false
        synchronized(this) {
            // If already bound and open, the state is only republished. Otherwise the binding flag
            // decides whether a start is already under way.
            if (isListening()) {
                listening.postValue(true)
                return
            }
            if (binding) return
            binding = true
        }
        executorService.execute {
            try {
                val port = connection.port.toInt()
                // Binds on all local addresses at the connection's port. A non-numeric port throws
                // here and lands in the catch below.
                serverSocket = ServerSocket(port)
                addLog("侦听中...", Color.BLACK)
                EventBus.getDefault().post(ConnectionStateChangeEvent(connection.id))
                listening.postValue(true)
                while (!isManualDisconnect) {
                    // Blocks until a client connects. Closing the server socket from stopListen
                    // makes this throw, which ends the loop.
                    serverSocket!!.accept().apply {
                        val item = SocketItem(this)
                        synchronized(this@TcpServerHolder) {
                            clients.add(item)
                            // The first client to arrive is selected automatically. Later arrivals
                            // leave the current selection as it is.
                            if (clients.size == 1) {
                                selectedClientIndex = 0
                            }
                        }
                        readProcess(item)
                        addLog("【$item】已连接", Color.BLACK)
                    }
                }
            } catch (e: Exception) {
                Logger.e("TcpServerHolder", "侦听失败：${e.message ?: e::class.java.name}")
                // A permission-denied bind gets its own hint in the log. A message containing
                // "Socket closed", as from a deliberate stop, is not logged as a failure.
                if (e.message != null && e.message!!.contains("bind failed: EACCES (Permission denied)")) {
                    addLog("侦听失败，请检查端口号是否大于等于8000，如不是请修改", ContextCompat.getColor(context, R.color.errorColor))
                } else if (e.message != null && !e.message!!.contains("Socket closed")) {
                    addLog("侦听失败", ContextCompat.getColor(context, R.color.errorColor))
                }
            } finally {
                // Inside the lambda, this is still the holder, so this uses the same lock that
                // listen() checks.
                synchronized(this) {
                    binding = false
                }
                listening.postValue(false)
            }
        }
    }

    /**
     * Returns null when no client is selected.
     */
    override fun outputStream(): OutputStream? = selectItem?.socket?.getOutputStream()

    /**
     * 写入数据
     */
    override fun write(data: WriteData, function: ((Boolean) -> Unit)?) {
        // The selection is read once into a local so a concurrent change cannot swap sockets in
        // the middle of a send.
        val selectItem = selectItem
        if (selectItem == null || selectItem.socket?.isConnected != true) {
            function?.invoke(false)
            return
        }
        try {
            // The write runs on the caller's thread and blocks it until the stream accepts the
            // bytes.
            selectItem.socket.getOutputStream().write(data.value)
            val writeText = if (data.encoding == "hex") {
                StringUtils.toHex(data.value)
            } else {
                String(data.value, Charset.forName(data.encoding))
            }
            // The history row is stored in a coroutine, so the send does not wait for the insert.
            MainScope().launch {
                writeHistoryDataSource.insert(WriteHistory(2, data.encoding, writeText, System.currentTimeMillis()))
            }
            // Successful and failed bytes are always counted; only the log line depends on the
            // pause state.
            successWriteCount += data.value.size
            if (!pauseLog) {
                if (showWrite.value == true) {
                    // Like reads, sent text is matched against the filter without regard to case.
                    if (TextUtils.isEmpty(filterKeyword.value) || writeText.contains(filterKeyword.value!!, true)) {
                        addLog("【${selectItem}】${writeText}", 0xFF2D78E7.toInt(), "【发${selectItem}】${writeText}")
                    }
                }
            }
            function?.invoke(true)
        } catch (e: Exception) {
            failWriteCount += data.value.size
            Logger.e("TcpServerHolder", "发送至【${selectItem}】失败: ${e.message}")
            addLog("发送至【${selectItem}】失败: ${e.message}", ContextCompat.getColor(context, R.color.errorColor))
            function?.invoke(false)
        }
    }

    override fun write() {
        synchronized(this) {
            // The flag check and set happen under the lock, so only one send or send loop runs at
            // a time.
            if (writing) {
                return
            }
            writing = true
        }
        updateCanWriteState()
        val encoding = writeEncoding.value!!
        // An empty or missing delay means 0. For example, "100" gives 100 ms between loop sends.
        val delay = writeDelay.value?.let { if (it.isNotEmpty()) it.toLong() else 0L } ?: 0L
        val loop = loopWrite.value!!
        // Looping with a delay under 5 ms is refused, and the limit event is raised instead.
        if (loop && delay < 5) {
            onLoopLimitEvent.value = Event(Unit)
            writing = false
            updateCanWriteState()
            return
        }
        val inputStr: String
        var value: ByteArray
        if (encoding == "hex") {
            // Spaces are removed. Any other non-hex character empties the input, which then raises
            // the format-error event below.
            inputStr = (hexContent.value ?: "").replace(" ", "").takeIf { it.matches(Regex("[0-9a-fA-F]*")) } ?: ""
            // An odd digit count gets a leading zero. For example, "ABC" becomes "0ABC", which
            // gives bytes 0x0A and 0xBC.
            val input = if (inputStr.length % 2 == 0) inputStr else "0${inputStr}"
            value = ByteArray(input.length / 2)
            for (i in value.indices) {
                value[i] = input.substring(i * 2, i * 2 + 2).toInt(16).toByte()
            }
        } else {
            inputStr = (asciiContent.value ?: "")
            value = inputStr.toByteArray(Charset.forName(encoding))
        }
        if (inputStr.isEmpty()) {
            onInputFormatErrorEvent.value = Event(Unit)
            writing = false
            updateCanWriteState()
            return
        }
        //追加换行符
        when (MyApp.MMKV.decodeInt("line_break", 0)) {
            1 -> {
                //0D0A
                value = value.copyOf(value.size + 2)
                value[value.size - 2] = 0x0D
                value[value.size - 1] = 0x0A
            }

            2 -> {
                //0A
                value = value.copyOf(value.size + 1)
                value[value.size - 1] = 0x0A
            }

            3 -> {
                //0D
                value = value.copyOf(value.size + 1)
                value[value.size - 1] = 0x0D
            }
        }
        executorService.execute {
            // Loop mode is read again here, so a single send never sleeps.
            val time = if (loopWrite.value!!) delay else 0L
            while (true) {
                synchronized(this) {
                    // Each pass queues the same byte array, and processWrite runs under the lock.
                    writeQueue.offer(WriteData(encoding, value))
                    processWrite()
                }
                if (time > 0) {
                    try {
                        Thread.sleep(time)
                    } catch (_: Exception) {
                    }
                }
                // The loop ends when the selected client is no longer writable, which also
                // switches loop mode off. It also ends when the user turns looping off.
                if (!isWritable()) {
                    loopWrite.postValue(false)
                    break
                } else if (!loopWrite.value!!) {
                    break
                }
            }
            synchronized(this) {
                // Cleared under the same lock that the start check uses, so a new write() cannot
                // slip in between.
                writing = false
                updateCanWriteState()
            }
        }
    }
}
