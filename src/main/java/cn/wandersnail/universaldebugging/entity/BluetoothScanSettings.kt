/*
 * Holds the Bluetooth scan preferences as one JSON string in MMKV under its own key. Load with
 * get(), edit the flags, then call save() to store the whole object again.
 */
package cn.wandersnail.universaldebugging.entity

import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.interfaces.KeyProvider

open class BluetoothScanSettings: KeyProvider {
    override fun key(): String {
        return KEY
    }

    fun save() {
        MyApp.MMKV.encode(key(), MyApp.gson.toJson(this))
    }

    /**
     * 是否为循环扫描
     */
    var cyclicScan = false
    
    /**
     * 是否只显示名称非空的
     */
    var onlyNameNonnull = false

    companion object {
        private const val KEY = "bluetooth_scan_settings"

        fun get(): BluetoothScanSettings {
            val json = MyApp.MMKV.decodeString(KEY)
            if (!json.isNullOrEmpty()) {
                // Gson always builds the base class here, so a subclass's extra state is not
                // restored by this method.
                return MyApp.gson.fromJson(json, BluetoothScanSettings::class.java)!!
            }
            // When nothing is stored, both flags start false: a single scan, and devices are
            // listed even without a name.
            return BluetoothScanSettings()
        }
    }
}
