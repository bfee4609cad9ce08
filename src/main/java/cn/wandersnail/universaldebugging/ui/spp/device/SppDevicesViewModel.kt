/*
 * Backs the SPP device screen by observing BTManager connection events, storing connection records
 * through a data source and exposing the results as LiveData. onCreate registers the observer and
 * loads saved records into connectionRecords. onDestroy unregisters it and releases every
 * connection, so these two calls must pair with the owner's lifecycle. Each connection event is
 * wrapped in an Event and posted to onDeviceConnectionChanged. A connected device also becomes the
 * remembered quick-connect device and, if it is new, a stored record.
 */
package cn.wandersnail.universaldebugging.ui.spp.device

import android.app.Application
import android.bluetooth.BluetoothDevice
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.bluetooth.BTManager
import cn.wandersnail.bluetooth.EventObserver
import cn.wandersnail.commons.poster.RunOn
import cn.wandersnail.commons.poster.ThreadMode
import cn.wandersnail.internal.entity.Event
import cn.wandersnail.internal.uicommon.BaseAndroidViewModel
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.data.DataSourceManager
import cn.wandersnail.universaldebugging.data.entity.ConnectionRecord
import cn.wandersnail.universaldebugging.data.source.ConnectionRecordDateSource
import cn.wandersnail.universaldebugging.entity.SimpleBluetoothDevice
import cn.wandersnail.universaldebugging.entity.SppDevice
import cn.wandersnail.universaldebugging.entity.SppSettings
import cn.wandersnail.universaldebugging.ui.spp.conn.ConnectionPageHolder
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class SppDevicesViewModel(application: Application) : BaseAndroidViewModel(application), EventObserver {
    val onDeviceConnectionChanged = MutableLiveData<Event<SppDevice>>()
    val noDeviceConnected = MutableLiveData<Boolean>()
    private val dataSource: ConnectionRecordDateSource = DataSourceManager.getConnectionRecordDateSource(getApplication())
    val connectionRecords = MutableLiveData<List<SppDevice>>()
    // 快速连接按钮是否可用
    val quickConnectEnabled = MutableLiveData<Boolean>()

    init {
        noDeviceConnected.value = true
        // Quick connect starts enabled only when a last device was saved and Bluetooth is
        // currently on; later it is only ever set to true, when a device connects.
        quickConnectEnabled.value = MyApp.mmkv.decodeString("last_connected_spp_device") != null && BTManager.getInstance().isBluetoothOn()
    }

    /**
     * 删除连接记录
     */
    fun delete(device: SppDevice) {
        MainScope().launch {
            // The id must match the "1_" + address form used when saving in
            // onConnectionStateChanged, or nothing is deleted.
            dataSource.deleteById("1_${device.address}")
        }
    }

    /**
     * 连接状态改变
     */
    @RunOn(ThreadMode.MAIN)
    override fun onConnectionStateChanged(
        device: BluetoothDevice,
        state: Int
    ) {
        val myDevice = SppDevice(device)
        // State 5 is the value the adapter shows as connection released; the cached page is
        // destroyed so that a later connection gets a fresh one.
        if (state == 5) {// 连接释放，移除之前的页面
            ConnectionPageHolder.removePage(device.address)
        } else if (myDevice.isConnected) {
            val simpleDevice = SimpleBluetoothDevice.valueOf(myDevice)
            val json = MyApp.gson.toJson(simpleDevice)
            // Overwritten on every connection, so this key holds the most recently connected
            // device.
            MyApp.mmkv.encode("last_connected_spp_device", json)
            quickConnectEnabled.value = true
            val id = "1_${myDevice.address}"
            val record = ConnectionRecord(1, id)
            record.time = System.currentTimeMillis()
            record.data = json
            MainScope().launch {
                // An existing record is left untouched, so its stored time and data stay those of
                // the first connection that saved it.
                if (!dataSource.exists(id)) {
                    dataSource.save(record)
                }
            }
        }
        onDeviceConnectionChanged.value = Event(myDevice)
    }

    override fun onCreate(owner: LifecycleOwner) {
        BTManager.getInstance().registerObserver(this)
        MainScope().launch {
            // Record type 1 matches the type saved in onConnectionStateChanged; at most
            // maxConnectionRecordSize records are read.
            val records = dataSource.select(1, SppSettings.get().maxConnectionRecordSize)
            // When no records exist, connectionRecords is not assigned at all, rather than being
            // given an empty list.
            if (records.isNotEmpty()) {
                val devices = ArrayList<SppDevice>()
                for (record in records) {
                    val device = MyApp.gson.fromJson(record.data, SimpleBluetoothDevice::class.java)
                    // Without a Bluetooth adapter every record is skipped and an empty list is
                    // posted; records whose toSppDevice returns null are skipped as well.
                    if (BTManager.getInstance().getBluetoothAdapter() != null) {
                        val bluetoothDevice = device.toSppDevice(BTManager.getInstance().getBluetoothAdapter()!!)
                        if (bluetoothDevice != null) {
                            devices.add(bluetoothDevice)
                        }
                    }
                }
                connectionRecords.value = devices
            }

        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        BTManager.getInstance().unregisterObserver(this)
        BTManager.getInstance().releaseAllConnections()
    }
}
