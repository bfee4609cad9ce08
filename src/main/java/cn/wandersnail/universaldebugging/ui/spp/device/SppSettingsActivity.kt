/*
 * Settings screen for SPP that shows two entries backed by the shared SppSettings object and saves
 * that object after changes. The switch row updates autoConfirmUuid directly, while the count row
 * opens a number dialog first.
 */
package cn.wandersnail.universaldebugging.ui.spp.device

import android.view.View
import cn.wandersnail.universaldebugging.entity.ComplexSettingItem
import cn.wandersnail.universaldebugging.entity.SppSettings
import cn.wandersnail.universaldebugging.ui.ComplexSettingItemActivity
import cn.wandersnail.universaldebugging.util.DialogHelper

class SppSettingsActivity: ComplexSettingItemActivity() {
    private val settings = SppSettings.get()

    override fun title(): String = "设置"

    override fun getData(): List<ComplexSettingItem> {
        val data = ArrayList<ComplexSettingItem>()
        data.add(ComplexSettingItem("自动确认UUID", "", false, true, settings.autoConfirmUuid))
        data.add(ComplexSettingItem("连接记录最大保存条数", "${settings.maxConnectionRecordSize}"))
        return data
    }

    override fun onItemClick(itemView: View, position: Int, item: ComplexSettingItem) {
        // Items are matched by comparing item.content with the label strings passed in getData, so
        // the two must stay identical.
        when (item.content) {
            "连接记录最大保存条数" -> {
                // The callback parses the entered text as an Int and saves it, then updates the
                // row's shown value and redraws only that position.
                DialogHelper.showNumberInputDialog(this, "连接记录最大保存条数", "${settings.maxConnectionRecordSize}") {
                    settings.maxConnectionRecordSize = it.toInt()
                    settings.save()
                    item.value = it
                    adapter.notifyItemChanged(position)
                }
            }
        }
        // Runs as soon as the dialog opens, before any input is entered, so the dialog callback
        // saves again on its own.
        settings.save()
    }

    override fun onCheckedChanged(
        item: ComplexSettingItem,
        position: Int,
        isChecked: Boolean
    ) {
        when (item.content) {
            "自动确认UUID" -> settings.autoConfirmUuid = isChecked
        }
        settings.save()
    }
}
