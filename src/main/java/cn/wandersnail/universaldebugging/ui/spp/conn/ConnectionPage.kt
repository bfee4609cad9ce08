/*
 * Acts as the state holder for one serial Bluetooth connection screen. It opens a connection,
 * turns the observer callbacks for state, reads and writes into a capped log list and byte
 * counters, and runs sends on a background executor. Counters and log changes reach the UI through
 * LiveData that a repeating timer refreshes, so the timer must be started in onResume and stopped
 * in onPause. Display settings are loaded from ConnectionPageHolder when the object is built, and
 * onDestroy writes them back and unregisters the observer.
 */
package cn.wandersnail.universaldebugging.ui.spp.conn

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData

import cn.wandersnail.bluetooth.BTManager
import cn.wandersnail.bluetooth.f3t89
import cn.wandersnail.bluetooth.Connection
import cn.wandersnail.bluetooth.EventObserver
import cn.wandersnail.commons.base.entity.AbstractTimer
import cn.wandersnail.commons.base.AppHolder
import cn.wandersnail.commons.poster.ThreadMode
import cn.wandersnail.commons.poster.RunOn
import cn.wandersnail.commons.util.StringUtils
import cn.wandersnail.internal.entity.Event
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.data.DataSourceManager
import cn.wandersnail.universaldebugging.data.entity.ServiceUuid
import cn.wandersnail.universaldebugging.data.entity.WriteHistory
import cn.wandersnail.universaldebugging.entity.SppDevice
import cn.wandersnail.universaldebugging.helper.AppLogSaver
import cn.wandersnail.universaldebugging.ui.adapter.RealtimeLogListAdapter
import cn.wandersnail.universaldebugging.util.Utils

