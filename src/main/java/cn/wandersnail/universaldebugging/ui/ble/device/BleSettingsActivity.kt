/*
 * Shows the BLE settings as two switches and one numeric entry, each bound to a field of the
 * BleSettings singleton, and writes every change back with save().
 */
package cn.wandersnail.universaldebugging.ui.ble.device

import android.view.View
import cn.wandersnail.universaldebugging.entity.BleSettings
import cn.wandersnail.universaldebugging.entity.ComplexSettingItem
import cn.wandersnail.universaldebugging.ui.ComplexSettingItemActivity
import cn.wandersnail.universaldebugging.util.DialogHelper

class BleSettingsActivity : ComplexSettingItemActivity() {
    private val settings = BleSettings.get()

    override fun title(): String {
        return "设置"
    }

    override fun getData(): List<ComplexSettingItem> {
        return mutableListOf<ComplexSettingItem>().apply {
            add(ComplexSettingItem("自动重连", "", false, true, settings.autoReconnect))
            add(ComplexSettingItem("连接成功后仍读取信号强度", "", false, true, settings.readRssi))
            add(ComplexSettingItem("连接记录最大保存条数", settings.maxConnectionRecordSize.toString()))
        }
    }

    override fun onCheckedChanged(item: ComplexSettingItem, checkedId: Int, isChecked: Boolean) {
        // Switch rows are told apart only by their label text, so each label here must match the
        // one given in getData exactly. On a mismatch nothing changes, but save still runs.
        when(item.content) {
            "自动重连" -> settings.autoReconnect = isChecked
            "连接成功后仍读取信号强度" -> settings.readRssi = isChecked
        }
        settings.save()
    }

    override fun onItemClick(itemView: View, position: Int, item: ComplexSettingItem) {
        if (item.content == "连接记录最大保存条数") {
            // The dialog's text is parsed with toInt before the row's shown value is replaced and
            // the row at the same position is redrawn.
            DialogHelper.showNumberInputDialog(this, "连接记录最大保存条数", settings.maxConnectionRecordSize.toString()) {
                settings.maxConnectionRecordSize = it.toInt()
                item.value = it
                adapter.notifyItemChanged(position)
                settings.save()
            }
        }
    }
}
