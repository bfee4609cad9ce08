/*
 * Lists two switch items for the shared scan settings and writes each toggle back, saving after
 * every change. getData seeds the switches from current values, and onCheckedChanged finds the
 * field again by matching the item's content to the same labels.
 */
package cn.wandersnail.universaldebugging.ui.spp.scan

import android.view.View
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.entity.BluetoothScanSettings
import cn.wandersnail.universaldebugging.entity.ComplexSettingItem
import cn.wandersnail.universaldebugging.ui.ComplexSettingItemActivity

class ScanSettingsActivity : ComplexSettingItemActivity() {
    private val set = BluetoothScanSettings.get()
    override fun getData(): MutableList<ComplexSettingItem> {
        val list = mutableListOf<ComplexSettingItem>()
        list.add(ComplexSettingItem("只显示名称不为空的", "", false, true, set.onlyNameNonnull))
        list.add(ComplexSettingItem(getString(R.string.cyclic_scan), "", false, true, set.cyclicScan))
        return list
    }

    override fun onItemClick(itemView: View, position: Int, item: ComplexSettingItem) {
        // nothing
    }

    override fun onCheckedChanged(item: ComplexSettingItem, position: Int, isChecked: Boolean) {
        // Labels here must equal those in getData; an unmatched item changes nothing but still
        // saves.
        when (item.content) {
            "只显示名称不为空的" -> set.onlyNameNonnull = isChecked
            getString(R.string.cyclic_scan) -> set.cyclicScan = isChecked
        }
        set.save()
    }

    override fun title(): String {
        return "搜索设置"
    }
}
