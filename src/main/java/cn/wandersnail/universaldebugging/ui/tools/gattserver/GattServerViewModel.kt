/*
 * Runs a Bluetooth LE peripheral for a debugging screen: it advertises, hosts one primary GATT
 * service with a single characteristic, answers reads with fixed bytes, logs incoming writes and
 * sends fixed notifications. init must be called first; it parses the hex values and UUIDs, starts
 * advertising, opens the GATT server and starts the timer, and release stops the timer,
 * advertising and connections and restores the adapter name. The server callbacks keep the set of
 * devices subscribed to notifications and append to a shared log list. The timer reads that set to
 * push notifications in loop mode, and it posts throttled refresh events so the UI can redraw the
 * log.
 */
package cn.wandersnail.universaldebugging.ui.tools.gattserver

import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothGattServerCallback
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import android.view.View

import androidx.lifecycle.MutableLiveData

import cn.wandersnail.commons.base.entity.AbstractTimer
import cn.wandersnail.commons.util.StringUtils
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.internal.entity.Event
import cn.wandersnail.internal.uicommon.BaseAndroidViewModel
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.ui.adapter.RealtimeLogListAdapter

import java.nio.charset.Charset
import java.util.Arrays
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet

class GattServerViewModel(application: Application) : BaseAndroidViewModel(application) {
    private lateinit var bluetoothAdapter: BluetoothAdapter
    private var gattServer: BluetoothGattServer? = null
    /**
     * Bytes returned to characteristic read requests, parsed from hex in init; client writes are
     * logged but never stored here.
     */
    private var characteristicValue = byteArrayOf()
    /**
     * Bytes sent in every notification, whether triggered by a write or by the timer in loop mode.
     */
    private var notifyValue = byteArrayOf()
    private val advertiseCallback = getAdvertiseCallback()
    /**
     * Mutable backing set that is only changed inside handler.post blocks, so it is touched on the
     * main thread only and the LiveData below can be set from it directly.
     */
    private val _connectedDevices = mutableSetOf<BluetoothDevice>()
    /**
     * 连接的设备集合
     */
    val connectedDevices = MutableLiveData(setOf<BluetoothDevice>())
    /**
     * 任务日志
     */
    val logs = ArrayList<RealtimeLogListAdapter.Item>()
    /**
     * 日志暂停状态
     */
    val pause = MutableLiveData(false)
    /**
     * Either "hex" or a charset name passed to Charset.forName when received and notified bytes
     * are turned into log text.
     */
    val showEncoding = MutableLiveData("hex")
    val autoScroll = MutableLiveData(getSettings().autoScroll)
    /**
     * 是否精简日志
     */
    val simplify = MutableLiveData(getSettings().simplify)
    /**
     * When true the timer notifies every subscribed device every notifyDelay milliseconds; when
     * false a notification is sent only in reply to a write from a subscribed device.
     */
    var notifyRespModeLoop = getSettings().notifyRespModeLoop
    var notifyDelay = getSettings().notifyDelay
    /**
     * Devices that enabled notifications through the configuration descriptor; a copy-on-write set
     * because binder callbacks add and remove entries while the timer iterates it.
     */
    private val registeredDevices: MutableSet<BluetoothDevice> = CopyOnWriteArraySet()
    private val handler = Handler(Looper.getMainLooper())
    private var lastNotifyTime = 0L
    private var lastRefreshUiTime = 0L
    /**
     * Each tick does two independent jobs, and which thread it runs on is not shown, so the
     * LiveData update is posted to the main looper.
     */
    private val timer = object : AbstractTimer(false) {
        override fun onTick() {
            // Loop mode throttle: with notifyDelay 500, a tick at 1200 ms after the last notify
            // sends, and lastNotifyTime becomes that tick's time.
            if (notifyRespModeLoop && System.currentTimeMillis() - lastNotifyTime >= notifyDelay) {
                lastNotifyTime = System.currentTimeMillis()
                // Iterates a snapshot so devices that subscribe or unsubscribe during the loop do
                // not affect this round.
                registeredDevices.toSet().forEach {
                    notify(it)
                }
            }
            // UI refreshes are limited to one per 300 ms and are skipped while paused, although
            // logs keep accumulating in the meantime.
            if (isRunning && !pause.value!! && System.currentTimeMillis() - lastRefreshUiTime >= 300) {
                lastRefreshUiTime = System.currentTimeMillis()
                handler.post {
                    refreshUiEvent.value = Event(Unit)
                }
            }
        }
    }
    val refreshUiEvent = MutableLiveData<Event<Unit>>()
    private var logLength = 0
    private var deviceName = ""
    private lateinit var originDeviceName: String
    private var adServiceUuid = ""
    private var serviceUuid = UUID.randomUUID()
    private var characteristicUuid = UUID.randomUUID()

