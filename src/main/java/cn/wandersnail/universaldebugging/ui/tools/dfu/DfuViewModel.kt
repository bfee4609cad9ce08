/*
 * Holds the chosen device and firmware and drives one update at a time. Setting either choice
 * recomputes canRun, and start() builds a DfuServiceInitiator from them, sets updating and keeps
 * the returned controller for abort(). The library's callbacks arrive through progressListener,
 * which updates progress or appends to logs and posts logsChangeEvent. The completed, aborted and
 * error callbacks call finish(), which clears the controller and updating. The listener is
 * registered in the owner's onCreate and removed in its onDestroy, so callbacks are handled only
 * in between.
 */
package cn.wandersnail.universaldebugging.ui.tools.dfu

import android.app.Application
import android.graphics.Color
import android.net.Uri
import android.os.Build
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.internal.entity.Event
import cn.wandersnail.internal.uicommon.BaseAndroidViewModel
import cn.wandersnail.universaldebugging.entity.BleDevice
import cn.wandersnail.universaldebugging.ui.adapter.RealtimeLogListAdapter
import no.nordicsemi.android.dfu.DfuBaseService
import no.nordicsemi.android.dfu.DfuProgressListener
import no.nordicsemi.android.dfu.DfuServiceController
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper

/**
 * Runs a Nordic DFU update of the chosen firmware on the chosen device through DfuService, and
 * keeps its progress and a log of its steps.
 */
class DfuViewModel(application: Application) : BaseAndroidViewModel(application) {
    /** 升级进度，0-100 */
    val progress = MutableLiveData(0)
    /** 是否正在升级 */
    val updating = MutableLiveData(false)
    /** 设备和固件都已选择 */
    val canRun = MutableLiveData(false)
    /**
     * Entries are only ever appended, so a second update's lines follow those of the first.
     */
    val logs = ArrayList<RealtimeLogListAdapter.Item>()
    /**
     * Each append posts a new Event whose value carries nothing; the observer reads logs itself.
     */
    val logsChangeEvent = MutableLiveData<Event<Unit>>()
    var device: BleDevice? = null
        set(value) {
            field = value
            // Both choices are needed: setting a device while firmware is still null leaves canRun
            // false.
            canRun.value = value != null && firmware != null
        }
    var firmware: Uri? = null
        /**
         * The setters are private so that only setFirmware changes them, which keeps canRun in
         * step.
         */
        private set
    var firmwareName: String? = null
        private set
    /**
     * Non-null from start() until finish() runs on completion, abort or error.
     */
    private var controller: DfuServiceController? = null

    /**
     * The library reports through local broadcasts, so these run on the main thread.
     */
    private val progressListener = object : DfuProgressListener {
        override fun onDeviceConnecting(deviceAddress: String) {
            addLog("正在连接设备")
        }

        override fun onDeviceConnected(deviceAddress: String) {
            addLog("设备已连接")
        }

        override fun onDfuProcessStarting(deviceAddress: String) {
            addLog("正在启动升级")
        }

        override fun onDfuProcessStarted(deviceAddress: String) {
            addLog("开始升级")
        }

        override fun onEnablingDfuMode(deviceAddress: String) {
            addLog("正在进入DFU模式")
        }

        override fun onProgressChanged(deviceAddress: String, percent: Int, speed: Float, avgSpeed: Float, currentPart: Int, partsTotal: Int) {
            // Progress is taken as reported; the completion callback sets 100 itself.
            progress.value = percent
        }

        override fun onFirmwareValidating(deviceAddress: String) {
            addLog("正在校验固件")
        }

        override fun onDeviceDisconnecting(deviceAddress: String?) {
            addLog("正在断开连接")
        }

        override fun onDeviceDisconnected(deviceAddress: String) {
            addLog("设备已断开")
        }

        override fun onDfuCompleted(deviceAddress: String) {
            progress.value = 100
            // The Long literal exceeds Int.MAX_VALUE, so toInt() is needed; the 0xff top byte
            // makes the colour opaque.
            addLog("升级成功", 0xff088C32.toInt())
            finish()
        }

        override fun onDfuAborted(deviceAddress: String) {
            addLog("升级已取消", Color.RED)
            finish()
        }

        override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String?) {
            addLog("升级失败：$message（错误码：$error）", Color.RED)
            finish()
        }
    }

    /**
     * Each entry is stamped with the current wall-clock time and drawn in black unless a colour is
     * given.
     */
    private fun addLog(msg: String, color: Int = Color.BLACK) {
        logs.add(RealtimeLogListAdapter.Item(System.currentTimeMillis(), msg, color))
        logsChangeEvent.value = Event(Unit)
    }

    private fun finish() {
        // With the controller dropped, a later abort() does nothing.
        controller = null
        updating.value = false
    }

    fun setFirmware(uri: Uri, name: String) {
        firmware = uri
        firmwareName = name
        // The firmware was just set, so only the device decides canRun here.
        canRun.value = device != null
    }

    /**
     * A .zip is a distribution package; a .hex or .bin is taken as an application image.
     */
    fun start() {
        val device = device ?: return
        val firmware = firmware ?: return
        // Guards against a second start while a run is active; device and firmware missing also
        // return silently.
        if (updating.value == true) {
            return
        }
        val initiator = DfuServiceInitiator(device.address)
            .setDeviceName(device.name)
            .setKeepBond(true)
            .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true)
        // The stored name picks the mode: "fw.ZIP" goes to setZip, while "fw.bin" or "fw.hex" is
        // sent as an application image.
        if (firmwareName?.lowercase()?.endsWith(".zip") == true) {
            initiator.setZip(firmware)
        } else {
            initiator.setBinOrHex(DfuBaseService.TYPE_APPLICATION, firmware)
        }
        // Notification channels exist only from Android O, so the channel is created only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DfuServiceInitiator.createDfuNotificationChannel(getApplication())
        }
        progress.value = 0
        // Progress and updating are set before the service starts, so the screen shows the run at
        // once.
        updating.value = true
        addLog("目标设备：${device.name ?: ""}（${device.address}），固件：$firmwareName")
        controller = initiator.start(getApplication(), DfuService::class.java)
    }

    fun abort() {
        // Does nothing before start() or after finish(), when the controller is null.
        controller?.abort()
    }

    override fun onCreate(owner: LifecycleOwner) {
        DfuServiceListenerHelper.registerProgressListener(getApplication(), progressListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        DfuServiceListenerHelper.unregisterProgressListener(getApplication(), progressListener)
    }
}
