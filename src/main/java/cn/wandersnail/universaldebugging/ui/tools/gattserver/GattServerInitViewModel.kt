/*
 * Holds the GATT server start-up fields as LiveData, each seeded from MMKV with a fixed default
 * when nothing is stored. In onDestroy it writes all five back to storage, so the next visit
 * starts from the last entered values. The activity uses isUuid to validate fields before
 * launching.
 */
package cn.wandersnail.universaldebugging.ui.tools.gattserver

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.internal.uicommon.BaseAndroidViewModel
import cn.wandersnail.universaldebugging.MyApp
import java.util.UUID

class GattServerInitViewModel(application: Application) : BaseAndroidViewModel(application) {
    private val mmkv = MyApp.MMKV

    companion object {
        /**
         * These are storage keys, separate from the activity's extra keys.
         */
        private const val AD_SERVICE_UUID = "peripheral_ad_service_uuid"

        private const val SERVICE_UUID = "peripheral_service_uuid"

        private const val CHARACTERISTIC_UUID = "peripheral_characteristic_uuid"

        private const val CHARACTERISTIC_VALUE = "peripheral_characteristic_value"

        private const val NOTIFY_VALUE = "peripheral_notify_value"
    }

    val adServiceUuid = MutableLiveData<String>().apply {
        value = mmkv.decodeString(AD_SERVICE_UUID, "0000ff11-0000-1000-8000-00805f9b34fb")
    }

    val serviceUuid = MutableLiveData<String>().apply {
        value = mmkv.decodeString(SERVICE_UUID, "0000ff00-0000-1000-8000-00805f9b34fb")
    }

    val characteristicUuid = MutableLiveData<String>().apply {
        value = mmkv.decodeString(CHARACTERISTIC_UUID, "0000ff01-0000-1000-8000-00805f9b34fb")
    }

    val characteristicValue = MutableLiveData<String>().apply {
        value = mmkv.decodeString(CHARACTERISTIC_VALUE, "010203040506")
    }

    val notifyValue = MutableLiveData<String>().apply {
        value = mmkv.decodeString(NOTIFY_VALUE, "060504030201")
    }

    /**
     * Returns true only when UUID.fromString accepts the text. Any exception it throws is turned
     * into false.
     */
    fun isUuid(string: String): Boolean {
        return try {
            UUID.fromString(string)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Saves whatever the fields hold, including text that failed isUuid, and that text is restored
     * as-is next time.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        mmkv.encode(AD_SERVICE_UUID, adServiceUuid.value!!)
        mmkv.encode(SERVICE_UUID, serviceUuid.value!!)
        mmkv.encode(CHARACTERISTIC_UUID, characteristicUuid.value!!)
        mmkv.encode(CHARACTERISTIC_VALUE, characteristicValue.value!!)
        mmkv.encode(NOTIFY_VALUE, notifyValue.value!!)
    }
}
