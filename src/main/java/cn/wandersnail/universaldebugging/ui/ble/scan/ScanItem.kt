/*
 * Pairs a scanned device with its advertisement items and raw advertisement text, and orders items
 * entirely by BleDevice's own compareTo.
 */
package cn.wandersnail.universaldebugging.ui.ble.scan

import cn.wandersnail.universaldebugging.entity.AdvertiseItem
import cn.wandersnail.universaldebugging.entity.BleDevice
import java.util.ArrayList

class ScanItem(val device: BleDevice, var advItems: ArrayList<AdvertiseItem> = ArrayList(), var advRawData: String = "") : Comparable<ScanItem> {
    
    override fun compareTo(other: ScanItem): Int {
        return device.compareTo(other.device)
    }
}
