/*
 * Runs a Bluetooth device scan screen through LiveData. The lifecycle callbacks register a
 * listener with BTManager and start, stop or resume scanning. The listener turns found devices,
 * errors and start/stop notices into LiveData values and one-shot Event wrappers that the UI
 * observes. doStartScan scans only when a network is available or ads can't be shown; otherwise it
 * fires noNetEvent. The fields paused and restartOnResume carry a pending restart across onPause
 * and onResume, including a cyclic restart that falls due while paused.
 */
package cn.wandersnail.universaldebugging.ui.spp.scan

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.bluetooth.BTManager
import cn.wandersnail.bluetooth.bymy
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.internal.entity.Event
import cn.wandersnail.internal.uicommon.BaseAndroidViewModel
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.entity.BluetoothScanSettings
import cn.wandersnail.universaldebugging.entity.SppDevice
import cn.wandersnail.universaldebugging.helper.AppLogSaver
import org.greenrobot.eventbus.EventBus
import java.util.Locale

class SppScanViewModel(application: Application) :
    BaseAndroidViewModel(application) {
    val scanning = MutableLiveData<Boolean>().apply {
        value = false
    }
    val hasPermission = MutableLiveData<Boolean>().apply {
        value = true
    }
    val requestEnableBluetooth = MutableLiveData<Event<Unit>>()
    /**
     * When true, startScan stops requesting that Bluetooth be enabled; this class only reads it.
     */
    var refuseEnableBt = false
    val requestPermission = MutableLiveData<Event<Unit>>()
    val lackLocationService = MutableLiveData<Event<Unit>>()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * paused is set in onPause and cleared in onResume; restartOnResume records that a scan should
     * start again on resume.
     */
    private var paused = false
    private var restartOnResume = false

    /**
     * 找到设备
     */
    val onDeviceFound = MutableLiveData<Event<SppDevice>>()

    /**
     * 清除设备列表事件
     */
    val clearList = MutableLiveData<Event<Unit>>()

    val noDevice = MutableLiveData<Boolean>().apply {
        value = true
    }

    /**
     * Re-read on every onResume, so changes to onlyNameNonnull or cyclicScan take effect when the
     * screen returns.
     */
    var settings: BluetoothScanSettings = BluetoothScanSettings.get()

    /**
     * 没有网络事件
     */
    val noNetEvent = MutableLiveData<Event<Unit>>()
    private val discoveryListener = object : bymy() {
        override fun onDeviceFound(device: BluetoothDevice, rssi: Int) {
            device.fetchUuidsWithSdp()
            val dev = SppDevice(device, rssi)
            AppLogSaver.log(
                1,
                String.format(
                    Locale.US,
                    "搜索到设备! [name: %s, address: %s]",
                    dev.name,
                    device.address
                ),
                -16777216
            )
            // Every device is posted on EventBus before the name filter, so subscribers also
            // receive unnamed devices that the list skips.
            EventBus.getDefault().post(DevFindEvent(dev))
            // Example: with onlyNameNonnull true and a null or empty name, only the EventBus post
            // happens; with it false, every device reaches onDeviceFound.
            if (!device.name.isNullOrEmpty() || !settings.onlyNameNonnull) {
                onDeviceFound.value = Event(dev)
                noDevice.value = false
            }
        }

        override fun onDiscoveryError(errorCode: Int, errorMsg: String) {
            // 1: location service unavailable; 0, 3, 4: permission missing
            when (errorCode) {
                // Any other error code is ignored.
                1 -> lackLocationService.value =
                    Event(Unit)
                0, 3, 4 -> requestPermission.value =
                    Event(Unit)
                else -> {
                }
            }
        }

        override fun onDiscoveryStart() {
            scanning.value = true
        }

        override fun onDiscoveryStop() {
            scanning.value = false
            // With cyclicScan on, a new scan starts one second after each stop; if the screen is
            // paused by then, the restart is deferred to onResume.
            if (settings.cyclicScan) {
                handler.postDelayed({
                    if (paused) restartOnResume = true else doStartScan()
                }, 1000)
            }
        }
    }

    private fun doStartScan() {
        if (MyApp.instance.standardNoNetworkChecker.isNetworkAvailable() || !MyApp.instance.canShowAd()) {
            if (BTManager.getInstance().qh2r248x22()) {
                BTManager.getInstance().nte8l()
            }
            // The list is cleared and noDevice reset before bonded devices are reported again, so
            // each scan starts from an empty list.
            clearList.value = Event(Unit)
            noDevice.value = true
            try {
                // Bonded devices get a fixed rssi of -120 and are reported only when their address
                // matches an entry of getConnections(). They pass the same name filter as discovered
                // devices.
                BTManager.getInstance().getBluetoothAdapter()?.bondedDevices?.forEach { bonded ->
                    val index = BTManager.getInstance().getConnections().indexOfFirst {
                        bonded.address == it.getDevice().address
                    }
                    if (index != -1) {
                        discoveryListener.onDeviceFound(bonded, -120)
                    }
                }
            } catch (e: Throwable) {
                Logger.e("ScanViewModel", "没有android.permission.BLUETOOTH_CONNECT权限")
            }
            // tt842cn8 runs 200 ms later on the main looper, after the bonded entries above have
            // been reported.
            handler.postDelayed({ BTManager.getInstance().tt842cn8() }, 200)
        } else {
            noNetEvent.value = Event(Unit)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        BTManager.getInstance().se590d2(discoveryListener)
        startScan()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        BTManager.getInstance().q6o6l(discoveryListener)
        // Drops any pending cyclic restart or delayed tt842cn8 call, so neither runs after the
        // screen is destroyed.
        handler.removeCallbacksAndMessages(null)
        stopScan()
        scanning.value = false
    }

    override fun onPause(owner: LifecycleOwner) {
        // The OR keeps a restart that a cyclic stop already deferred while paused, as well as
        // recording a scan that was running.
        restartOnResume = restartOnResume || scanning.value == true
        paused = true
        stopScan()
    }

    override fun onResume(owner: LifecycleOwner) {
        settings = BluetoothScanSettings.get()
        paused = false
        // A scan restarts if one was running or a restart was pending; the fresh settings above
        // apply to it.
        if (scanning.value == true || restartOnResume) {
            restartOnResume = false
            doStartScan()
        }
    }

    /**
     * 开始搜索
     */
    fun startScan() {
        // If BTManager is not initialized, nothing happens and no event fires.
        if (BTManager.getInstance().isInitialized()) {
            if (BTManager.getInstance().isBluetoothOn()) {
                doStartScan()
            } else if (!refuseEnableBt) {
                requestEnableBluetooth.value = Event(Unit)
            }
        }
    }

    /**
     * 停止扫描
     */
    fun stopScan() {
        if (BTManager.getInstance().isInitialized()) {
            BTManager.getInstance().nte8l()
        }
    }
}
