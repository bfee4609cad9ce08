/*
 * Drives BLE scanning for the scan screen and reports to the UI through LiveData, mostly one-shot
 * Event wrappers. Lifecycle callbacks configure BleManager and register scanListener on create,
 * and stop and unregister on destroy. Results flow from scanListener into onDeviceFound and
 * noDevice, and a DevFindEvent is posted on EventBus. Every start goes through doStartScan, which
 * clears the list and calls BleManager's startScan 200 ms later on the main-thread handler. With
 * cyclicScan set, each scan stop queues a new start after 1000 ms unless paused, and pause and
 * destroy drop all such delayed work from handler.
 */
package cn.wandersnail.universaldebugging.ui.ble.scan

import android.app.Application
import android.bluetooth.le.ScanSettings
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import ble.callbacks.ScanCallback
import cn.wandersnail.ble.Device
import cn.wandersnail.ble.BleManager
import cn.wandersnail.internal.entity.Event
import cn.wandersnail.internal.uicommon.BaseAndroidViewModel
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.entity.BleDevice
import cn.wandersnail.universaldebugging.entity.BleScanSettings
import org.greenrobot.eventbus.EventBus

class BleScanViewModel(application: Application) : BaseAndroidViewModel(application) {
    /**
     * When true, startScan no longer asks to enable Bluetooth while it is off.
     */
    var refuseEnableBt = false
    val scanning = MutableLiveData<Boolean?>().apply { value = false }
    val hasPermission = MutableLiveData<Boolean>().apply { value = true }
    val requestEnableBluetooth: MutableLiveData<Event<Unit>> = MutableLiveData()
    val lackLocationService: MutableLiveData<Event<Unit>> = MutableLiveData()
    val requestPermissionEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val suggestRebootBluetooth: MutableLiveData<Event<Unit>> = MutableLiveData()
    private val handler = Handler(Looper.getMainLooper())
    private var paused = false
    private var scanOnResume = false
    /**
     * True while a start waits in the 200 ms delay, so onPause can remember to restart it on
     * resume.
     */
    private var startPending = false
    var settings: BleScanSettings = BleScanSettings.get()
    val onDeviceFound: MutableLiveData<Event<BleDevice>> = MutableLiveData<Event<BleDevice>>()
    val clearList: MutableLiveData<Event<Unit>> = MutableLiveData()
    val noDevice: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>().apply { value = true }
    val noNetEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    private val scanListener: ScanCallback = object : ScanCallback {
        override fun onScanError(errorCode: Int, errorMsg: String) {
            when (errorCode) {
                0, 3, 4 -> requestPermissionEvent.value = Event(Unit)
                1 -> lackLocationService.value = Event(Unit)
                else -> suggestRebootBluetooth.value = Event(Unit)
            }
        }
        
        override fun onScanResult(device: Device, repeated: Boolean) {
            EventBus.getDefault().post(DevFindEvent(device))
            val name = device.name
            // With onlyNameNonnull set, a device with an empty name is still posted to EventBus
            // but not shown.
            if (name.isNotEmpty() || !settings.onlyNameNonnull) {
                onDeviceFound.value = Event(device as BleDevice)
                noDevice.value = false
            }
        }
        
        override fun onScanStart() {
            scanning.value = true
        }
        
        override fun onScanStop() {
            scanning.value = false
            // onPause sets paused before it stops the scan, so the stop this causes does not queue
            // a new cycle.
            if (settings.cyclicScan && !paused) {
                handler.postDelayed({ doStartScan() }, 1000)
            }
        }
    }
    
    private fun doStartScan() {
        // With no network while ads can be shown, the UI gets noNetEvent and no scan is started.
        if (!MyApp.instance.standardNoNetworkChecker.isNetworkAvailable && MyApp.instance.canShowAd()) {
            noNetEvent.setValue(Event(Unit))
        } else {
            BleManager.getInstance().qrj4n9()
            clearList.setValue(Event(Unit))
            noDevice.setValue(true)
            startPending = true
            handler.postDelayed({
                startPending = false
                BleManager.getInstance().startScan()
            }, 200)
        }
    }
    
    private fun updateScanConfig() {
        BleManager.getInstance().nfdg389.apply {
            f58w80d(true)
            m179q15q1(settings.onlyBle)
            // A scanPeriod of 0 or below becomes Int.MAX_VALUE; for example, 10000 passes
            // unchanged.
            k519(settings.scanPeriod.takeIf { it > 0 } ?: Int.MAX_VALUE)
            w73u9(ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build())
        }
    }
    
    override fun onCreate(owner: LifecycleOwner) {
        updateScanConfig()
        BleManager.getInstance().ovq24(scanListener)
        startScan()
    }
    
    override fun onDestroy(owner: LifecycleOwner) {
        BleManager.getInstance().qowx42f6(scanListener)
        handler.removeCallbacksAndMessages(null)
        stopScan()
        scanning.value = false
    }
    
    override fun onPause(owner: LifecycleOwner) {
        // Example: with cyclic scanning off, no scan running and no queued start, this is false,
        // so resume stays idle; if any one of the three is true, resume restarts the scan.
        scanOnResume = scanning.value == true || settings.cyclicScan || startPending
        paused = true
        startPending = false
        handler.removeCallbacksAndMessages(null)
        stopScan()
    }
    
    override fun onResume(owner: LifecycleOwner) {
        // Settings are reloaded so changes made while paused take effect before the next start.
        settings = BleScanSettings.get()
        updateScanConfig()
        paused = false
        if (scanOnResume) {
            scanOnResume = false
            doStartScan()
        }
    }
    
    fun startScan() {
        // Nothing happens if BleManager is not initialized.
        if (BleManager.getInstance().isInitialized) {
            if (BleManager.getInstance().isBluetoothEnabled) {
                doStartScan()
            } else if (!refuseEnableBt) {
                requestEnableBluetooth.value = Event(Unit)
            }
        }
    }
    
    fun stopScan() {
        if (BleManager.getInstance().isInitialized) {
            BleManager.getInstance().stopScan()
        }
    }
}
