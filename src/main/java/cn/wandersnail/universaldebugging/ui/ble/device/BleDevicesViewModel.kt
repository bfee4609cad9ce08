/*
 * Lets a screen of BLE devices follow live connections and stored connection records. When a
 * lifecycle owner's onCreate fires, the model registers itself with the BleManager singleton and
 * loads up to the configured number of records, turning each stored JSON entry back into a device.
 * The owner's onDestroy unregisters the model and releases every connection. Between those two
 * calls, state changes and RSSI reads arrive through the listener callbacks and are passed on to
 * observers as one-shot Event wrappers on onDeviceConnectionChanged.
 */
package cn.wandersnail.universaldebugging.ui.ble.device

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.ble.ConnectionState
import cn.wandersnail.ble.Device
import cn.wandersnail.ble.BleConnectionListener
import cn.wandersnail.ble.BleManager
import cn.wandersnail.ble.Request
import cn.wandersnail.commons.poster.ThreadMode
import cn.wandersnail.commons.poster.RunOn
import cn.wandersnail.internal.entity.Event
import cn.wandersnail.internal.uicommon.BaseAndroidViewModel
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.data.DataSourceManager
import cn.wandersnail.universaldebugging.entity.BleDevice
import cn.wandersnail.universaldebugging.entity.BleSettings
import cn.wandersnail.universaldebugging.entity.SimpleBluetoothDevice
import cn.wandersnail.universaldebugging.ui.ble.conn.ConnectionPageHolder
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class BleDevicesViewModel(application: Application) : BaseAndroidViewModel(application), BleConnectionListener {
    /**
     * Both connection state changes and RSSI reads post here, so observers redraw a device row for
     * either cause.
     */
    val onDeviceConnectionChanged = MutableLiveData<Event<BleDevice>>()
    val noDeviceConnected = MutableLiveData<Boolean>()
    private val dataSource = DataSourceManager.getConnectionRecordDateSource(getApplication())
    /**
     * Stays unset until a load finds at least one stored record, so an empty table never assigns
     * it.
     */
    val connectionRecords = MutableLiveData<MutableList<BleDevice>>()

    init {
        noDeviceConnected.value = true
    }

    fun delete(device: BleDevice) {
        MainScope().launch {
            // Records are keyed by the address with a "0_" prefix, so device AA:BB:CC:DD:EE:FF is
            // removed under id "0_AA:BB:CC:DD:EE:FF".
            dataSource.deleteById("0_" + device.address)
        }
    }

    /**
     * LiveData.value may only be set on the main thread, so this callback is marked to run there.
     */
    @RunOn(ThreadMode.MAIN)
    override fun onConnectionStateChanged(device: Device) {
        // The cast throws if the listener is handed a Device of any other class.
        with(device as BleDevice) {
            // A released connection has its page dropped from ConnectionPageHolder before
            // observers are told.
            if (connectionState == ConnectionState.RELEASED) {
                ConnectionPageHolder.removePage(address)
            }
            onDeviceConnectionChanged.value = Event(device)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        BleManager.getInstance().registerObserver(this)
        MainScope().launch {
            val list = dataSource.select(0, BleSettings.get().maxConnectionRecordSize)
            if (list.isNotEmpty()) {
                val result = mutableListOf<BleDevice>()
                list.forEach {
                    val device = MyApp.gson.fromJson(it.data, SimpleBluetoothDevice::class.java)
                    // Records are skipped while bluetoothAdapter is null, and also when toBleDevice returns
                    // null, so the result may be shorter than the list or empty.
                    if (BleManager.getInstance().bluetoothAdapter != null) {
                        device.toBleDevice(BleManager.getInstance().bluetoothAdapter!!)?.let { d ->
                            result.add(d)
                        }
                    }
                }
                connectionRecords.value = result
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        BleManager.getInstance().unregisterObserver(this)
        // When the observed owner is destroyed, every connection held by BleManager is released,
        // not just those shown here.
        BleManager.getInstance().releaseAllConnections()
    }

    @RunOn(ThreadMode.MAIN)
    override fun onRssiRead(request: Request, status: Int) {
        with(request.device as BleDevice) {
            onDeviceConnectionChanged.value = Event(this)
        }
    }
}