    private val gattCallback = object : BluetoothGattServerCallback() {
        @SuppressLint("MissingPermission")
        override fun onConnectionStateChange(device: BluetoothDevice, status: Int, newState: Int) {
            // Non-success status changes are ignored entirely, so neither the device sets nor the
            // log change for them.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                val msg = when (newState) {
                    BluetoothProfile.STATE_CONNECTED -> {
                        handler.post {
                            _connectedDevices.add(device)
                            connectedDevices.value = _connectedDevices
                        }
                        getString(R.string.connected)
                    }

                    BluetoothProfile.STATE_CONNECTING -> getString(R.string.connecting)
                    BluetoothProfile.STATE_DISCONNECTED -> {
                        handler.post {
                            // The LiveData is only re-emitted when the device was actually in the
                            // set, avoiding a redundant UI update.
                            if (_connectedDevices.remove(device)) {
                                connectedDevices.value = _connectedDevices
                            }
                        }
                        // A disconnected client loses its subscription, so loop mode stops
                        // notifying it and a reconnect must enable notifications again.
                        registeredDevices.remove(device)
                        getString(R.string.disconnected)
                    }

                    BluetoothProfile.STATE_DISCONNECTING -> getString(R.string.disconnecting)
                    else -> null
                }
                if (msg != null) {
                    if (simplify.value == true) {
                        addLog(msg, Color.BLACK)
                    } else {
                        addLog("[${device.address}] $msg", Color.BLACK)
                    }
                }
            }
        }

        @SuppressLint("MissingPermission")
        override fun onCharacteristicReadRequest(
            device: BluetoothDevice,
            requestId: Int,
            offset: Int,
            characteristic: BluetoothGattCharacteristic?
        ) {
            // Serves the value from the requested offset onward: with five stored bytes and offset
            // 2 the last three bytes are sent, and an offset past the end yields an empty array.
            gattServer?.sendResponse(
                device,
                requestId,
                BluetoothGatt.GATT_SUCCESS,
                offset,
                characteristicValue.drop(offset).toByteArray()
            )
            val flag = getString(R.string.read_characteristic_value)
            val m = flag
            if (simplify.value != true) {
                addLog("[${device.address}] $m", 0xff00D644.toInt())
            } else {
                addLog(flag, 0xff00D644.toInt())
            }
        }

        @SuppressLint("MissingPermission")
        override fun onCharacteristicWriteRequest(
            device: BluetoothDevice,
            requestId: Int,
            characteristic: BluetoothGattCharacteristic?,
            preparedWrite: Boolean,
            responseNeeded: Boolean,
            offset: Int,
            value: ByteArray
        ) {
            // Write-without-response requests get no reply; otherwise the received bytes are
            // echoed back in the response.
            if (responseNeeded) {
                gattServer?.sendResponse(
                    device,
                    requestId,
                    BluetoothGatt.GATT_SUCCESS,
                    offset,
                    value
                )
            }
            val msg = if (showEncoding.value == "hex") StringUtils.toHex(value) else String(
                value,
                Charset.forName(showEncoding.value!!)
            )
            val m = "${getString(R.string.receive)}: $msg"
            if (simplify.value != true) {
                addLog("${getString(R.string.receive)}[${device.address}]: $msg", 0xff088C32.toInt())
            } else {
                addLog(m, 0xff088C32.toInt())
            }
            // In loop mode the timer owns notifications, so a write triggers an immediate notify
            // only when loop mode is off.
            if (registeredDevices.contains(device) && !notifyRespModeLoop) {
                notify(device)
            }
        }

        @SuppressLint("MissingPermission")
        override fun onDescriptorReadRequest(
            device: BluetoothDevice,
            requestId: Int,
            offset: Int,
            descriptor: BluetoothGattDescriptor
        ) {
            // Only the configuration descriptor is readable; it reports the enable or disable
            // value according to whether this device is in registeredDevices.
            if (CLIENT_CONFIG == descriptor.uuid) {
                val value = if (registeredDevices.contains(device)) {
                    BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                } else {
                    BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
                }
                gattServer?.sendResponse(
                    device,
                    requestId,
                    BluetoothGatt.GATT_SUCCESS,
                    0,
                    value
                )
            } else {
                gattServer?.sendResponse(
                    device,
                    requestId,
                    BluetoothGatt.GATT_FAILURE,
                    offset,
                    null
                )
            }
        }

        @SuppressLint("MissingPermission")
        override fun onDescriptorWriteRequest(
            device: BluetoothDevice,
            requestId: Int,
            descriptor: BluetoothGattDescriptor,
            preparedWrite: Boolean,
            responseNeeded: Boolean,
            offset: Int,
            value: ByteArray?
        ) {
            if (CLIENT_CONFIG == descriptor.uuid) {
                var flag = ""
                var msg = ""
                // A value matching neither enable nor disable leaves registration unchanged and
                // logs nothing, but still gets a success response below.
                when {
                    Arrays.equals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, value) -> {
                        registeredDevices.add(device)
                        flag = getString(R.string.notification_enable)
                        msg = "[${device.address}] $flag"
                    }

                    Arrays.equals(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE, value) -> {
                        flag = getString(R.string.notification_disable)
                        msg = "[${device.address}] $flag"
                        registeredDevices.remove(device)
                    }
                }
                if (flag.isNotEmpty()) {
                    if (simplify.value != true) {
                        addLog(msg, 0xffff7d10.toInt())
                    } else {
                        addLog(flag, 0xffff7d10.toInt())
                    }
                }
                if (responseNeeded) {
                    gattServer?.sendResponse(
                        device,
                        requestId,
                        BluetoothGatt.GATT_SUCCESS,
                        offset,
                        null
                    )
                }
            } else {
                if (responseNeeded) {
                    gattServer?.sendResponse(
                        device,
                        requestId,
                        BluetoothGatt.GATT_FAILURE,
                        offset,
                        null
                    )
                }
            }
        }
    }

    /**
     * Called from binder callbacks and the timer, so the list and its character total are changed
     * under the view model's monitor, the same lock clear uses.
     */
    private fun addLog(msg: String?, color: Int) {
        if (msg == null) {
            return
        }
        synchronized(this) {
            // Once the total passes 100000 characters the oldest entries are dropped until more
            // than 50000 characters are gone; with 1000-character entries and a total of 100010,
            // 51 entries go and 49010 remain before the new message is added.
            if (logLength > 100000) {
                var length = 0
                val it = logs.iterator()
                while (it.hasNext()) {
                    val item = it.next()
                    length += item.content.length
                    it.remove()
                    if (length > 50000) {
                        break
                    }
                }
                logLength -= length
            }
            logLength += msg.length
            logs.add(RealtimeLogListAdapter.Item(System.currentTimeMillis(), msg, color))
        }
    }

    private fun getAdvertiseCallback(): AdvertiseCallback {
        return object : AdvertiseCallback() {
            override fun onStartFailure(errorCode: Int) {
                Logger.e("GattServerViewModel", "BLE从机广播开启失败，错误码 = $errorCode")
            }

            override fun onStartSuccess(settingsInEffect: AdvertiseSettings?) {
                Logger.d("GattServerViewModel", "BLE从机广播开启成功")
            }
        }
    }

    /**
     * Settings are stored as JSON under one key; when the key is absent the default
     * GattServerSettings are used.
     */
    private fun getSettings(): GattServerSettings {
        val str = MyApp.MMKV.decodeString("gatt_server_settings")
        if (str == null) {
            return GattServerSettings()
        }
        return MyApp.gson.fromJson(str, GattServerSettings::class.java)
    }

    @SuppressLint("MissingPermission")
    private fun initGattServer(bluetoothManager: BluetoothManager) {
        // Builds one service with one readable, writable and notifiable characteristic that
        // carries the configuration descriptor clients write to subscribe.
        val service = BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val characteristic = BluetoothGattCharacteristic(
            characteristicUuid,
            BluetoothGattCharacteristic.PROPERTY_READ or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE or BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_NOTIFY,
            BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE
        )
        val descriptor = BluetoothGattDescriptor(
            CLIENT_CONFIG,
            BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE
        )
        characteristic.addDescriptor(descriptor)
        service.addCharacteristic(characteristic)
        gattServer = bluetoothManager.openGattServer(getApplication<Application>(), gattCallback)
        gattServer!!.addService(service)
    }

    @SuppressLint("MissingPermission")
    private fun notify(device: BluetoothDevice) {
        // Looked up by the UUIDs set in init, so this only finds the characteristic after
        // initGattServer has added the service.
        val characteristic = gattServer
            ?.getService(serviceUuid)
            ?.getCharacteristic(characteristicUuid)
        characteristic?.value = notifyValue
        // The false flag requests a notification rather than an indication, so no confirmation
        // from the client is awaited.
        gattServer?.notifyCharacteristicChanged(device, characteristic, false)
        val msg = if (showEncoding.value == "hex") StringUtils.toHex(notifyValue) else String(
            notifyValue,
            Charset.forName(showEncoding.value!!)
        )
        val m = "${getString(R.string.notify)}: $msg"
        if (simplify.value != true) {
            addLog("${getString(R.string.notify)}[${device.address}]: $msg", 0xff2D78E7.toInt())
        } else {
            addLog(m, 0xff2D78E7.toInt())
        }
    }

    @SuppressLint("MissingPermission")
    private fun startAdvertising() {
        val settings = AdvertiseSettings.Builder()
            .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
            .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
            .setConnectable(true)
            .setTimeout(0)
            .build()
        val data = AdvertiseData.Builder()
            .setIncludeDeviceName(true)
            .setIncludeTxPowerLevel(true)
        // A malformed advertised service UUID is skipped and advertising continues without any
        // service UUID.
        if (adServiceUuid.isNotEmpty()) {
            try {
                data.addServiceUuid(ParcelUuid(UUID.fromString(adServiceUuid)))
            } catch (e: Exception) {
            }
        }
        // The adapter's own name is saved before renaming it so release can restore it; the
        // advertised name is the adapter name because setIncludeDeviceName is on.
        originDeviceName = bluetoothAdapter.name
        if (deviceName.isNotEmpty()) {
            bluetoothAdapter.name = deviceName
        }
        bluetoothAdapter.bluetoothLeAdvertiser.startAdvertising(settings, data.build(), advertiseCallback)
    }

    @SuppressLint("MissingPermission")
    private fun stopAdvertising() {
        // release may run without init ever having set the adapter, so the lateinit field is
        // checked first.
        if (this::bluetoothAdapter.isInitialized) {
            bluetoothAdapter.bluetoothLeAdvertiser?.stopAdvertising(advertiseCallback)
        }
    }

    /**
     * Spaces are removed and an odd-length string gets a leading zero: "A BC" becomes "0ABC" and
     * then bytes 0x0A and 0xBC; any non-hex pair makes toInt(16) throw.
     */
    private fun toByteArray(hex: String): ByteArray {
        var h = hex.replace(" ", "")
        if (h.length % 2 != 0) {
            h = "0$h"
        }
        val bArr = ByteArray(h.length / 2)
        var j = 0
        var i = 0
        while (i < bArr.size) {
            bArr[i] = h.substring(j, j + 2).toInt(16).toByte()
            i++
            j += 2
        }
        return bArr
    }

    /**
     * Resets the log and its character count under the same lock as addLog; it sets LiveData
     * directly, so it is meant to be called on the main thread.
     */
    fun clear() {
        synchronized(this) {
            logs.clear()
            logLength = 0
        }
        refreshUiEvent.value = Event(Unit)
    }

    fun init(
        adServiceUuid: String,
        serviceUuid: String,
        characteristicUuid: String,
        characteristicValue: String,
        notifyValue: String
    ) {
        // The adapter must be set before startAdvertising, which reads and renames it.
        val bluetoothManager = getApplication<Application>().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        bluetoothAdapter = bluetoothManager.adapter
        this.adServiceUuid = adServiceUuid
        // 开始广播
        startAdvertising()
        this.characteristicValue = toByteArray(characteristicValue)
        this.notifyValue = toByteArray(notifyValue)
        this.serviceUuid = UUID.fromString(serviceUuid)
        this.characteristicUuid = UUID.fromString(characteristicUuid)
        // 打开GATT服务
        initGattServer(bluetoothManager)
        // The timer starts last because its ticks call notify, which needs the GATT server and
        // service created just above.
        timer.start(0, 10)
    }

    /**
     * Only flips the flag; the timer reads it to decide whether UI refresh events are posted.
     */
    fun pauseOrResume(v: View) {
        pause.value = !pause.value!!
    }

    @SuppressLint("MissingPermission")
    fun release() {
        // The timer stops first so no loop notifications are attempted while connections are
        // cancelled and the server is closed.
        timer.stop()
        stopAdvertising()
        _connectedDevices.forEach { device ->
            gattServer?.cancelConnection(device)
        }
        gattServer?.close()
        gattServer = null
        // The name is only restored when startAdvertising actually ran and saved it.
        if (this::originDeviceName.isInitialized) {
            bluetoothAdapter.name = originDeviceName
        }
    }

    companion object {
        /**
         * The descriptor UUID whose writes of the enable or disable notification values control
         * membership in registeredDevices.
         */
        private val CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }
}
