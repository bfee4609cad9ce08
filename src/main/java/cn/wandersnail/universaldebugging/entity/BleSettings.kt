/*
 * Holds the BLE connection preferences and keeps them as one JSON string in MMKV under a fixed
 * key. Callers load with get(), change fields, then call save() to write the whole object back.
 */
package cn.wandersnail.universaldebugging.entity

import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.interfaces.KeyProvider

class BleSettings: KeyProvider {
    override fun key(): String {
        return KEY
    }

    fun save() {
        // Every field is serialized, so each save replaces the stored object as a whole.
        MyApp.MMKV.encode(key(), MyApp.gson.toJson(this))
    }

    /**
     * 自动重连
     */
    var autoReconnect = false

    /**
     * 读取信号
     */
    var readRssi = false

    /**
     * 最大连接记录数
     */
    var maxConnectionRecordSize = 10

    companion object {
        private const val KEY = "ble_settings"

        fun get(): BleSettings {
            val json = MyApp.MMKV.decodeString(KEY)
            // A missing or empty entry yields defaults: no reconnect, no RSSI reading, 10 records.
            if (!json.isNullOrEmpty()) {
                return MyApp.gson.fromJson(json, BleSettings::class.java)!!
            }
            return BleSettings()
        }
    }
}
