/*
 * Builds the scan-settings list from one shared BleScanSettings object and writes every edit back
 * to it, saving right after each change. Switch rows and click rows are told apart by their
 * content text, so a label used in getData must match the label checked in onCheckedChanged or
 * onItemClick. The scanner and scan-period rows open a single-choice dialog, then update that row
 * in place rather than rebuilding the list.
 */
package cn.wandersnail.universaldebugging.ui.ble.scan

import android.view.View
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.entity.BleScanSettings
import cn.wandersnail.universaldebugging.entity.CharSequenceItem
import cn.wandersnail.universaldebugging.entity.ComplexSettingItem
import cn.wandersnail.universaldebugging.ui.ComplexSettingItemActivity
import cn.wandersnail.universaldebugging.util.DialogHelper

class ScanSettingsActivity : ComplexSettingItemActivity() {
    /**
     * Fetched once when the activity is created; all handlers change this same object and then
     * call save().
     */
    private val settings = BleScanSettings.get()

    override fun getData(): List<ComplexSettingItem> {
        val data = ArrayList<ComplexSettingItem>()
        data.add(ComplexSettingItem("只显示名称不为空的", "", showSw = true, swOn = settings.onlyNameNonnull))
        // The BLE-only rows appear only when the "type" extra equals "BLE"; a missing extra gives
        // null, so only the name filter and cyclic scan rows are shown.
        if (intent.getStringExtra("type") == "BLE") {
            data.add(ComplexSettingItem("只显示BLE设备", "", showSw = true, swOn = settings.onlyBle))
            data.add(
                ComplexSettingItem(
                    getString(R.string.ble_scanner),
                    BleScanSettings.getScannerTypeDescription(this, settings.scannerType)
                )
            )
            data.add(
                ComplexSettingItem(
                    getString(R.string.scan_period),
                    if (settings.scanPeriod <= 0) "不间断" else "${settings.scanPeriod}s"
                )
            )
        }
        data.add(ComplexSettingItem(getString(R.string.cyclic_scan), "", showSw = true, swOn = settings.cyclicScan))
        return data
    }

    override fun onCheckedChanged(item: ComplexSettingItem, position: Int, checked: Boolean) {
        // Matching on the visible text means a row whose text matches no branch changes nothing,
        // but save() still runs.
        when (item.content) {
            "只显示名称不为空的" -> settings.onlyNameNonnull = checked
            "只显示BLE设备" -> settings.onlyBle = checked
            getString(R.string.cyclic_scan) -> settings.cyclicScan = checked
        }
        settings.save()
    }

    override fun onItemClick(view: View, position: Int, item: ComplexSettingItem) {
        when (item.content) {
            getString(R.string.ble_scanner) -> {
                val items = arrayOf(
                    CharSequenceItem(getString(R.string.auto), 0),
                    CharSequenceItem(getString(R.string.legacy), 1),
                    CharSequenceItem(getString(R.string.le_scanner), 2),
                    CharSequenceItem(getString(R.string.classic_bluetooth), 3),
                )
                // Gives -1 when the stored scannerType is not one of 0 to 3; that value is passed
                // as the preselected index as it is.
                val index = items.indexOfFirst { (it.data as Int) == settings.scannerType }

                DialogHelper.showSingleChoice(
                    this,
                    getString(R.string.select_scanner),
                    items,
                    index
                ) { pos ->
                    settings.scannerType = items[pos].data as Int
                    // Refreshes only this row through the adapter instead of calling getData
                    // again.
                    item.value = BleScanSettings.getScannerTypeDescription(this, settings.scannerType)
                    adapter.notifyItemChanged(position)
                    // The toast tells the user that the new scanner takes effect only after the
                    // app restarts.
                    ToastUtils.show("搜索器在应用重启后生效")
                    settings.save()
                }
            }
            getString(R.string.scan_period) -> {
                val items = arrayListOf<CharSequenceItem<Int>>()
                items.add(CharSequenceItem("不间断", -1))
                // Produces 4, 6, … 120, which is 59 entries after the -1 entry, 60 in all; for
                // example, a stored period of 10 sits at index 4.
                for (i in 4..120 step 2) {
                    items.add(CharSequenceItem("${i}s", i))
                }
                // A stored period that is not in the list, such as 0 or an odd number, gives -1.
                val index = items.indexOfFirst { it.data == settings.scanPeriod }

                DialogHelper.showSingleChoice(
                    this,
                    getString(R.string.scan_period),
                    items.toTypedArray(),
                    index
                ) { pos ->
                    settings.scanPeriod = items[pos].data!!
                    // Uses the same formatting as getData, so the row text matches what a rebuilt
                    // list would show.
                    item.value = if (settings.scanPeriod <= 0) "不间断" else "${settings.scanPeriod}s"
                    adapter.notifyItemChanged(position)
                    settings.save()
                }
            }
        }
    }

    override fun title() = "搜索设置"
}
