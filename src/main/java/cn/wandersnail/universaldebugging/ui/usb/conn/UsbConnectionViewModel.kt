/*
 * Drives one USB serial connection for a debugging screen: it finds the attached device by id,
 * probes a driver, asks for USB permission when needed, opens the chosen port and exposes
 * connection, control-line and log state as LiveData. Incoming chunks from the serial IO manager
 * are queued, and ReadHandler on its own thread joins chunks that arrive within the split delay
 * into one log entry. Outgoing text or hex is encoded in write(), optionally repeated in a loop,
 * and sent through a queue that at most one executor worker at a time drains via write(WriteData).
 * A timer refreshes the log view and polls control lines while connected. onCreate must run before
 * connecting, since it loads the settings and starts the read thread; onDestroy saves the settings
 * back.
 */
package cn.wandersnail.universaldebugging.ui.usb.conn

import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.commons.base.entity.AbstractTimer
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.commons.util.StringUtils
import cn.wandersnail.internal.entity.Event
import cn.wandersnail.internal.uicommon.BaseAndroidViewModel
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.data.DataSourceManager
import cn.wandersnail.universaldebugging.data.entity.WriteHistory
import cn.wandersnail.universaldebugging.data.source.WriteHistoryDataSource
import cn.wandersnail.universaldebugging.entity.CommSettings
import cn.wandersnail.universaldebugging.entity.WriteData
import cn.wandersnail.universaldebugging.helper.AppLogSaver
import cn.wandersnail.universaldebugging.helper.RealtimeLogHelper
import cn.wandersnail.universaldebugging.ui.adapter.RealtimeLogListAdapter
import com.hoho.android.usbserial.driver.ProbeTable
import com.hoho.android.usbserial.driver.UsbSerialDriver
import com.hoho.android.usbserial.driver.UsbSerialPort
import com.hoho.android.usbserial.driver.UsbSerialProber
import com.hoho.android.usbserial.util.SerialInputOutputManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBusException
import java.io.IOException
import java.nio.charset.Charset
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue

/**
 * Also acts as the realtime log provider: getLogs, clear, isPause, setPause and showTimestamp give
 * the helper the live log list and the pause and timestamp flags.
 */
class UsbConnectionViewModel(application: Application) : BaseAndroidViewModel(application), RealtimeLogHelper.Provider {
    /**
     * connect asks for permission only while the state is Unknown, then sets Requested so that a
     * second failed open reports an error instead of asking again; onUsbDeviceDetached resets it
     * to Unknown.
     */
    enum class UsbPermission {
        Unknown, Requested, Granted, Denied
    }

    private data class ReadData(val bytes: ByteArray, val time: Long)