import java.nio.charset.Charset
import java.util.ArrayList
import java.util.UUID

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ConnectionPage : EventObserver {
    /**
     * When non-empty, only received or written text containing this keyword, ignoring case, is
     * added to the on-screen log.
     */
    val filterKeyword = MutableLiveData<String>()
    /**
     * While true, the timer still refreshes the byte counters but stops signalling log list
     * changes.
     */
    var pause = false
    /**
     * Counted for every received packet, including packets the keyword filter keeps out of the
     * log.
     */
    var receiveCount = 0
        private set
    private var successWriteCount = 0
    private var failWriteCount = 0
    /**
     * Stays null until connect is called; clearQueue and disconnect do nothing before that, while
     * write dereferences it with !!.
     */
    var connection: Connection? = null
        private set
    /**
     * Both lateinit values must be set before connect, which reads them.
     */
    lateinit var serviceUuid: UUID
    lateinit var device: SppDevice
    private val settings = ConnectionPageHolder.getPageSettings()

    /**
     * 是否显示自动滚动
     */
    val autoScroll = MutableLiveData(settings.autoScroll)

    /**
     * 是否显示写入的内容
     */
    val showWrite = MutableLiveData(settings.showWrite)

    /**
     * 是否显示时间戳
     */
    val showTimestamp = MutableLiveData(settings.showTimestamp)

    /**
     * 是否显示接收内容编码设置视图
     */
    val showReceiveSetting = MutableLiveData(settings.showReceiveSetting)

    /**
     * 是否显示发送内容编码设置视图
     */
    val showWriteSetting = MutableLiveData(settings.showWriteSetting)

    /**
     * 发送间隔
     */
    val writeDelay = MutableLiveData(settings.writeDelay)

    /**
     * 接收数据编码
     */
    var showEncoding = MutableLiveData(settings.showEncoding)

    /**
     * 发送数据编码
     */
    var writeEncoding = MutableLiveData(settings.writeEncoding)

    /**
     * 接收字节数
     */
    val receivedBytes = MutableLiveData(0)

    /**
     * 发送成功字节数
     */
    val writeSuccessBytes = MutableLiveData(0)

    /**
     * 发送失败字节数
     */
    val writeFailBytes = MutableLiveData(0)

    /**
     * hex方式发送内容
     */
    val hexContent = MutableLiveData<String>()

    /**
     * ascii方式发送内容
     */
    val asciiContent = MutableLiveData<String>()

    /**
     * 是否循环发送
     */
    val loopWrite = MutableLiveData(false)
    /**
     * Shown until dismissLogSelectionTip stores the same key as true.
     */
    val showLogSelectionTip = MutableLiveData(!MyApp.MMKV.decodeBool("to_enter_log_selection_tip_shown"))

    /**
     * 日志列表数据变化事件
     */
    val onDataSetChangeEvent = MutableLiveData<Event<Unit>>()
    /**
     * Guarded by synchronized(this) in addLog and clearLogs; the adapter is told of changes only
     * through onDataSetChangeEvent.
     */
    val logs = ArrayList<RealtimeLogListAdapter.Item>()
    /**
     * Running total of characters in logs, used by addLog to decide when to trim.
     */
    private var logLength = 0

    /**
     * 连接状态：0断开，1连接中，2配对中，3已配对，4已连接，5连接已释放
     */
    var state = MutableLiveData(0)
    /**
     * Fired by write when loop sending is requested with an interval under 5.
     */
    val onLoopLimitEvent = MutableLiveData<Event<Unit>>()
    /**
     * Fired by write when the text to send is empty after parsing.
     */
    val onInputFormatErrorEvent = MutableLiveData<Event<Unit>>()
    private val timer: AbstractTimer
    private val handler = Handler(Looper.getMainLooper())
    private val executorService = MyApp.instance.executor
    /**
     * Busy flag for write, read and changed only under synchronized(this), so a second send is
     * ignored until the first one ends.
     */
    private var writing = false
    /**
     * True only when state is 4 and no send is running; updated through updateCanWriteState.
     */
    val canWrite = MutableLiveData(false)
    internal val writeHistoryDataSource = DataSourceManager.getWriteHistoryDataSource(context)

    constructor()

    init {
        // Each tick copies the plain counters into their LiveData. Counting stays cheap in the
        // callbacks, and the UI is updated at the timer's rate.
        timer = object : AbstractTimer(true) {
            override fun onTick() {
                // Ticks that arrive when the timer is no longer running change nothing.
                if (isRunning) {
                    if (!pause) {
                        onDataSetChangeEvent.value = Event(Unit)
                    }
                    receivedBytes.value = receiveCount
                    writeSuccessBytes.value = successWriteCount
                    writeFailBytes.value = failWriteCount
                }
            }
        }
        // Registered here and unregistered in onDestroy; without that call the callbacks keep
        // arriving after the page is gone.
        BTManager.getInstance().registerObserver(this)
    }

    val context: Context
        get() = AppHolder.getInstance().getTopActivity() ?: MyApp.instance

    private fun addLog(text: String?, color: Int) {
        // Empty or null text is dropped, so callbacks that build "" for unknown states add no log
        // line.
        if (TextUtils.isEmpty(text)) {
            return
        }
        synchronized(this) {
            // 如果超过指定字符，将移除一部分内容
            if (logLength > 1000000) {
                val iterator = logs.iterator()
                var size = 0
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    // 先移除旧的日志，为下面添加日志空出位置
                    size += item.content.length
                    iterator.remove()
                    if (size > 500000) {
                        break
                    }
                }
                logLength -= size
            }
            // Counted after trimming, so one very long text can leave logLength above the limit
            // until the next call.
            logLength += text!!.length
            logs.add(RealtimeLogListAdapter.Item(System.currentTimeMillis(), text, color))
        }
    }

    private fun updateCanWriteState() {
        // Posted to the main looper because write calls this from an executor thread, and
        // LiveData.value may only be set on the main thread.
        handler.post {
            canWrite.value = isConnected && !writing
        }
    }

    /**
     * 清除收发字节统计
     */
    fun clearCount() {
        // Only the plain counters and their LiveData are reset; the log list is left untouched.
        successWriteCount = 0
        failWriteCount = 0
        receiveCount = successWriteCount
        writeFailBytes.value = failWriteCount
        writeSuccessBytes.value = successWriteCount
        receivedBytes.value = receiveCount
    }

    /**
     * 清除日志
     */
    fun clearLogs() {
        synchronized(this) {
            logs.clear()
            logLength = 0
            // Signals at once rather than waiting for the next tick, so the cleared list shows
            // even while pause is true.
            onDataSetChangeEvent.value = Event(Unit)
        }
    }

    /**
     * 清除队列
     */
    fun clearQueue() {
        connection?.clearQueue()
    }

    /**
     * 连接设备
     */
    fun connect() {
        // No new connection is created while isConnected() reports true.
        if (connection?.isConnected() == true) {
            return
        }
        // Failures are only logged here. The state shown on screen comes later through
        // onConnectionStateChanged.
        connection = BTManager.getInstance().m179q15q1(device.origin).also {
            it.connect(serviceUuid, object : f3t89 {
                override fun onFail(errMsg: String, e: Throwable?) {
                    val color = ContextCompat.getColor(context, R.color.errorColor)
                    addLog(errMsg, color)
                    AppLogSaver.log(1, errMsg, color)
                }

                override fun onSuccess() {
                    // A successful connect stores the device address with the service UUID used.
                    MainScope().launch {
                        DataSourceManager.getServiceUuidDataSource(context).insert(
                            ServiceUuid(device.origin.address, serviceUuid)
                        )
                    }
                }
            })
        }
    }

    /**
     * 断开设备
     */
    fun disconnect() {
        connection?.disconnect()
    }

    fun dismissLogSelectionTip() {
        MyApp.MMKV.encode("to_enter_log_selection_tip_shown", true)
        showLogSelectionTip.value = false
    }

    val isConnected: Boolean
        get() = state.value == 4

    val isDisconnected: Boolean
        get() = state.value == 5 || state.value == 0

    override fun onBluetoothAdapterStateChanged(state: Int) {
        var text: String
        when (state) {
            BluetoothAdapter.STATE_OFF -> text = context.getString(R.string.bluetooth_off)
            BluetoothAdapter.STATE_ON -> text = context.getString(R.string.bluetooth_on)
            else -> text = ""
        }
        AppLogSaver.log(1, text, Color.BLACK)
        addLog(text, Color.BLACK)
    }

    @RunOn(ThreadMode.MAIN)
    override fun onConnectionStateChanged(device: BluetoothDevice, newState: Int) {
        // Set directly on LiveData, which relies on the MAIN thread mode of @RunOn above.
        this.state.value = newState
        val text: String = when (newState) {
            4 -> context.getString(R.string.connected)
            0 -> context.getString(R.string.disconnected)
            5 -> {
                // A released connection ends any loop send: the executor loop in write checks
                // loopWrite after each write and stops.
                loopWrite.value = false
                context.getString(R.string.connection_released)
            }
            3 -> context.getString(R.string.paired)
            2 -> context.getString(R.string.pairing)
            1 -> context.getString(R.string.connecting)
            else -> ""
        }
        AppLogSaver.log(1, text, Color.BLACK)
        // Refreshes canWrite for every state change, since isConnected depends on the new state.
        updateCanWriteState()
        addLog(text, Color.BLACK)
    }

    fun onDestroy() {
        // The !! calls need these LiveData values to still be non-null; writeDelay instead falls
        // back to an empty string.
        settings.showEncoding = showEncoding.value!!
        settings.writeEncoding = writeEncoding.value!!
        settings.autoScroll = autoScroll.value!!
        settings.showWrite = showWrite.value!!
        settings.showTimestamp = showTimestamp.value!!
        settings.showReceiveSetting = showReceiveSetting.value!!
        settings.showWriteSetting = showWriteSetting.value!!
        settings.writeDelay = writeDelay.value ?: ""
        ConnectionPageHolder.updatePageSettings(settings)
        BTManager.getInstance().unregisterObserver(this)
    }

    fun onPause() {
        timer.stop()
    }

    override fun onRead(device: BluetoothDevice, value: ByteArray) {
        // Counted before decoding and filtering, so the counter includes packets the keyword
        // filter hides.
        receiveCount += value.size
        val text: String
        // 十六进制显示
        if (showEncoding.value == "hex") {
            text = StringUtils.toHex(value)
        } else {
            // Any value other than "hex" is used as a charset name.
            text = String(value, Charset.forName(showEncoding.value!!))
        }
        if (!TextUtils.isEmpty(filterKeyword.value)) {
            if (text.contains(filterKeyword.value!!, true)) {
                addLog(text, -16217038)
            }
        } else {
            addLog(text, -16217038)
        }
        // Saved to the app log whatever the keyword filter says.
        AppLogSaver.log(1, text, -16217038)
    }

    fun onResume() {
        timer.start(100, 300)
    }

    override fun onWrite(device: BluetoothDevice, tag: String, value: ByteArray, success: Boolean) {
        // The tag is the encoding name that write passes to connection.write. Writes whose tag
        // fails this check are neither counted nor logged.
        if (!Utils.isEncodingSupported(tag)) {
            return
        }
        val text: String
        if (success) {
            successWriteCount += value.size
        } else {
            failWriteCount += value.size
        }

        // 十六进制显示
        if (tag == "hex") {
            text = StringUtils.toHex(value)
        } else {
            text = String(value, Charset.forName(tag))
        }
        // Counters above always change; showWrite and the keyword only decide whether the text
        // joins the on-screen log.
        if (showWrite.value == true) {
            if (!TextUtils.isEmpty(filterKeyword.value)) {
                if (text.contains(filterKeyword.value!!, true)) {
                    addLog(text, -13797145)
                }
            } else {
                addLog(text, -13797145)
            }
        }
        AppLogSaver.log(1, text, -13797145)
    }

    /**
     * 切换接收设置视图显示或隐藏
     */
    fun toggleReceiveSettingView() {
        showReceiveSetting.value = !showReceiveSetting.value!!
    }

    /**
     * 切换发送设置视图显示或隐藏
     */
    fun toggleWriteSettingView() {
        showWriteSetting.value = !showWriteSetting.value!!
    }

    /**
     * 写入
     */
    fun write() {
        synchronized(this) {
            // Check and set are done together under the lock, so two quick calls cannot both start
            // a send.
            if (writing) {
                return
            }
            writing = true
        }
        updateCanWriteState()
        val bytes: ByteArray
        val content: String
        val encoding = writeEncoding.value!!
        // An empty or missing delay means 0. For example, a loop send with a delay of "3" stops at
        // the next check and fires onLoopLimitEvent.
        val delay = if (writeDelay.value?.isNotEmpty() == true) writeDelay.value!!.toLong() else 0L
        if (loopWrite.value!! && delay < 5) {
            onLoopLimitEvent.value = Event(Unit)
            synchronized(this) {
                writing = false
            }
            updateCanWriteState()
            return
        }
        if (encoding == "hex") {
            // Spaces are removed first; any other non-hex character turns the whole input into "",
            // which the empty check below rejects.
            var str = hexContent.value?.replace(" ", "")?.takeIf { it.matches(Regex("[0-9a-fA-F]*")) } ?: ""
            if (str.length % 2 != 0) {
                // Odd lengths get a leading zero, so "ABC" becomes "0ABC" and is sent as 0x0A,
                // 0xBC.
                str = "0$str"
            }
            bytes = ByteArray(str.length / 2)
            for (i in bytes.indices) {
                val s = str.substring(i * 2, i * 2 + 2)
                bytes[i] = s.toInt(16).toByte()
            }
            // Uppercased so the history and the empty check use the hex text as parsed.
            content = str.uppercase()
        } else {
            content = asciiContent.value ?: ""
            bytes = content.toByteArray(Charset.forName(encoding))
        }
        // Hex input that is empty, only spaces or not hex digits leaves an empty content and is
        // reported as a format error here.
        if (content.isEmpty()) {
            onInputFormatErrorEvent.value = Event(Unit)
            synchronized(this) {
                writing = false
            }
            updateCanWriteState()
            return
        }
        // The history saves the parsed bytes for hex and the raw text otherwise, without the line
        // break added below.
        MainScope().launch {
            writeHistoryDataSource.insert(
                WriteHistory(
                    1,
                    encoding,
                    if (encoding == "hex") StringUtils.toHex(bytes) else content,
                    System.currentTimeMillis()
                )
            )
        }
        // The stored line_break setting appends CR LF for 1, LF for 2 and CR for 3. For example,
        // bytes [0x41] with setting 1 become [0x41, 0x0D, 0x0A].
        val newBytes = when (MyApp.MMKV.decodeInt("line_break", 0)) {
            1 -> {
                bytes.copyOf(bytes.size + 2).apply {
                    this[size - 2] = '\r'.code.toByte()
                    this[size - 1] = '\n'.code.toByte()
                }
            }
            2 -> {
                bytes.copyOf(bytes.size + 1).apply {
                    this[size - 1] = '\n'.code.toByte()
                }
            }
            3 -> {
                bytes.copyOf(bytes.size + 1).apply {
                    this[size - 1] = '\r'.code.toByte()
                }
            }
            else -> bytes
        }
        executorService.execute {
            // Only loop sends sleep, so a single send writes once and finishes at once.
            var interval = if (loopWrite.value!!) delay else 0L
            // do-while writes at least once, then repeats while loopWrite stays true; clearing it,
            // directly or through state 5, ends the loop after the current write.
            do {
                connection!!.write(encoding, newBytes, null)
                if (interval > 0) {
                    try {
                        Thread.sleep(interval)
                    } catch (e: Exception) {
                    }
                }
            } while (loopWrite.value!!)
            // The busy flag is cleared only after the loop ends, so canWrite stays false for the
            // whole loop send.
            synchronized(this@ConnectionPage) {
                writing = false
            }
            updateCanWriteState()
        }
    }
}
