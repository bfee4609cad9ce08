/*
 * Holds the per-connection state that a transport subclass and its screens share: LiveData
 * settings and counters, a size-bounded in-memory log, read listeners and a queue of pending
 * writes. Subclasses implement write, disconnect, isWritable and outputStream, and call addLog,
 * notifyDataRead and processWrite as data moves. processWrite drains writeQueue on the shared
 * executor one item at a time. A timer runs between onResume and onPause and copies the plain
 * counters into LiveData on each tick. onResume also registers the log provider so the full-screen
 * log view reads this same list.
 */
package cn.wandersnail.universaldebugging.ui.net

import android.content.Context

import androidx.lifecycle.MutableLiveData

import cn.wandersnail.commons.base.entity.AbstractTimer
import cn.wandersnail.commons.base.AppHolder
import cn.wandersnail.internal.entity.Event
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.data.entity.NetCommSettings
import cn.wandersnail.universaldebugging.data.entity.NetConnection
import cn.wandersnail.universaldebugging.entity.WriteData
import cn.wandersnail.universaldebugging.helper.AppLogSaver
import cn.wandersnail.universaldebugging.helper.RealtimeLogHelper
import cn.wandersnail.universaldebugging.interfaces.OnDataReadListener
import cn.wandersnail.universaldebugging.ui.adapter.RealtimeLogListAdapter

import java.io.OutputStream
import java.util.concurrent.LinkedBlockingQueue

abstract class ConnectionHolder(val connection: NetConnection) {
    /**
     * 是否暂停
     */
    var pause = false

    /**
     * 是否暂停日志输入
     */
    var pauseLog = false
    /**
     * Subclasses update these plain counters; observers only see them once a timer tick or
     * clearCount copies them into LiveData.
     */
    protected var successWriteCount = 0
    protected var failWriteCount = 0
    var receiveCount = 0
        protected set

    /**
     * 是否主动断开
     */
    protected var isManualDisconnect = false

    /**
     * 是否为循环写入
     */
    val loopWrite = MutableLiveData(false)
    /**
     * Starts true until dismissLogSelectionTip stores the flag in MMKV, so the tip keeps appearing
     * across launches until it is dismissed.
     */
    val showLogSelectionTip = MutableLiveData(!MyApp.getMMKV().decodeBool("to_enter_log_selection_tip_shown"))

    /**
     * 是否可以写入：可写且当前不在写入中
     */
    val canWrite = MutableLiveData(false)
    val onDataSetChangeEvent = MutableLiveData<Event<Unit>>()
    /**
     * 是否正在写入
     */
    protected var writing = false
    // 写入队列是否正在处理
    @Volatile
    protected var writeRunning = false
    val filterKeyword = MutableLiveData<String>()
    val autoScroll = MutableLiveData<Boolean>()
    val showTimestamp = MutableLiveData<Boolean>()
    val showWrite = MutableLiveData<Boolean>()
    val showReceiveSetting = MutableLiveData<Boolean>()
    val showWriteSetting = MutableLiveData<Boolean>()
    val writeDelay = MutableLiveData<String>()
    var showEncoding = MutableLiveData<String>()
    var writeEncoding = MutableLiveData<String>()
    /**
     * Guarded by synchronized(this) in addLog and clearLogs; logProvider hands this same list to
     * the full-screen log.
     */
    val logList = ArrayList<RealtimeLogListAdapter.Item>()

    /**
     * 日志总长度
     */
    private var logLength = 0

    protected val executorService = MyApp.instance.executor
    /**
     * Subclasses fill this queue; only the loop in processWrite takes items from it, and
     * clearQueue empties it.
     */
    protected val writeQueue = LinkedBlockingQueue<WriteData>()
    val onLoopLimitEvent = MutableLiveData<Event<Unit>>()
    val onInputFormatErrorEvent = MutableLiveData<Event<Unit>>()
    val receivedBytes = MutableLiveData<Int>(0)
    val writeSuccessBytes = MutableLiveData<Int>(0)
    val writeFailBytes = MutableLiveData<Int>(0)
    val hexContent = MutableLiveData<String>()
    val asciiContent = MutableLiveData<String>()
    /**
     * Sets values with setValue, which LiveData accepts only on the main thread.
     */
    private val timer = object : AbstractTimer(true) {
        override fun onTick() {
            if (isRunning) {
                if (!pause) {
                    // While paused, the counters still refresh but the list is not told to redraw,
                    // so the visible log stays frozen while logList keeps growing.
                    onDataSetChangeEvent.value = Event(Unit)
                }
                receivedBytes.value = receiveCount
                writeSuccessBytes.value = successWriteCount
                writeFailBytes.value = failWriteCount
            }
        }
    }
    private val readListeners = ArrayList<OnDataReadListener>()

    /**
     * The log as the full-screen log reads it; registered under the log type while the screen is
     * resumed.
     */
    private val logProvider = object : RealtimeLogHelper.Provider {
        override fun isPause() = pause

        override fun setPause(pause: Boolean) {
            this@ConnectionHolder.pause = pause
        }

        override fun getLogs(): List<RealtimeLogListAdapter.Item> = logList

        override fun showTimestamp() = showTimestamp.value == true

        override fun clear() = clearLogs()
    }