    /**
     * Runs on the read_data thread and turns queued chunks into log entries: chunks are gathered
     * in waitPackageList and flushed by packageRead once the split delay has passed since the
     * newest chunk. Each message does at most about 10 ms of work, then reposts itself.
     */
    private inner class ReadHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            var quit = false
            // Split delay in milliseconds; unset or empty means 0, so each chunk is flushed as
            // soon as it is handled. Example with 20: chunks stamped 0 and 5 ms, handled at 6 ms,
            // are both buffered, and the reposts keep checking until 25 ms, when they are logged
            // as one entry.
            val gap = splitDelay.value?.takeIf { it.isNotEmpty() }?.toLong() ?: 0L
            try {
                val start = SystemClock.uptimeMillis()
                while (true) {
                    var readData = readDataQueue.poll()
                    if (readData == null) {
                        // The second poll under readLock pairs with onNewData, which enqueues and
                        // checks readRunning under the same lock: either the chunk is seen here,
                        // or readRunning is already false when onNewData runs, and it posts a
                        // fresh message.
                        synchronized(readLock) {
                            readData = readDataQueue.poll()
                            if (readData == null) {
                                readRunning = false
                                quit = true
                                // Flush only when the newest chunk is at least gap old; otherwise
                                // the finally block reposts so the buffer is checked again later.
                                if (System.currentTimeMillis() - lastReceiveTime >= gap) {
                                    packageRead()
                                }
                            }
                        }
                        if (quit) {
                            break
                        }
                    }
                    // lastReceiveTime follows the newest handled chunk and drives the gap checks
                    // here and in the finally block.
                    lastReceiveTime = readData!!.time
                    val now = System.currentTimeMillis()
                    waitPackageList.add(readData!!.bytes)
                    // A chunk that is already gap old when handled is flushed together with
                    // everything buffered before it.
                    if (now - readData!!.time >= gap) {
                        packageRead()
                    }
                    // Yields after 10 ms of uptime so a long burst does not hold this message; the
                    // repost below resumes the work.
                    if (SystemClock.uptimeMillis() - start >= 10) {
                        break
                    }
                }
                if (!quit) {
                    // sendMessage returns false once the looper has quit, as after onDestroy; the
                    // exception is caught below and ends the loop.
                    if (!sendMessage(obtainMessage())) {
                        throw EventBusException("Could not send handler message")
                    }
                }
            } catch (t: Throwable) {
                t.printStackTrace()
                quit = true
            } finally {
                // While the newest chunk is younger than gap, another message is posted, so the
                // buffered package is flushed once the gap elapses even if no more data arrives.
                if (quit) {
                    readRunning = false
                    if (System.currentTimeMillis() - lastReceiveTime < gap) {
                        sendMessage(obtainMessage())
                    }
                } else {
                    readRunning = true
                    if (System.currentTimeMillis() - lastReceiveTime < gap) {
                        sendMessage(obtainMessage())
                    }
                }
            }
        }
    }

    /**
     * Control line states: null means the line is unsupported or the port is closed; true or false
     * is the last state read from the port.
     */
    val rts = MutableLiveData<Boolean?>()
    val dtr = MutableLiveData<Boolean?>()
    val cts = MutableLiveData<Boolean?>()
    val dsr = MutableLiveData<Boolean?>()
    val cd = MutableLiveData<Boolean?>()
    val ri = MutableLiveData<Boolean?>()
    /**
     * When true the timer stops asking for view refreshes; received and sent data are still
     * logged.
     */
    val pause = MutableLiveData(false)
    val showReceiveSetting = MutableLiveData<Boolean>()
    val showWriteSetting = MutableLiveData<Boolean>()
    val autoScroll = MutableLiveData<Boolean>()
    val showWrite = MutableLiveData<Boolean>()
    val showTimestamp = MutableLiveData<Boolean>()
    /**
     * writeDelay and splitDelay hold milliseconds as text, empty counting as 0: writeDelay is the
     * pause between loop writes, splitDelay the quiet time that ends one received package.
     */
    val writeDelay = MutableLiveData<String>()
    val splitDelay = MutableLiveData<String>()
    /**
     * 显示编码
     */
    var showEncoding = MutableLiveData<String>()
    /**
     * 写入编码
     */
    var writeEncoding = MutableLiveData<String>()
    /**
     * When set, received and sent content that does not contain it, ignoring case, stays out of
     * the log.
     */
    val filterKeyword = MutableLiveData<String>()
    /**
     * One-shot UI events: onLoopLimitEvent when loop writing is asked with a delay under 5 ms,
     * onInputFormatErrorEvent when the input is empty.
     */
    val onLoopLimitEvent = MutableLiveData<Event<Unit>>()
    val onInputFormatErrorEvent = MutableLiveData<Event<Unit>>()
    /**
     * write() reads hexContent when writeEncoding is hex and asciiContent otherwise.
     */
    val hexContent = MutableLiveData<String>()
    val asciiContent = MutableLiveData<String>()
    val loopWrite = MutableLiveData(false)
    /**
     * Shown until dismissLogSelectionTip stores the flag in MMKV.
     */
    val showLogSelectionTip = MutableLiveData(!MyApp.MMKV.decodeBool("to_enter_log_selection_tip_shown"))
    val canWrite = MutableLiveData(false)
    val onDataSetChangeEvent = MutableLiveData<Event<Unit>>()
    val onConnectionStateChangeEvent = MutableLiveData<Event<Unit>>()
    /**
     * Filled by write() and drained by the worker started in processWrite.
     */
    private val writeQueue = LinkedBlockingQueue<WriteData>()
    /**
     * readDataQueue receives chunks from the IO thread; waitPackageList holds chunks on the read
     * thread until packageRead joins them.
     */
    private val readDataQueue = LinkedBlockingQueue<ReadData>()
    private val waitPackageList = arrayListOf<ByteArray>()
    /**
     * Set, under writeLock, while write() runs a single or loop send, so a second call returns
     * early.
     */
    private var writing = false
    /**
     * True while a drain worker is active; volatile because processWrite callers and the worker
     * both touch it.
     */
    @Volatile
    private var writeRunning = false
    /**
     * True while a ReadHandler message is queued or running; onNewData posts one only when it is
     * false.
     */
    private var readRunning = false
    private var lastReceiveTime = 0L
    /**
     * portIndex, deviceId and driverClassName are set by the caller before connect; -1 in either
     * index makes connect refuse. driverClassName names the driver class used when the default
     * prober does not match.
     */
    var portIndex = -1
    var deviceId = -1
    var driverClassName: String? = null
    private var usbIoManager: SerialInputOutputManager? = null
    private var usbSerialPort: UsbSerialPort? = null
    private var device: UsbDevice? = null
    /**
     * Main-thread handler; updateControlLines is posted here because it sets LiveData values
     * directly.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Each assignment posts the inverse to disconnected, so connected can be set from the IO or
     * executor threads.
     */
    var connected: Boolean = false
        set(value) {
            field = value
            disconnected.postValue(!value)
        }
    /**
     * Set by disconnect and cleared by a successful connect; while true, onUsbDeviceAttached does
     * not reconnect.
     */
    var isManualDisconnect = false
    private var readHandlerThread: HandlerThread? = null
    private var readHandler: ReadHandler? = null
    private var timeCount = 0
    val disconnected = MutableLiveData(true)
    val logList = arrayListOf<RealtimeLogListAdapter.Item>()
    /**
     * Sum of content lengths in logList, changed with it under the lock on this.
     */
    private var logLength: Int = 0
    private val readLock = Any()
    private val writeLock = Any()
    var usbPermission = UsbPermission.Unknown
    private val historyDataSource: WriteHistoryDataSource = DataSourceManager.getWriteHistoryDataSource(MyApp.instance)
    /**
     * Started in onCreate with start(0, 50) and stopped in onDestroy. On every sixth tick it
     * requests a view refresh unless paused, and posts a control line poll while connected.
     * timeCount keeps counting even when isRunning is false.
     */
    private val timer = object : AbstractTimer(false) {
        override fun onTick() {
            if (isRunning) {
                if (pause.value != true && timeCount % 6 == 0) {
                    onDataSetChangeEvent.postValue(Event(Unit))
                }
                if (timeCount % 6 == 0) {
                    if (connected) {
                        handler.post { updateControlLines() }
                    }
                }
            }
            timeCount++
        }
    }

    /**
     * Returns the live list itself, which addLog and clearLogs change under the lock on this.
     */
    override fun getLogs(): List<RealtimeLogListAdapter.Item> {
        return logList
    }

    override fun clear() {
        clearLogs()
    }

    /**
     * Drops empty content. Before appending, when logLength exceeds log_cache_size (default
     * 1,000,000 characters), the oldest items are removed until more than half that limit has
     * gone. Example: limit 1,000,000 and logLength 1,000,010 remove items from the front until
     * over 500,000 characters are gone, leaving under 500,010. AppLogSaver stores fileContent when
     * given, else content.
     */
    private fun addLog(content: String, color: Int, time: Long = System.currentTimeMillis(), fileContent: String? = null) {
        if (content.isEmpty()) {
            return
        }
        val maxLogLength = MyApp.MMKV.decodeInt("log_cache_size", 1_000_000)
        synchronized(this) {
            if (logLength > maxLogLength) {
                var length = 0
                val it = logList.iterator()
                while (it.hasNext()) {
                    val item = it.next()
                    length += item.content.length
                    it.remove()
                    if (length > maxLogLength / 2) {
                        break
                    }
                }
                logLength -= length
            }
            logLength += content.length
            logList.add(RealtimeLogListAdapter.Item(time, content, color))
            AppLogSaver.log(6, fileContent ?: content, color)
        }
    }

    fun clearLogs() {
        synchronized(this) {
            logLength = 0
            logList.clear()
            // postValue lets clearLogs run from any thread.
            onDataSetChangeEvent.postValue(Event(Unit))
        }
    }

    /**
     * Drops writes not yet taken by the drain worker; an item already taken is still sent.
     */
    fun clearQueue() {
        writeQueue.clear()
    }

    /**
     * Does nothing when already connected. Steps run in order: find the device by deviceId, probe
     * a driver, pick the port at portIndex, open the USB connection, then open and configure the
     * port and start reading. Each failure returns after a toast or log line; an exception once
     * the port is being opened ends in doDisconnect.
     */
    fun connect(activity: Activity) {
        if (connected) {
            return
        }
        if (deviceId < 0 || portIndex < 0) {
            ToastUtils.show("无效设备，请退出后重新连接")
            return
        }
        val usbManager = MyApp.instance.getSystemService(Context.USB_SERVICE) as? UsbManager
        // No USB service or no attached device returns without a message.
        if (usbManager == null || usbManager.deviceList.isEmpty()) {
            return
        }
        val device = usbManager.deviceList.values.find { it.deviceId == deviceId }
        if (device == null) {
            ToastUtils.show("无效设备，请退出后重新连接")
            return
        }
        this.device = device
        // A device that the default table does not know uses the driver that the device list
        // found for it through a custom product.
        @Suppress("UNCHECKED_CAST")
        val usbSerialDriver = UsbSerialProber.getDefaultProber().probeDevice(device) ?: driverClassName?.let {
            UsbSerialProber(ProbeTable().addProduct(device.vendorId, device.productId, Class.forName(it) as Class<out UsbSerialDriver>)).probeDevice(device)
        }
        if (usbSerialDriver == null) {
            addLog("不支持此设备：缺少驱动", ContextCompat.getColor(activity, R.color.errorColor))
            return
        }
        // portIndex must be below the port count; a one-port driver accepts only 0.
        if (usbSerialDriver.ports.size <= portIndex) {
            ToastUtils.show("连接失败。端口不足，请退出后重新连接")
            return
        }
        val port = usbSerialDriver.ports[portIndex]
        val usbConnection = usbManager.openDevice(usbSerialDriver.device)
        // Permission is requested only when openDevice gave null, the state is still Unknown and
        // permission is not held. The broadcast is limited to this package, and FLAG_MUTABLE lets
        // the system add the grant result to the intent. connect returns here and must be called
        // again after the answer arrives.
        if (usbConnection == null && usbPermission == UsbPermission.Unknown && !usbManager.hasPermission(usbSerialDriver.device)) {
            usbPermission = UsbPermission.Requested
            val pendingIntent = PendingIntent.getBroadcast(
                activity, 0,
                Intent(MyApp.instance.intentActionGrantUsb).setPackage(activity.packageName),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
            usbManager.requestPermission(usbSerialDriver.device, pendingIntent)
            addLog("申请USB权限...", Color.BLACK)
            return
        }
        // After a request, a null connection counts as a denial while permission is missing,
        // otherwise as an open failure.
        if (usbConnection == null) {
            if (!usbManager.hasPermission(usbSerialDriver.device)) {
                addLog("连接失败：USB权限被拒绝", ContextCompat.getColor(activity, R.color.errorColor))
            } else {
                addLog("连接失败：设备打开失败", ContextCompat.getColor(activity, R.color.errorColor))
            }
            return
        }
        try {
            // usbSerialPort is set right after open so that doDisconnect in the catch block can
            // close it if a later step throws.
            port.open(usbConnection)
            usbSerialPort = port
            // Baud rate, data bits, stop bits and parity come from MMKV, with defaults 9600, 8, 1
            // and 0.
            port.setParameters(
                MyApp.MMKV.decodeInt("baud_rate", 9600),
                MyApp.MMKV.decodeInt("data_bit", 8),
                MyApp.MMKV.decodeInt("stop_bit", 1),
                MyApp.MMKV.decodeInt("parity", 0)
            )
            usbIoManager = SerialInputOutputManager(port, object : SerialInputOutputManager.Listener {
                // Runs on the IO manager's thread: enqueues each non-empty chunk with its arrival
                // time and wakes ReadHandler only when it is idle.
                override fun onNewData(data: ByteArray?) {
                    if (data != null && data.isNotEmpty()) {
                        synchronized(readLock) {
                            readDataQueue.add(ReadData(data, System.currentTimeMillis()))
                            if (!readRunning) {
                                readRunning = true
                                readHandler?.let {
                                    it.sendMessage(it.obtainMessage())
                                }
                            }
                        }
                    }
                }

                // IOException goes only to Logger; other errors also add an error line. Either way
                // the connection is torn down.
                override fun onRunError(e: Exception) {
                    Logger.e("ConnectionViewModel", "读取数据线程：${Log.getStackTraceString(e)}")
                    if (e !is IOException) {
                        addLog("读取数据异常", ContextCompat.getColor(activity, R.color.errorColor))
                    }
                    doDisconnect()
                }
            })
            usbIoManager?.start()
            // connected is set only after the reader has started; startControlLines then marks the
            // supported lines so the timer begins polling them.
            connected = true
            isManualDisconnect = false
            onConnectionStateChangeEvent.postValue(Event(Unit))
            startControlLines()
            updateCanWriteState()
            addLog("连接成功", Color.BLACK)
        } catch (e: Exception) {
            Logger.e("ConnectionViewModel", "连接失败：${e.message ?: e.javaClass.name}")
            addLog("连接失败", ContextCompat.getColor(activity, R.color.errorColor))
            doDisconnect()
        }
    }

    /**
     * Marks the disconnect as manual so an attach event does not reconnect until connect is called
     * again.
     */
    fun disconnect() {
        if (!connected) {
            return
        }
        isManualDisconnect = true
        doDisconnect()
    }

    /**
     * Can run on the main, IO or executor thread, since it uses postValue and posts the control
     * line reset to the main handler. The listener is detached before stop so the stopping reader
     * cannot reach onRunError and re-enter this method. A close error is ignored because the port
     * reference is dropped anyway.
     */
    private fun doDisconnect() {
        connected = false
        usbIoManager?.setListener(null)
        usbIoManager?.stop()
        usbIoManager = null
        try {
            usbSerialPort?.close()
        } catch (ignored: IOException) {
        }
        usbSerialPort = null
        handler.post { updateControlLines() }
        updateCanWriteState()
        onConnectionStateChangeEvent.postValue(Event(Unit))
        Logger.d("ConnectionViewModel", "连接断开")
        addLog("连接断开", Color.BLACK)
    }

    fun dismissLogSelectionTip() {
        MyApp.MMKV.encode("to_enter_log_selection_tip_shown", true)
        showLogSelectionTip.value = false
    }

    override fun isPause(): Boolean {
        return pause.value == true
    }

    /**
     * Joins the buffered chunks in arrival order into one array, for example 2 bytes then 1 byte
     * gives 3 bytes, decodes it as hex text or with the showEncoding charset, and logs it unless
     * the keyword filter rejects it. The buffer is emptied even when the content is filtered out.
     */
    private fun packageRead() {
        val list = ArrayList(waitPackageList)
        waitPackageList.clear()
        var all = byteArrayOf()
        while (list.isNotEmpty()) {
            val item = list.removeAt(0)
            val size = all.size
            all = all.copyOf(size + item.size)
            item.copyInto(all, size)
        }
        if (all.isNotEmpty()) {
            val content = if (showEncoding.value == "hex") {
                StringUtils.toHex(all)
            } else {
                String(all, Charset.forName(showEncoding.value!!))
            }
            val keyword = filterKeyword.value
            if (!TextUtils.isEmpty(keyword)) {
                // 过滤
                if (!content.contains(keyword!!, true)) {
                    return
                }
            }
            addLog(content, -16217038, System.currentTimeMillis(), "【收】$content")
        }
    }

    /**
     * Loads the saved settings, or CommSettings defaults, into the LiveData fields, starts the
     * timer, registers this as provider and starts the read_data thread. ReadHandler must exist
     * before connect, because onNewData posts to it.
     */
    override fun onCreate(owner: LifecycleOwner) {
        MyApp.MMKV.decodeString("usb_comm_settings").let {
            val model = if (it?.isNotEmpty() == true) {
                MyApp.gson.fromJson(it, CommSettings::class.java)
            } else {
                CommSettings()
            }
            autoScroll.value = model.autoScroll
            showTimestamp.value = model.showTimestamp
            splitDelay.value = model.splitDelay
            showWrite.value = model.showWrite
            showReceiveSetting.value = model.showReceiveSetting
            showWriteSetting.value = model.showWriteSetting
            writeDelay.value = model.writeDelay
            showEncoding.value = model.showEncoding
            writeEncoding.value = model.writeEncoding
        }
        timer.start(0, 50)
        RealtimeLogHelper.setProvider(6, this)
        readHandlerThread = HandlerThread("read_data").also {
            it.start()
            readHandler = ReadHandler(it.looper)
        }
    }

    /**
     * Saves the settings as JSON under the key onCreate reads; the non-null assertions rely on
     * onCreate having filled those fields. It stops the timer and the read thread but does not
     * disconnect.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        val model = CommSettings()
        model.autoScroll = autoScroll.value!!
        model.showTimestamp = showTimestamp.value!!
        model.showWrite = showWrite.value!!
        model.showReceiveSetting = showReceiveSetting.value!!
        model.showWriteSetting = showWriteSetting.value!!
        model.writeDelay = writeDelay.value ?: ""
        model.splitDelay = splitDelay.value ?: ""
        model.showEncoding = showEncoding.value!!
        model.writeEncoding = writeEncoding.value!!
        MyApp.MMKV.encode("usb_comm_settings", MyApp.gson.toJson(model))
        timer.stop()
        RealtimeLogHelper.remove(6)
        readHandlerThread?.quit()
        readHandlerThread = null
    }

    /**
     * Reconnects automatically unless the user disconnected by hand.
     */
    fun onUsbDeviceAttached(activity: Activity) {
        addLog("USB设备插入", Color.BLACK)
        if (!isManualDisconnect) {
            connect(activity)
        }
    }

    fun onUsbDeviceDetached() {
        // usbPermission is reset so that the next attach may ask for permission again. The
        // unplug is not a manual disconnect, so the device reconnects when it is plugged in again.
        if (connected) doDisconnect()
        usbPermission = UsbPermission.Unknown
        addLog("USB设备已拔出", Color.BLACK)
    }

    /**
     * On the executor, holds break for 100 ms and then clears it; a driver without break support
     * throws UnsupportedOperationException, which gets its own log line.
     */
    fun sendBreak() {
        if (connected) {
            MyApp.instance.executor.execute {
                try {
                    usbSerialPort?.setBreak(true)
                    Thread.sleep(100)
                    usbSerialPort?.setBreak(false)
                    addLog("心跳发送成功", Color.BLACK)
                } catch (e: UnsupportedOperationException) {
                    addLog("不支持发送心跳", ContextCompat.getColor(getApplication(), R.color.errorColor))
                } catch (e: Exception) {
                    addLog("心跳发送失败", ContextCompat.getColor(getApplication(), R.color.errorColor))
                }
            }
        } else {
            ToastUtils.show("设备未连接")
        }
    }

    /**
     * Does nothing when no port is open; the new state shows on the next timer poll.
     */
    fun setDTR(enable: Boolean) {
        usbSerialPort?.setDTR(enable)
    }

    override fun setPause(pause: Boolean) {
        this.pause.value = pause
    }

    fun setRTS(enable: Boolean) {
        usbSerialPort?.setRTS(enable)
    }

    override fun showTimestamp(): Boolean {
        return showTimestamp.value == true
    }

    fun toggleReceiveSetting() {
        showReceiveSetting.value = !showReceiveSetting.value!!
    }

    fun toggleWriteSetting() {
        showWriteSetting.value = !showWriteSetting.value!!
    }

    /**
     * Only one send or loop runs at a time, guarded by the writing flag; canWrite stays false
     * meanwhile. Loop writing needs a delay of at least 5 ms.
     */
    fun write() {
        synchronized(writeLock) {
            if (writing) {
                return
            }
            writing = true
        }
        updateCanWriteState()
        val tempEncoding = writeEncoding.value!!
        var toWrite = byteArrayOf()
        var inputString: String
        val delay = writeDelay.value?.takeIf { it.isNotEmpty() }?.toLong() ?: 0L
        if (loopWrite.value!!) {
            if (delay < 5) {
                onLoopLimitEvent.value = Event(Unit)
                writing = false
                updateCanWriteState()
                return
            }
        }
        // Spaces are removed and an odd length gets a leading 0, so "A BC" becomes "0ABC" and
        // sends 0x0A, 0xBC.
        if (tempEncoding == "hex") {
            var text = hexContent.value?.replace(" ", "") ?: ""
            if (text.length % 2 != 0) {
                text = "0$text"
            }
            for (i in 0 until text.length / 2) {
                val string = text.substring(i * 2, i * 2 + 2)
                toWrite += string.toInt(16).toByte()
            }
            inputString = text.toUpperCase(Locale.ENGLISH)
        } else {
            inputString = asciiContent.value ?: ""
            toWrite = inputString.toByteArray(Charset.forName(tempEncoding))
        }
        if (inputString.isEmpty()) {
            onInputFormatErrorEvent.value = Event(Unit)
            writing = false
            updateCanWriteState()
            return
        }
        // 换行
        val str = when (MyApp.MMKV.decodeInt("line_break", 0)) {
            1 -> "\r\n"
            2 -> "\n"
            3 -> "\r"
            else -> null
        }
        // line_break 1, 2 or 3 chose CR LF, LF or CR above; otherwise nothing is appended.
        // Example: 3 input bytes with setting 1 become 5 bytes.
        if (str != null) {
            toWrite = toWrite.copyOf(toWrite.size + str.length)
            str.toByteArray().forEachIndexed { index, b ->
                toWrite[toWrite.size - str.length + index] = b
            }
        }
        // Without loop writing the body runs once with no delay. In a loop each round queues the
        // same bytes and sleeps writeDelay; it ends when loopWrite turns false or the connection
        // drops, and a drop also clears loopWrite.
        MyApp.instance.executor.execute {
            var currentDelay = delay
            if (!loopWrite.value!!) {
                currentDelay = 0
            }
            do {
                synchronized(writeLock) {
                    val data = WriteData(tempEncoding, toWrite)
                    writeQueue.offer(data)
                    processWrite()
                }
                if (currentDelay > 0) {
                    try {
                        Thread.sleep(currentDelay)
                    } catch (ignored: Exception) {

                    }
                }
                if (!connected) {
                    loopWrite.postValue(false)
                    break
                }
            } while (loopWrite.value!!)
            // Cleared under writeLock, so a new write() can start only after this send has
            // finished.
            synchronized(writeLock) {
                writing = false
                updateCanWriteState()
            }
        }
    }

    /**
     * Sends one item with a 2000 ms timeout and returns true on success, even when the keyword
     * filter keeps it out of the log. The decoded text is saved to write history in a coroutine.
     * On failure an error line is logged and false returned; an IOException also ends the
     * connection.
     */
    fun write(data: WriteData): Boolean {
        if (!connected) {
            return false
        }
        val time = System.currentTimeMillis()
        try {
            usbSerialPort?.write(data.value, 2000)
            val content = if (data.encoding == "hex") {
                StringUtils.toHex(data.value)
            } else {
                String(data.value, Charset.forName(data.encoding))
            }
            MainScope().launch {
                historyDataSource.insert(WriteHistory(6, data.encoding, content, time))
            }
            if (showWrite.value == true) {
                val keyword = filterKeyword.value
                if (!TextUtils.isEmpty(keyword)) {
                    // 过滤
                    if (!content.contains(keyword!!, true)) {
                        return true
                    }
                }
                addLog(content, -13797145, time, "【发】$content")
            }
            return true
        } catch (e: Exception) {
            Logger.e("ConnectionViewModel", "发送失败: ${e.message}")
            addLog("发送失败: ${e.message}", ContextCompat.getColor(getApplication(), R.color.errorColor), time)
            if (e is IOException) {
                doDisconnect()
            }
        }
        return false
    }

    /**
     * Starts one drain worker on the executor when none is running; it sends queued items in order
     * through write(WriteData). While disconnected, items stay in the queue.
     */
    private fun processWrite() {
        if (!connected) {
            return
        }
        if (!writeRunning) {
            writeRunning = true
            MyApp.instance.executor.execute {
                try {
                    while (true) {
                        var writeData = writeQueue.poll()
                        if (writeData == null) {
                            synchronized(writeLock) {
                                // 加锁后再取一次
                                writeData = writeQueue.poll()
                                if (writeData == null) {
                                    // Clearing writeRunning under writeLock means a producer that
                                    // offers under that lock, as write() does, either has its item
                                    // polled above or sees false and starts a new worker.
                                    writeRunning = false
                                    return@execute
                                }
                            }
                        }
                        write(writeData!!)
                    }
                } finally {
                    // Also cleared when write throws, so a later processWrite can start a new
                    // worker.
                    writeRunning = false
                }
            }
        }
    }

    /**
     * Sets each supported line to false and leaves the others unchanged, so updateControlLines,
     * which skips polling when all six are null, starts polling. Errors, including a missing port,
     * are ignored.
     */
    private fun startControlLines() {
        try {
            val controlLines = usbSerialPort!!.supportedControlLines
            if (controlLines.contains(UsbSerialPort.ControlLine.RTS)) {
                rts.value = false
            }
            if (controlLines.contains(UsbSerialPort.ControlLine.DTR)) {
                dtr.value = false
            }
            if (controlLines.contains(UsbSerialPort.ControlLine.CTS)) {
                cts.value = false
            }
            if (controlLines.contains(UsbSerialPort.ControlLine.DSR)) {
                dsr.value = false
            }
            if (controlLines.contains(UsbSerialPort.ControlLine.CD)) {
                cd.value = false
            }
            if (controlLines.contains(UsbSerialPort.ControlLine.RI)) {
                ri.value = false
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * postValue lets this run from any thread.
     */
    private fun updateCanWriteState() {
        canWrite.postValue(connected && !writing)
    }

    /**
     * Runs on the main thread. Disconnected sets all six lines to null; all null, as for a port
     * with no supported lines, skips the query. Otherwise every line is read, unsupported ones
     * included, and read errors are ignored.
     */
    private fun updateControlLines() {
        if (!connected) {
            rts.value = null
            dtr.value = null
            cts.value = null
            dsr.value = null
            cd.value = null
            ri.value = null
            return
        }
        if (rts.value == null && dtr.value == null && cts.value == null && dsr.value == null && cd.value == null && ri.value == null) {
            return
        }
        try {
            val controlLines = usbSerialPort!!.getControlLines()
            rts.value = controlLines.contains(UsbSerialPort.ControlLine.RTS)
            dtr.value = controlLines.contains(UsbSerialPort.ControlLine.DTR)
            cts.value = controlLines.contains(UsbSerialPort.ControlLine.CTS)
            dsr.value = controlLines.contains(UsbSerialPort.ControlLine.DSR)
            cd.value = controlLines.contains(UsbSerialPort.ControlLine.CD)
            ri.value = controlLines.contains(UsbSerialPort.ControlLine.RI)
        } catch (ignored: Exception) {
        }
    }
}
