/*
 * Runs a debugging session for one BLE device. ConnectionPage connects, sends MTU and PHY
 * requests, and on each timer tick sends a request tagged READ_RSSI. It passes listener callbacks
 * to three cells after dropping events for other devices. WriteCell turns typed text into bytes,
 * saves it to write history and posts write requests to its own handler thread, optionally
 * repeating them. LogCell turns callbacks into colored log items, trims them by size and keeps
 * packet and byte counters. ServiceCell builds a flat service and characteristic list after
 * discovery, restores the remembered write, notify and indicate choices from three data sources,
 * and saves changes back.
 */
package cn.wandersnail.universaldebugging.ui.ble.conn

import android.bluetooth.BluetoothGatt
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.annotation.RequiresApi
import androidx.collection.ArraySet
import androidx.core.content.ContextCompat
import cn.wandersnail.ble.ConnectionState
import cn.wandersnail.ble.Device
import cn.wandersnail.ble.RequestType
import cn.wandersnail.ble.BleConnectionListener
import cn.wandersnail.ble.WriteOptions
import cn.wandersnail.ble.Request
import cn.wandersnail.ble.q3cr7
import cn.wandersnail.ble.BleManager
import cn.wandersnail.ble.WriteRequestFactory
import cn.wandersnail.ble.Connection
import cn.wandersnail.commons.base.entity.AbstractTimer
import cn.wandersnail.commons.base.AppHolder
import cn.wandersnail.commons.poster.ThreadMode
import cn.wandersnail.commons.poster.RunOn
import cn.wandersnail.commons.util.StringUtils
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.data.DataSourceManager
import cn.wandersnail.universaldebugging.data.Result
import cn.wandersnail.universaldebugging.data.entity.LastIndicateCharacteristic
import cn.wandersnail.universaldebugging.data.entity.LastNotifyCharacteristic
import cn.wandersnail.universaldebugging.data.entity.LastWriteCharacteristic
import cn.wandersnail.universaldebugging.data.entity.WriteHistory
import cn.wandersnail.universaldebugging.entity.BleAdvanceConnConfig
import cn.wandersnail.universaldebugging.entity.BleDevice
import cn.wandersnail.universaldebugging.entity.BleSettings
import cn.wandersnail.universaldebugging.entity.ServiceItem
import cn.wandersnail.universaldebugging.exception.FormatException
import cn.wandersnail.universaldebugging.ui.adapter.RealtimeLogListAdapter
import cn.wandersnail.universaldebugging.util.Utils
import java.nio.charset.Charset
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Each override below first compares the event's device with device, so a page reacts only to its
 * own device. Where two cells both handle an event, serviceCell is called before logCell.
 */
class ConnectionPage : BleConnectionListener {
    /**
     * Only gates the toasts in ServiceCell.onRequestFailed; log entries are written whether or not
     * the page is visible.
     */
    var isVisible = false
    var selectedPageItem = 0
    /**
     * Every assignment, including the reassignment in onConnectionStateChanged, reloads the
     * remembered selections for the device's address through serviceCell.initialize.
     */
    var device: BleDevice? = null
        set(value) {
            field = value
            serviceCell.initialize()
        }
    /**
     * A non-null config changes the connect options in connect and makes the next CONNECTING log
     * line name the advanced mode instead of the default one.
     */
    var connConfig: BleAdvanceConnConfig? = null
        set(value) {
            field = value
            logCell.advanceConn = field != null
        }
    /**
     * Assigned only by connect; while it is null, changeMtu, readPHY, setPHY and the timer send
     * nothing because they use it through ?.
     */
    var connection: Connection? = null
        private set
    val writeCell = WriteCell(this)
    val logCell = LogCell(this)
    val serviceCell = ServiceCell(this)
    /**
     * Resolved on each access, so strings and colors come from whichever activity is on top at
     * that moment, with the application as fallback.
     */
    private val context: Context get() = AppHolder.getInstance().getTopActivity() ?: MyApp.instance
    /**
     * The three stores below get context once, at construction, not on each use.
     */
    val lastWriteDataSource = DataSourceManager.getLastWriteCharacteristicDataSource(context)
    val lastNotifyDataSource = DataSourceManager.getLastNotifyCharacteristicDataSource(context)
    val lastIndicateDataSource = DataSourceManager.getLastIndicateCharacteristicDataSource(context)
    /**
     * A tick sends only while the device reports connected and the readRssi setting is on; values
     * delivered through onRssiRead are stored in LogCell.rssi.
     */
    private val timer = object : AbstractTimer(false) {
        override fun onTick() {
            val settings = BleSettings.get()
            if (device?.isConnected == true && settings.readRssi) {
                connection?.execute(WriteRequestFactory().l3z0rj().setTag("READ_RSSI").build())
            }
        }
    }

    /**
     * Writes run on a private HandlerThread so queued and looping writes stay off the main thread,
     * while UI updates go back through mainHandler. The writing flag keeps canWrite false from the
     * moment a write is posted until the runnable or clearWriteQueue clears it.
     */
    class WriteCell(private val page: ConnectionPage) : BleConnectionListener {
        private var writing = false
        /**
         * When true at run time, the runnable posts itself again after its delay; e.g. a
         * writeDelay of 200 repeats the same bytes about five times a second until the loop is
         * turned off or the queue is cleared.
         */
        var isLoopEnabled = false
        var writeDelay = 0L
        private val mainHandler = Handler(Looper.getMainLooper())
        /**
         * Either "hex" or a charset name; it is also the write request's tag, which LogCell uses
         * to decode successful and failed writes.
         */
        var writeEncoding = "hex"
        var showWriteSetting = true
        /**
         * 0 means no write type is passed to WriteOptions; a positive value is passed as is, and
         * onSelect or discovery overwrite it with the characteristic's own positive type.
         */
        var writeType = 0
        var service: UUID? = null
            private set
        var characteristic: UUID? = null
            private set
        var writeContent = ""
        private val writeHistoryDataSource = DataSourceManager.getWriteHistoryDataSource(MyApp.instance)
        var callback: Callback? = null
        /**
         * Started at construction and quit in destroy; handler below posts to its looper.
         */
        private var handlerThread: HandlerThread? = HandlerThread("write_thread").apply { start() }
        private var handler: Handler? = Handler(handlerThread!!.looper)