    /**
     * Falls back to the application instance when there is no top activity.
     */
    protected val context: Context
        get() = AppHolder.getInstance().getTopActivity() ?: MyApp.instance

    /**
     * 转为日志保存时使用的类型
     */
    private fun getType(): Int {
        // Maps connection.type to the type AppLogSaver and RealtimeLogHelper use: 0 becomes 3, 1
        // becomes 2, 2 becomes 5, and any other value becomes 4.
        return when (connection.type) {
            0 -> 3
            1 -> 2
            2 -> 5
            else -> 4
        }
    }

    @Synchronized
    fun addReadListener(listener: OnDataReadListener) {
        // A listener added twice is stored once, so it gets one callback per read.
        if (!readListeners.contains(listener)) {
            readListeners.add(listener)
        }
    }

    fun clearCount() {
        failWriteCount = 0
        receiveCount = 0
        successWriteCount = 0
        receivedBytes.value = 0
        writeSuccessBytes.value = 0
        writeFailBytes.value = 0
    }

    fun clearLogs() {
        // Uses the same lock as addLog, so a clear cannot interleave with trimming or appending.
        synchronized(this) {
            logLength = 0
            logList.clear()
            onDataSetChangeEvent.value = Event(Unit)
        }
    }

    @Synchronized
    fun clearQueue() {
        writeQueue.clear()
    }

    @Synchronized
    fun clearReadListeners() {
        readListeners.clear()
    }

    fun dismissLogSelectionTip() {
        MyApp.getMMKV().encode("to_enter_log_selection_tip_shown", true)
        showLogSelectionTip.value = false
    }

    abstract fun disconnect()

    abstract fun isWritable(): Boolean

    @Synchronized
    fun removeReadListener(listener: OnDataReadListener) {
        readListeners.remove(listener)
    }

    fun toggleReceiveSettingView() {
        // Needs updateSettings to have run first, because the !! requires a value.
        showReceiveSetting.value = !showReceiveSetting.value!!
    }

    fun toggleWriteSettingView() {
        showWriteSetting.value = !showWriteSetting.value!!
    }

    protected fun updateCanWriteState() {
        // Uses postValue so the write worker thread can call this.
        canWrite.postValue(isWritable() && !writing)
    }

    fun updateSettings(settings: NetCommSettings?) {
        // A null settings argument falls back to the defaults of a new NetCommSettings.
        val st = settings ?: NetCommSettings()
        autoScroll.value = st.autoScroll
        showWrite.value = st.showWrite
        showReceiveSetting.value = st.showReceiveSetting
        showWriteSetting.value = st.showWriteSetting
        writeDelay.value = st.writeDelay
        showEncoding.value = st.showEncoding
        writeEncoding.value = st.writeEncoding
        showTimestamp.value = st.showTimestamp
    }

    abstract fun write(data: WriteData, function: ((success: Boolean) -> Unit)? = null)

    abstract fun write()

    abstract fun outputStream(): OutputStream?

    protected fun addLog(s: String?, direction: Int, rawStr: String? = null) {
        // Empty strings are dropped before any locking or saving.
        if (s != null && s.isEmpty()) {
            return
        }
        synchronized(this) {
            // Once the content exceeds 1,000,000 chars, the oldest items are removed until more
            // than 500,000 chars are freed. For example, with ten items of 100,000 chars plus one
            // of 10, six items are removed (600,000), which leaves 400,010 before the new entry is
            // added.
            if (logLength > 1000000) {
                var length = 0
                val listIterator = logList.iterator()
                while (listIterator.hasNext()) {
                    length += listIterator.next().content.length
                    listIterator.remove()
                    if (length > 500000) {
                        break
                    }
                }
                logLength -= length
            }
            logLength += s!!.length
            logList.add(RealtimeLogListAdapter.Item(System.currentTimeMillis(), s, direction))
            // rawStr, when given, is what gets saved in place of the displayed text.
            AppLogSaver.log(getType(), rawStr ?: s, direction)
        }
    }

    protected fun notifyDataRead(bytes: ByteArray) {
        // Copies the list under the lock and calls listeners outside it, so a listener can add or
        // remove listeners inside onRead.
        synchronized(this) { ArrayList(readListeners) }.forEach { it.onRead(bytes) }
    }

    fun onPause() {
        timer.stop()
    }

    fun onResume() {
        // Registered again on every resume, so the full-screen log reads this holder's list under
        // its type.
        RealtimeLogHelper.setProvider(getType(), logProvider)
        timer.start(100, 300)
    }

    protected fun processWrite() {
        // writeRunning stops a second drain loop from starting while one is already active.
        if (isWritable() && !writeRunning) {
            writeRunning = true
            executorService.execute {
                try {
                    while (true) {
                        var data = writeQueue.poll()
                        if (data == null) {
                            // An empty queue is polled again under the holder's lock before
                            // writeRunning is cleared, so the loop exits only when that second
                            // poll also finds nothing.
                            synchronized(this) {
                                data = writeQueue.poll()
                                if (data == null) {
                                    writeRunning = false
                                    return@execute
                                }
                            }
                        }
                        // Items go to the subclass's write in FIFO queue order, one after another
                        // on this worker.
                        write(data!!)
                    }
                } finally {
                    // Also clears the flag when write throws, so a later processWrite can start a
                    // new loop.
                    writeRunning = false
                }
            }
        }
    }
}
