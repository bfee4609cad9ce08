/*
 * Loads and stores the SPP settings as one JSON string in MMKV under a fixed key. get returns
 * defaults when nothing is stored, and changes persist only once save is called.
 */
package cn.wandersnail.universaldebugging.entity

import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.interfaces.KeyProvider

class SppSettings : KeyProvider {
    companion object {
        private const val KEY = "spp_settings"

        fun get(): SppSettings {
            val json = MyApp.MMKV.decodeString(KEY)
            if (!json.isNullOrEmpty()) {
                return MyApp.gson.fromJson(json, SppSettings::class.java)
            }
            return SppSettings()
        }
    }

    var autoConfirmUuid = false
    var maxConnectionRecordSize = 10

    fun save() {
        MyApp.MMKV.encode(key(), MyApp.gson.toJson(this))
    }

    override fun key(): String {
        return KEY
    }
}
