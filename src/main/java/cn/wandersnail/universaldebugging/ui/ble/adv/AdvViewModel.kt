/*
 * Holds the state of the advertisement page and fills it from EventBus events delivered on the
 * main thread. A ScanItem selects the device being shown and publishes its raw data, parsed
 * entries and title. DevFindEvent samples are recorded into a separate RSSI history for each
 * device address. rssiList points at the history of the selected device. Events arrive only
 * between registration in onCreate and unregistration in onDestroy.
 */
package cn.wandersnail.universaldebugging.ui.ble.adv

import android.app.Application

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import cn.wandersnail.internal.uicommon.BaseAndroidViewModel
import cn.wandersnail.universaldebugging.entity.AdvertiseItem
import cn.wandersnail.universaldebugging.entity.BleDevice
import cn.wandersnail.universaldebugging.ui.ble.scan.DevFindEvent
import cn.wandersnail.universaldebugging.ui.ble.scan.ScanItem

import com.github.mikephil.charting.data.Entry

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AdvViewModel(application: Application) : BaseAndroidViewModel(application) {
    private var device: BleDevice? = null
    val title = MutableLiveData<String>()
    /**
     * Starts as an empty list so the chart observer has data before any device is chosen.
     */
    val rssiList = MutableLiveData<ArrayList<Entry>>(ArrayList())
    /**
     * Keeps the RSSI history of each address across device switches, so returning to a device
     * resumes its curve.
     */
    private val rssiItemsMap = HashMap<String, RssiItems>()
    val advRawData = MutableLiveData<String>()
    val advItems = MutableLiveData<List<AdvertiseItem>>()

    override fun onCreate(owner: LifecycleOwner) {
        // The guard prevents EventBus from rejecting a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(item: ScanItem) {
        // When the device changes, rssiList switches to that device's history, creating an empty
        // one if it has no samples yet. If the device is the same, its list stays in place.
        if (item.device != device) {
            var rssiItems = rssiItemsMap[item.device.address]
            if (rssiItems == null) {
                rssiItems = RssiItems(ArrayList(), System.currentTimeMillis())
                rssiItemsMap[item.device.address] = rssiItems
            }
            rssiList.value = rssiItems.data
        }
        advRawData.value = item.advRawData
        advItems.value = item.advItems
        device = item.device
        title.value = if (device == null || device!!.name.isNullOrEmpty()) {
            "N/A"
        } else {
            device!!.name
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DevFindEvent) {
        // Samples are stored for every device, not only the one shown. For example, a device first
        // seen at time T and again at T+250 ms gets points at x=0 and x=250.
        var rssiItems = rssiItemsMap[event.device.address]
        if (rssiItems == null) {
            rssiItems = RssiItems(ArrayList(), System.currentTimeMillis())
            rssiItemsMap[event.device.address] = rssiItems
        }
        // x: milliseconds since the first sample of this device, y: RSSI
        rssiItems.data.add(Entry((System.currentTimeMillis() - rssiItems.startTime).toFloat(), event.device.rssi.toFloat()))
        // Only a sample from the shown device republishes rssiList, which triggers the fragment's
        // chart rebuild.
        if (device == event.device) {
            rssiList.value = rssiItems.data
        }
    }

    private class RssiItems(val data: ArrayList<Entry>, var startTime: Long)
}