        interface Callback {
            fun setWriteEnabled(enabled: Boolean)
            fun setToBeSendText(text: String)
            fun updateWriteType(type: Int)
            fun onError(throwable: Throwable)
            fun disableLoop()
            fun onSelectChange()
            fun onNotMetMinDelayCondition()
        }

        /**
         * Called from ConnectionPage.destroy; pending and looping writes go away with the thread.
         */
        fun destroy() {
            handlerThread?.quit()
            handler?.removeCallbacksAndMessages(null)
            handlerThread = null
        }

        /**
         * Callers push this result to setWriteEnabled after each change of state, selection or
         * writing flag.
         */
        fun canWrite(): Boolean {
            return !writing && page.connection?.device?.isConnected == true && service != null && characteristic != null
        }

        /**
         * Selecting a new target cancels any pending or looping write. The runnable reads service
         * and characteristic when it runs, so it would otherwise send the old bytes to the new
         * target.
         */
        fun onSelect(service: UUID, characteristic: UUID) {
            this.service = service
            this.characteristic = characteristic
            // A positive type reported by the characteristic replaces the user's choice and is
            // pushed to the UI; 0 or a missing characteristic keeps the current writeType.
            var type = page.connection?.getCharacteristic(service, characteristic)?.writeType ?: 0
            if (type > 0) {
                writeType = type
                callback?.updateWriteType(type)
            }
            handler?.removeCallbacksAndMessages(null)
            callback?.disableLoop()
            callback?.onSelectChange()
        }

        /**
         * Updates the write button first. After discovery it refreshes the write type of the
         * selected target on the new connection. On every other state it stops the loop, so the
         * write thread stops posting.
         */
        override fun onConnectionStateChanged(device: Device) {
            callback?.setWriteEnabled(canWrite())
            if (device.connectionState == ConnectionState.SERVICE_DISCOVERED) {
                if (service != null && characteristic != null) {
                    val type = BleManager.getInstance().getConnection(device)?.getCharacteristic(service!!, characteristic!!)?.writeType
                        ?: 0
                    if (type > 0) {
                        writeType = type
                        callback?.updateWriteType(type)
                    }
                }
            } else {
                handler?.removeCallbacksAndMessages(null)
                isLoopEnabled = false
                callback?.disableLoop()
            }
        }

        /**
         * Drops posted writes and passes WRITE_CHARACTERISTIC to l3z0rj on the connection. It then
         * waits 100 ms on the write thread before clearing writing on the main thread, so the
         * reset comes after any runnable already running on that thread.
         */
        fun clearWriteQueue() {
            handler?.removeCallbacksAndMessages(null)
            page.connection?.l3z0rj(RequestType.WRITE_CHARACTERISTIC)
            handler?.postDelayed({
                mainHandler.post {
                    writing = false
                    callback?.setWriteEnabled(canWrite())
                }
            }, 100)
        }

        /**
         * Converts the text, saves it to history, appends the configured line break and posts one
         * WriteRunnable. Conversion errors such as non-hex characters, an unknown charset or empty
         * input are reported as a FormatException through onError instead of being thrown.
         */
        fun write(data: String) {
            writeContent = data
            try {
                var str = ""
                var bytes = if (writeEncoding == "hex") {
                    // Spaces are ignored and an odd digit count gets a leading zero. For example,
                    // "A BC" becomes "0ABC" and then the bytes 0x0A, 0xBC; the padded text is
                    // echoed back so the input shows what will be sent.
                    var text = data.replace(" ", "")
                    if (text.length % 2 != 0) {
                        text = "0$text"
                        callback?.setToBeSendText(text)
                    }
                    val array = ByteArray(text.length / 2)
                    for (i in array.indices) {
                        // Each pair of hex digits becomes one byte; a pair that is not hex makes
                        // toInt(16) throw, and the catch below turns that into a FormatException.
                        array[i] = text.substring(i * 2, i * 2 + 2).toInt(16).toByte()
                    }
                    str = text.uppercase(Locale.ENGLISH)
                    array
                } else {
                    str = data
                    data.toByteArray(Charset.forName(writeEncoding))
                }
                // Empty input, including input of only spaces in hex mode, throws here, so nothing
                // is written or saved.
                if (str.isEmpty()) {
                    throw Exception()
                }
                // Hex history is rebuilt from the bytes by StringUtils.toHex, so it holds that
                // rendering rather than the raw typed text.
                val content = if (writeEncoding == "hex") {
                    StringUtils.toHex(bytes)
                } else {
                    str
                }
                // The entry is saved before the line break is appended, so stored history never
                // contains those extra bytes.
                val history = WriteHistory(0, writeEncoding, content, System.currentTimeMillis())
                MainScope().launch {
                    writeHistoryDataSource.insert(history)
                }
                // The line_break value picks the bytes appended to every write: 3 adds 13, 1 adds
                // 13 then 10, 2 adds 10, and 0 or any other value adds nothing. For example, 0x0A
                // 0xBC with setting 1 becomes 0x0A 0xBC 0x0D 0x0A.
                val lineBreak = MyApp.getMMKV().decodeInt("line_break", 0)
                bytes = when (lineBreak) {
                    3 -> bytes.copyOf(bytes.size + 1).also { it[it.size - 1] = 13 }
                    1 -> bytes.copyOf(bytes.size + 2).also {
                        it[it.size - 2] = 13
                        it[it.size - 1] = 10
                    }
                    2 -> bytes.copyOf(bytes.size + 1).also { it[it.size - 1] = 10 }
                    else -> bytes
                }
                // Packets are split at mtu - 3 bytes, e.g. an MTU of 23 gives 20-byte packets. The
                // MTU is read when write is called, so a later MTU change applies only to later
                // writes.
                val writeOptions = WriteOptions.Builder().apply { packageSize(page.connection!!.mtu - 3) }
                if (writeType > 0) {
                    writeOptions.writeType(writeType)
                }
                // Set before posting so the button is disabled at once; only the runnable's
                // non-loop path and clearWriteQueue set it back to false.
                writing = true
                callback?.setWriteEnabled(canWrite())
                // The delay is fixed when the runnable is created, while whether it repeats is
                // decided on each run by reading isLoopEnabled.
                handler?.post(
                    WriteRunnable(
                        page.connection!!,
                        writeEncoding,
                        bytes,
                        writeOptions.build(),
                        if (isLoopEnabled) writeDelay else 0L
                    )
                )
            } catch (e: Throwable) {
                callback?.onError(FormatException(e))
            }
        }

