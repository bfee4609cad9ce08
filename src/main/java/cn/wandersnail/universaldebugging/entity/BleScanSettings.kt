/*
 * Scan options stored as JSON in MMKV under one key, plus scanner-type constants and their display
 * labels. get deserializes the stored JSON with Gson. When nothing is stored, it returns defaults:
 * BLE only, the LE scanner and a period of 12.
 */
package cn.wandersnail.universaldebugging.entity

import android.content.Context
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.ResourceIds

class BleScanSettings: BluetoothScanSettings() {
    companion object {
        private const val KEY = "ble_scan_settings"
        const val SCANNER_TYPE_AUTO = 0
        const val SCANNER_TYPE_LEGACY = 1
        const val SCANNER_TYPE_LE = 2
        const val SCANNER_TYPE_CLASSIC = 3
        const val DEFAULT_SCAN_PERIOD = 12

        fun get(): BleScanSettings {
            val json = MyApp.MMKV.decodeString(KEY)
            if (!json.isNullOrEmpty()) {
                return MyApp.gson.fromJson(json, BleScanSettings::class.java)!!
            }
            return BleScanSettings()
        }

        fun getScannerTypeDescription(context: Context, type: Int): String {
            // Any unlisted value, including SCANNER_TYPE_AUTO, gets the auto label.
            return when (type) {
                SCANNER_TYPE_LEGACY -> context.getString(ResourceIds.Strings.legacy)
                SCANNER_TYPE_LE -> context.getString(ResourceIds.Strings.le_scanner)
                SCANNER_TYPE_CLASSIC -> context.getString(ResourceIds.Strings.classic_bluetooth)
                else -> context.getString(ResourceIds.Strings.auto)
            }
        }
    }

    /**
     * 是否仅扫描BLE设备
     */
    var onlyBle = true

    /**
     * 扫描器种类
     */
    var scannerType = SCANNER_TYPE_LE

    /**
     * 扫描时长
     */
    var scanPeriod = DEFAULT_SCAN_PERIOD

    /**
     * This is the same key that get reads, so saved settings are found again.
     */
    override fun key(): String {
        return KEY
    }
}