        /**
         * Runs on the write thread and reads the cell's current service and characteristic rather
         * than copies taken at write time; when either is null the run sends nothing.
         */
        private inner class WriteRunnable(
            val connection: Connection,
            val writeEncoding: String,
            val bytes: ByteArray,
            val writeOptions: WriteOptions,
            val delay: Long
        ) : Runnable {
            override fun run() {
                if (service != null && characteristic != null) {
                    // The encoding tag lets LogCell decode these bytes in onCharacteristicWrite
                    // and onRequestFailed.
                    val request = WriteRequestFactory().create(service!!, characteristic!!, bytes)
                        .setSplitConfig(writeOptions)
                        .setTag(writeEncoding)
                        .build()
                    connection.execute(request)
                    // While looping, this same runnable, with the same bytes and options, is
                    // posted again; it stops once isLoopEnabled is false or the handler's
                    // callbacks are removed.
                    if (isLoopEnabled) {
                        handler?.postDelayed(this, delay)
                    } else {
                        mainHandler.post {
                            writing = false
                            callback?.setWriteEnabled(canWrite())
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns listener callbacks into RealtimeLogListAdapter items and keeps receive, success and
     * fail counters. logs is changed under the instance lock in addLog and clear.
     */
    class LogCell(private val page: ConnectionPage) : BleConnectionListener {
        var advanceConn = false
        var showEncoding = "hex"
        var showTimestamp = true
        var hideSrcAndDest = false
        var showWrite = true
        var autoScroll = true
        var showReceiveSetting = true
        /**
         * Total characters of text in logs, kept in step by addLog and clear; addLog uses it to
         * decide when to trim.
         */
        private var logLength = 0
        var keyword = ""
        var pause = false
        val logs = ArrayList<RealtimeLogListAdapter.Item>()
        /**
         * Receive counters count every notification, success counters count writes whose tag is a
         * supported encoding, and fail counters count failed characteristic writes; clearCount
         * zeros all six but not rssi.
         */
        var receivePackageCount = 0
        var receiveByteCount = 0
        var successPackageCount = 0
        var successByteCount = 0
        var failPackageCount = 0
        var failByteCount = 0
        var rssi = 0
        /**
         * Labels the PHY codes 1, 2 and 4 and keeps the raw number in parentheses; any other code,
         * such as 3, gets the unknown label with its number.
         */
        private fun getPHYText(phy: Int): String {
            return when (phy) {
                1 -> "1M(${1})"
                2 -> "2M(${2})"
                4 -> "CODED(${4})"
                else -> "未知(${phy})"
            }
        }

        fun clear() {
            synchronized(this) {
                logLength = 0
                logs.clear()
            }
        }

        fun clearCount() {
            receiveByteCount = 0
            receivePackageCount = 0
            successPackageCount = 0
            successByteCount = 0
            failPackageCount = 0
            failByteCount = 0
        }

        private fun getString(id: Int): String {
            return page.context.getString(id)
        }

        /**
         * Keeps the first eight characters of the UUID string, e.g.
         * 00002a4a-0000-1000-8000-00805f9b34fb gives 00002a4a, and writes null when there is no
         * UUID.
         */
        private fun substringUuid(uuid: UUID?): String {
            return uuid?.toString()?.substring(0, 8) ?: "null"
        }

        /**
         * Timeout types 0, 1 and 2 each map to their own message; any other value uses the
         * unknown-error message.
         */
        override fun onConnectTimeout(device: Device, timeoutType: Int) {
            val str = when (timeoutType) {
                0 -> getString(R.string.connect_timeout_cannot_discover_device)
                1 -> getString(R.string.connect_timeout_cannot_connect)
                2 -> getString(R.string.connect_timeout_discover_services)
                else -> getString(R.string.connect_timeout_unknown_error)
            }
            addLog(str, ContextCompat.getColor(page.context, R.color.errorColor))
        }

        /**
         * CONNECTING writes two lines: first the connection mode chosen by advanceConn, then the
         * state itself. States not listed, such as RELEASED, log the released message.
         */
        override fun onConnectionStateChanged(device: Device) {
            val text = when (device.connectionState) {
                ConnectionState.SERVICE_DISCOVERING -> getString(R.string.connected_discovering)
                ConnectionState.DISCONNECTED -> getString(R.string.disconnected)
                ConnectionState.CONNECTED -> getString(R.string.connected_not_discover)
                ConnectionState.CONNECTING -> {
                    if (advanceConn) {
                        addLog("高级连接方式", Color.BLACK)
                    } else {
                        addLog("默认连接方式", Color.BLACK)
                    }
                    getString(R.string.connecting)
                }
                ConnectionState.SCANNING_FOR_RECONNECTION -> getString(R.string.scanning)
                ConnectionState.SERVICE_DISCOVERED -> getString(R.string.connected_discovered)
                else -> getString(R.string.connection_released)
            }
            addLog(text, Color.BLACK)
        }

        override fun onConnectionError(device: Device, gattStatus: Int) {
            addLog("连接错误，${getGattStatusText(gattStatus)}", ContextCompat.getColor(page.context, R.color.errorColor))
        }

        override fun onCharacteristicChanged(
            device: Device,
            service: UUID,
            characteristic: UUID,
            value: ByteArray
        ) {
            // Counters are updated before the keyword filter, so packets hidden by the filter
            // still count.
            receivePackageCount++
            receiveByteCount += value.size
            val str = if (showEncoding == "hex") {
                StringUtils.toHex(value)
            } else {
                String(value, Charset.forName(showEncoding))
            }
            // The keyword is matched case-insensitively against the decoded text, so in hex mode
            // it has to match how StringUtils.toHex renders the bytes.
            if (keyword.isNotEmpty() && !str.contains(keyword, true)) return
            // With hideSrcAndDest the bare text is logged with send = false, which marks it as
            // received; otherwise the line gets the short characteristic prefix and send stays
            // null.
            if (hideSrcAndDest) {
                addLog(str, -16217038, false)
            } else {
                addLog("[${substringUuid(characteristic)}] Notify: \"$str\"", -16217038)
            }
        }

        /**
         * Only changes from changeMtu, which tags its request REQUEST_MTU, are logged.
         */
        override fun onMtuChanged(request: Request, mtu: Int) {
            if (request.tag == "REQUEST_MTU") {
                addLog(page.context.getString(R.string.mtu_change_success_pattern, mtu), -33520)
            }
        }

        /**
         * The request type, not its tag, decides between the read and the set message; other types
         * log nothing.
         */
        override fun onPhyChange(request: Request, txPhy: Int, rxPhy: Int) {
            if (request.type == RequestType.READ_PHY) {
                addLog("PHY${getString(R.string.read_success)}。TX-PHY：${getPHYText(txPhy)}，RX-PHY：${getPHYText(rxPhy)}", -16722364)
            } else if (request.type == RequestType.SET_PREFERRED_PHY) {
                addLog("PHY已更新。TX-PHY：${getPHYText(txPhy)}，RX-PHY：${getPHYText(rxPhy)}", -33520)
            }
        }

        /**
         * A gattStatus of -1 is treated as no status, so only the plain failure message is logged;
         * any other value appends the text from getGattStatusText.
         */
        override fun onRequestFailed(requestType: Request, failType: Int, gattStatus: Int, value: Any?) {
            val errorColor = ContextCompat.getColor(page.context, R.color.errorColor)
            // Failed writes always add one package but add bytes only when value is a ByteArray; a
            // value of any other type is counted but not logged.
            if (requestType.type == RequestType.WRITE_CHARACTERISTIC) {
                failPackageCount++
                failByteCount += (value as? ByteArray)?.size ?: 0
                if (value is ByteArray) {
                    // Bytes are decoded with the request's tag, which WriteRunnable sets to "hex"
                    // or a charset name.
                    val str = if (requestType.tag == "hex") {
                        StringUtils.toHex(value)
                    } else {
                        String(value, Charset.forName(requestType.tag!!))
                    }
                    if (gattStatus != -1) {
                        addLog("[${substringUuid(requestType.characteristic)}] ${getString(R.string.write_failed)}，${getGattStatusText(gattStatus)}: \"$str\"", errorColor)
                    } else {
                        addLog("[${substringUuid(requestType.characteristic)}] ${getString(R.string.write_failed)}: \"$str\"", errorColor)
                    }
                }
            } else {
                // An MTU failure is handled only for a CHANGE_MTU request tagged REQUEST_MTU, and
                // it also raises a toast; failures of request types not listed here are not
                // logged.
                if (requestType.tag == "REQUEST_MTU" && requestType.type == RequestType.CHANGE_MTU) {
                    cn.wandersnail.commons.util.ToastUtils.show(R.string.mtu_request_failed)
                    if (gattStatus != -1) {
                        addLog("${getString(R.string.mtu_request_failed)}。${getGattStatusText(gattStatus)}", errorColor)
                    } else {
                        addLog(getString(R.string.mtu_request_failed), errorColor)
                    }
                } else if (requestType.type == RequestType.READ_CHARACTERISTIC) {
                    if (gattStatus != -1) {
                        addLog("${getString(R.string.characteristic_read_failed)}。${getGattStatusText(gattStatus)}", errorColor)
                    } else {
                        addLog(getString(R.string.characteristic_read_failed), errorColor)
                    }
                } else if (requestType.type == RequestType.SET_NOTIFICATION) {
                    if (gattStatus != -1) {
                        addLog("${getString(R.string.notification_oper_failed)}。${getGattStatusText(gattStatus)}", errorColor)
                    } else {
                        addLog(getString(R.string.notification_oper_failed), errorColor)
                    }
                } else if (requestType.type == RequestType.SET_INDICATION) {
                    if (gattStatus != -1) {
                        addLog("${getString(R.string.indication_oper_failed)}。${getGattStatusText(gattStatus)}", errorColor)
                    } else {
                        addLog(getString(R.string.indication_oper_failed), errorColor)
                    }
                } else if (requestType.type == RequestType.SET_PREFERRED_PHY) {
                    if (gattStatus != -1) {
                        addLog("PHY设置失败。${getGattStatusText(gattStatus)}", errorColor)
                    } else {
                        addLog("PHY设置失败", errorColor)
                    }
                } else if (requestType.type == RequestType.READ_PHY) {
                    if (gattStatus != -1) {
                        addLog("PHY读取失败。${getGattStatusText(gattStatus)}", errorColor)
                    } else {
                        addLog("PHY读取失败", errorColor)
                    }
                }
            }
        }

        /**
         * Writes whose tag is not a supported encoding are neither counted nor logged; showWrite
         * hides only the log line, and counting continues.
         */
        override fun onCharacteristicWrite(request: Request, value: ByteArray) {
            if (!Utils.isEncodingSupported(request.tag!!)) {
                return
            }
            successPackageCount++
            successByteCount += value.size
            if (showWrite) {
                val str = if (request.tag == "hex") {
                    StringUtils.toHex(value)
                } else {
                    String(value, Charset.forName(request.tag!!))
                }
                if (hideSrcAndDest) {
                    // send = true marks this short line as outgoing.
                    addLog(str, -13797145, true)
                } else {
                    addLog("[${substringUuid(request.characteristic)}] ${getString(R.string.success_write)}: \"$str\"", -13797145)
                }
            }
        }

        override fun onCharacteristicRead(request: Request, value: ByteArray) {
            // Read results use showEncoding, while writes are decoded by their request tag, so
            // reads follow the display setting.
            val str = if (showEncoding == "hex") {
                StringUtils.toHex(value)
            } else {
                String(value, Charset.forName(showEncoding))
            }
            if (hideSrcAndDest) {
                addLog(str, -16722364, false)
            } else {
                addLog("[${substringUuid(request.characteristic)}] ${getString(R.string.read_success)}: \"$str\"", -16722364)
            }
        }

        override fun onIndicationChanged(request: Request, enabled: Boolean) {
            // The message comes from enabled; hideSrcAndDest drops the short UUID prefix.
            val str = getString(if (enabled) R.string.indication_enabled else R.string.indication_disabled)
            if (hideSrcAndDest) {
                addLog(str, -33520)
            } else {
                addLog("[${substringUuid(request.characteristic)}] $str", -33520)
            }
        }

        override fun onNotificationChanged(request: Request, enabled: Boolean) {
            val str = getString(if (enabled) R.string.notification_enable else R.string.notification_disable)
            if (hideSrcAndDest) {
                addLog(str, -33520)
            } else {
                addLog("[${substringUuid(request.characteristic)}] $str", -33520)
            }
        }

        /**
         * Only stores the latest value; RSSI reads add nothing to the log.
         */
        override fun onRssiRead(request: Request, rssi: Int) {
            this.rssi = rssi
        }

        /**
         * Synchronized on the instance, the same lock clear uses. Once logLength passes 1,000,000
         * characters, the oldest items are removed until more than 500,000 characters are gone.
         * For example, starting at 1,000,300 with 400-character items, 1,251 items (500,400
         * characters) are removed, leaving 499,900 before the new text is added. The check runs
         * before adding, so the total can exceed the limit by one item.
         */
        @Synchronized
        private fun addLog(text: String?, color: Int, send: Boolean? = null) {
            if (text == null) return
            if (logLength > 1000 * 1000) {
                var length = 0
                val iterator = logs.iterator()
                while (iterator.hasNext()) {
                    length += iterator.next().content.length
                    iterator.remove()
                    if (length > 500 * 1000) {
                        break
                    }
                }
                logLength -= length
            }
            logLength += text.length
            val item = RealtimeLogListAdapter.Item(System.currentTimeMillis(), text, color)
            item.send = send
            logs.add(item)
        }
    }

    /**
     * itemList is a flat list in which each service row is followed by its characteristic rows.
     * The cell keeps the remembered selections for page.device, and its callbacks tell the UI when
     * rows change or when the remembered write characteristic is shown.
     */
    class ServiceCell(private val page: ConnectionPage) : BleConnectionListener {
        val hidUuids = arrayOf(
            UUID.fromString("00002A4A-0000-1000-8000-00805F9B34FB"),
            UUID.fromString("00002A4B-0000-1000-8000-00805F9B34FB"),
            UUID.fromString("00002A4C-0000-1000-8000-00805F9B34FB"),
            UUID.fromString("00002A4D-0000-1000-8000-00805F9B34FB")
        )
        /**
         * The last characteristic written to on this device, loaded by initialize and replaced by
         * onWriteCharacteristicSelected.
         */
        var lastWriteCharacteristic: LastWriteCharacteristic? = null
            private set
        val itemList = ArrayList<ServiceItem>()
        var onWriteCharacteristicSelectedCallback: ((characteristic: UUID) -> Unit)? = null
        var onDataSetChangeCallback: (() -> Unit)? = null
        /**
         * Stays true until a discovery produces at least one row; after that, discoveries only
         * restart subscriptions on the existing rows.
         */
        private var connectInFirstTime = true
        private val lastNotifyCharas = ArrayList<LastNotifyCharacteristic>()
        private val lastIndicateCharas = ArrayList<LastIndicateCharacteristic>()

        /**
         * Loads the three remembered records for page.device's address on the main coroutine
         * scope. A non-success result keeps the previous value, while a success replaces the
         * notify and indicate lists completely.
         */
        fun initialize() {
            MainScope().launch {
                //加载上次一次写入的
                when (val result = page.lastWriteDataSource.load(page.device!!.address)) {
                    is Result.Success -> {
                        lastWriteCharacteristic = result.data
                    }
                    else -> {}
                }
                //加载上一次打开通知的
                when (val result = page.lastNotifyDataSource.load(page.device!!.address)) {
                    is Result.Success -> {
                        lastNotifyCharas.clear()
                        lastNotifyCharas.addAll(result.data)
                    }
                    else -> {}
                }
                //加载上一次打开指示的
                when (val result = page.lastIndicateDataSource.load(page.device!!.address)) {
                    is Result.Success -> {
                        lastIndicateCharas.clear()
                        lastIndicateCharas.addAll(result.data)
                    }
                    else -> {}
                }
            }
        }

        /**
         * Updates WriteCell at once, then saves the choice and sets lastWriteCharacteristic after
         * the insert returns.
         */
        fun onWriteCharacteristicSelected(service: UUID, characteristic: UUID) {
            page.writeCell.onSelect(service, characteristic)
            MainScope().launch {
                val write = LastWriteCharacteristic(page.device!!.address)
                write.service = service
                write.characteristic = characteristic
                page.lastWriteDataSource.insert(write)
                lastWriteCharacteristic = write
            }
        }

        /**
         * Only a finished service discovery builds or refreshes the list.
         */
        override fun onConnectionStateChanged(device: Device) {
            if (device.connectionState == ConnectionState.SERVICE_DISCOVERED) {
                listServices(device)
            }
        }

        /**
         * Rows are matched by comparing the request tag with ServiceItem.toString, so a read shows
         * in the list only if its request was tagged that way; the change callback fires even when
         * no row matched.
         */
        override fun onCharacteristicRead(request: Request, value: ByteArray) {
            val item = itemList.firstOrNull { request.tag == it.toString() }
            item?.value = value
            onDataSetChangeCallback?.invoke()
        }

        /**
         * Shows a toast only while the page is visible and only for these four request types;
         * LogCell logs the failures either way.
         */
        override fun onRequestFailed(requestType: Request, failType: Int, gattStatus: Int, value: Any?) {
            if (page.isVisible) {
                when (requestType.type) {
                    RequestType.READ_CHARACTERISTIC -> cn.wandersnail.commons.util.ToastUtils.show(R.string.characteristic_read_failed)
                    RequestType.READ_DESCRIPTOR -> cn.wandersnail.commons.util.ToastUtils.show(R.string.descriptor_read_failed)
                    RequestType.SET_NOTIFICATION -> cn.wandersnail.commons.util.ToastUtils.show(R.string.notification_oper_failed)
                    RequestType.SET_INDICATION -> cn.wandersnail.commons.util.ToastUtils.show(R.string.indication_oper_failed)
                    else -> {}
                }
            }
        }

        /**
         * Rows are found by the service-characteristic tag used when subscribing. Enabling clears
         * the row's indication flag and moves the stored record from the indicate store to the
         * notify store, so the next first listing subscribes it as a notification. Disabling
         * deletes the notify record.
         */
        override fun onNotificationChanged(request: Request, enabled: Boolean) {
            val item = itemList.firstOrNull { request.tag == "${it.service?.uuid}-${it.characteristic?.uuid}" }
            item?.notification = enabled
            onDataSetChangeCallback?.invoke()
            if (enabled) {
                item?.indication = false
                MainScope().launch {
                    page.lastNotifyDataSource.insert(LastNotifyCharacteristic(request.device.address).apply {
                        service = request.service
                        characteristic = request.characteristic
                    })
                    page.lastIndicateDataSource.deleteItem(request.device.address, request.service, request.characteristic)
                }
            } else {
                MainScope().launch {
                    page.lastNotifyDataSource.deleteItem(request.device.address, request.service, request.characteristic)
                }
            }
        }

        /**
         * Same as onNotificationChanged with the two kinds swapped: enabling stores an indicate
         * record and deletes any notify record for the characteristic.
         */
        override fun onIndicationChanged(request: Request, enabled: Boolean) {
            val item = itemList.firstOrNull { request.tag == "${it.service?.uuid}-${it.characteristic?.uuid}" }
            item?.indication = enabled
            onDataSetChangeCallback?.invoke()
            if (enabled) {
                item?.notification = false
                MainScope().launch {
                    page.lastIndicateDataSource.insert(LastIndicateCharacteristic(request.device.address).apply {
                        service = request.service
                        characteristic = request.characteristic
                    })
                    page.lastNotifyDataSource.deleteItem(request.device.address, request.service, request.characteristic)
                }
            } else {
                MainScope().launch {
                    page.lastIndicateDataSource.deleteItem(request.device.address, request.service, request.characteristic)
                }
            }
        }

        /**
         * Builds the list once per page. On later discoveries it only restarts notifications and
         * indications and resets the rows.
         */
        private fun listServices(device: Device) {
            // Filled only in the first-listing branch, so on later discoveries the expansion loop
            // below leaves isExpand as it was.
            val expandedServices = ArraySet<UUID>()
            val connection = BleManager.getInstance().getConnection(device)
            if (connectInFirstTime) {
                if (connection != null) {
                    var index = 0
                    // Indices run across services and characteristics together: a first service
                    // with two characteristics gets 0, its characteristics get 1 and 2, and the
                    // next service gets 3. Each characteristic row also receives its service's
                    // index.
                    connection.gatt?.services?.forEach { service ->
                        val serviceIndex = index
                        itemList.add(ServiceItem(index++, 0, 0, false, true, service, null))
                        service.characteristics.forEach { characteristic ->
                            val item = ServiceItem(index++, serviceIndex, 1, false, false, service, characteristic)
                            //如果上一次写入的特征在这个设备，就展开到显示它的层
                            if (service.uuid == lastWriteCharacteristic?.service && characteristic.uuid == lastWriteCharacteristic?.characteristic
                            ) {
                                expandedServices.add(service.uuid)
                            }
                            //如果上一次打开通知的特征在这个设备，就展开到显示它的层
                            lastNotifyCharas.forEach {
                                if (service.uuid == it.service && characteristic.uuid == it.characteristic) {
                                    expandedServices.add(service.uuid)
                                    // A remembered notify characteristic gets a request only when
                                    // its properties still include NOTIFY; its service is expanded
                                    // either way. The tag matches the lookup in
                                    // onNotificationChanged, which sets the row flag once the
                                    // change is confirmed.
                                    if (BleServiceListAdapter.getPropertiesString(item).contains("NOTIFY")) {
                                        //打开通知
                                        val request = WriteRequestFactory().nfdg389(
                                            item.service!!.uuid,
                                            item.characteristic!!.uuid,
                                            true
                                        )
                                            .setTag("${item.service!!.uuid}-${item.characteristic!!.uuid}")
                                            .build()
                                        connection.execute(request)
                                    }
                                }
                            }
                            //如果上一次打开指示的特征在这个设备，就展开到显示它的层
                            lastIndicateCharas.forEach {
                                if (service.uuid == it.service && characteristic.uuid == it.characteristic) {
                                    expandedServices.add(service.uuid)
                                    // Same rule for indications: a request is sent only when the
                                    // properties include INDICATE, and its tag matches the lookup
                                    // in onIndicationChanged.
                                    if (BleServiceListAdapter.getPropertiesString(item).contains("INDICATE")) {
                                        //打开指示
                                        val request = WriteRequestFactory().ovq24(
                                            item.service!!.uuid,
                                            item.characteristic!!.uuid,
                                            true
                                        )
                                            .setTag("${item.service!!.uuid}-${item.characteristic!!.uuid}")
                                            .build()
                                        connection.execute(request)
                                    }
                                }
                            }
                            itemList.add(item)
                        }
                    }
                    // When the connection had no services, the flag stays true and the next
                    // discovery attempts the first listing again.
                    connectInFirstTime = itemList.isEmpty()
                }
            } else {
                //服务已列出过时，重新开启之前已开启通知的特征的通知，并清空状态和值
                itemList.forEach {
                    // Notifications and indications are restarted here. The flags are cleared and
                    // set again when onNotificationChanged or onIndicationChanged confirms the change.
                    if (it.notification && connection != null) {
                        val request = WriteRequestFactory().nfdg389(
                            it.service!!.uuid,
                            it.characteristic!!.uuid,
                            true
                        )
                            .setTag("${it.service!!.uuid}-${it.characteristic!!.uuid}")
                            .build()
                        connection.execute(request)
                    }
                    if (it.indication && connection != null) {
                        connection.execute(WriteRequestFactory().ovq24(it.service!!.uuid, it.characteristic!!.uuid, true)
                            .setTag("${it.service!!.uuid}-${it.characteristic!!.uuid}").build())
                    }
                    it.notification = false
                    it.indication = false
                    it.value = null
                }
            }
            //展开上一次写的特征，和它的写类型判断需要依赖上面的循环，所以上面循环完了再来循环
            var needShowLastWritePart = false
            itemList.forEach {
                if (it.isService && expandedServices.contains(it.service!!.uuid)) {
                    it.isExpand = true
                }
                // The remembered write target is restored only when its row exists and its
                // properties include WRITE; otherwise WriteCell keeps its current selection.
                if (!it.isService && BleServiceListAdapter.getPropertiesString(it).contains("WRITE") &&
                    lastWriteCharacteristic != null &&
                    it.service?.uuid == lastWriteCharacteristic!!.service &&
                    it.characteristic?.uuid == lastWriteCharacteristic!!.characteristic){
                    needShowLastWritePart = true
                }
            }
            // When restoring, only onWriteCharacteristicSelectedCallback is called, not
            // onDataSetChangeCallback, so this path notifies the UI through the selection callback
            // alone.
            if (needShowLastWritePart && lastWriteCharacteristic != null) {
                page.writeCell.onSelect(
                    lastWriteCharacteristic!!.service!!,
                    lastWriteCharacteristic!!.characteristic!!
                )
                onWriteCharacteristicSelectedCallback?.invoke(lastWriteCharacteristic!!.characteristic!!)
            } else {
                onDataSetChangeCallback?.invoke()
            }
        }
    }

    /**
     * Paired with destroy: the timer started here is stopped there, and this is passed to
     * registerObserver here and to unregisterObserver there.
     */
    init {
        // Once registered, the overrides below receive callbacks and drop those whose device
        // differs from device.
        BleManager.getInstance().registerObserver(this)
        timer.start(0L, 1000L)
    }

    /**
     * Returns at once if already connected. Otherwise it builds options from the autoReconnect
     * setting and 500, and lets a non-null connConfig add autoConnect, transport and, from API 26,
     * phy. connection is then replaced with the result of BleManager.connect.
     */
    fun connect() {
        if (connection?.device?.isConnected == true) return
        val settings = BleSettings.get()
        val options = q3cr7()
            .jb4ctj(settings.autoReconnect)
            .l3z0rj(500)
        connConfig?.apply {
            options.s7upl8x0n(autoConnect)
            options.f58w80d(transport)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                options.ovq24(phy)
            }
        }
        connection = BleManager.getInstance().connect(device!!, options)
    }

    fun changeMtu(mtu: Int) {
        // The REQUEST_MTU tag is what LogCell checks to log this request's success and failure.
        connection?.execute(WriteRequestFactory().c0072(mtu).setTag("REQUEST_MTU").build())
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun readPHY() {
        // LogCell picks its PHY messages by request type, not by this tag.
        connection?.execute(WriteRequestFactory().hax17o423().setTag("READ_PHY").build())
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun setPHY(txPhy: Int, rxPhy: Int, phyOptions: Int) {
        connection?.execute(
            WriteRequestFactory().se590d2(txPhy, rxPhy, phyOptions)
                .setTag("SET_PREFERRED_PHY")
                .build()
        )
    }

    /**
     * Call once when the page is discarded; afterwards the page gets no callbacks and no RSSI
     * ticks, and posted writes no longer run.
     */
    fun destroy() {
        timer.stop()
        writeCell.destroy()
        BleManager.getInstance().unregisterObserver(this)
    }

    @RunOn(ThreadMode.MAIN)
    override fun onConnectionStateChanged(device: Device) {
        // Reassigning device runs its setter, so every state change reloads the remembered
        // records. serviceCell runs first, so after discovery the list is built and the remembered
        // write target selected before WriteCell reads that target's write type.
        if (device != this.device) return
        this.device = device as BleDevice
        serviceCell.onConnectionStateChanged(device)
        when (device.getConnectionState()) {
            // States outside this list are not passed to LogCell or WriteCell.
            ConnectionState.SERVICE_DISCOVERING, ConnectionState.DISCONNECTED, ConnectionState.CONNECTING, ConnectionState.SCANNING_FOR_RECONNECTION, ConnectionState.CONNECTED, ConnectionState.SERVICE_DISCOVERED, ConnectionState.RELEASED -> {
                logCell.onConnectionStateChanged(device)
                writeCell.onConnectionStateChanged(device)
            }
        }
    }

    @RunOn(ThreadMode.MAIN)
    override fun onConnectionError(device: Device, gattStatus: Int) {
        if (device != this.device) return
        logCell.onConnectionError(device, gattStatus)
    }

    override fun onConnectTimeout(device: Device, timeoutType: Int) {
        if (device != this.device) return
        logCell.onConnectTimeout(device, timeoutType)
    }

    override fun onCharacteristicChanged(
        device: Device,
        serviceUuid: UUID,
        characteristicUuid: UUID,
        value: ByteArray
    ) {
        // Notifications are only logged; ServiceCell does not track them.
        if (device != this.device) return
        logCell.onCharacteristicChanged(device, serviceUuid, characteristicUuid, value)
    }

    @RunOn(ThreadMode.MAIN)
    override fun onCharacteristicRead(request: Request, value: ByteArray) {
        // ServiceCell stores the value in its row before LogCell logs the read.
        if (request.device != this.device) return
        serviceCell.onCharacteristicRead(request, value)
        logCell.onCharacteristicRead(request, value)
    }

    override fun onCharacteristicWrite(request: Request, value: ByteArray) {
        if (request.device != this.device) return
        logCell.onCharacteristicWrite(request, value)
    }

    @RunOn(ThreadMode.MAIN)
    override fun onRequestFailed(requestType: Request, failType: Int, gattStatus: Int, value: Any?) {
        if (requestType.device != this.device) return
        serviceCell.onRequestFailed(requestType, failType, gattStatus, value)
        logCell.onRequestFailed(requestType, failType, gattStatus, value)
    }

    @RunOn(ThreadMode.MAIN)
    override fun onNotificationChanged(request: Request, enabled: Boolean) {
        if (request.device != this.device) return
        serviceCell.onNotificationChanged(request, enabled)
        logCell.onNotificationChanged(request, enabled)
    }

    @RunOn(ThreadMode.MAIN)
    override fun onIndicationChanged(request: Request, enabled: Boolean) {
        if (request.device != this.device) return
        serviceCell.onIndicationChanged(request, enabled)
        logCell.onIndicationChanged(request, enabled)
    }

    override fun onMtuChanged(request: Request, mtu: Int) {
        if (request.device != this.device) return
        logCell.onMtuChanged(request, mtu)
    }

    override fun onPhyChange(request: Request, txPhy: Int, rxPhy: Int) {
        if (request.device != this.device) return
        logCell.onPhyChange(request, txPhy, rxPhy)
    }

    override fun onRssiRead(request: Request, rssi: Int) {
        if (request.device != this.device) return
        logCell.onRssiRead(request, rssi)
    }

    companion object {
        /**
         * Appends the raw code in parentheses to a label. For example, BluetoothGatt.GATT_FAILURE
         * gives the failure label followed by its number, and an unlisted code such as 133 gives
         * the unknown-status label with (133).
         */
        fun getGattStatusText(gattStatus: Int): String {
            val text = when (gattStatus) {
                BluetoothGatt.GATT_INSUFFICIENT_AUTHENTICATION -> "认证不足"
                BluetoothGatt.GATT_INSUFFICIENT_ENCRYPTION -> "加密不足"
                BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH -> "无效的属性长度"
                BluetoothGatt.GATT_INVALID_OFFSET -> "无效的偏移量"
                BluetoothGatt.GATT_READ_NOT_PERMITTED -> "不允许读取"
                BluetoothGatt.GATT_WRITE_NOT_PERMITTED -> "不允许写入"
                BluetoothGatt.GATT_REQUEST_NOT_SUPPORTED -> "请求不支持"
                BluetoothGatt.GATT_CONNECTION_CONGESTED -> "连接堵塞"
                BluetoothGatt.GATT_FAILURE -> "操作失败"
                else -> "未知状态码"
            }
            return "$text(${gattStatus})"
        }
    }
}
