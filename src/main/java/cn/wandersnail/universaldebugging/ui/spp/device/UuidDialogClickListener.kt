/*
 * Handles the confirm button of the UUID input dialog by navigating with the entered text,
 * offering once, on the first confirm, to turn on automatic UUID confirmation.
 */
package cn.wandersnail.universaldebugging.ui.spp.device

import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.entity.SppDevice
import cn.wandersnail.universaldebugging.entity.SppSettings
import cn.wandersnail.universaldebugging.interfaces.OnDialogButtonClickListener
import cn.wandersnail.widget.dialog.BaseDialog
import cn.wandersnail.widget.dialog.DefaultAlertDialog

/**
 * UUID对话框点击监听器
 */
internal class UuidDialogClickListener(
    private val activity: SppDevicesActivity,
    private val device: SppDevice,
    private val settings: SppSettings
) : OnDialogButtonClickListener<String> {

    override fun onClick(dialog: BaseDialog<*>, data: String) {
        // The flag is written before the prompt opens, so the prompt appears at most once; it
        // cannot be cancelled, and both of its buttons navigate.
        if (MyApp.mmkv.decodeBool("auto_confirm_uuid_prompt_shown")) {
            activity.navigateTo(data, device)
        } else {
            MyApp.mmkv.encode("auto_confirm_uuid_prompt_shown", true)
            DefaultAlertDialog(activity)
                .setMessage(R.string.auto_confirm_uuid_prompt_msg)
                .setPositiveButton(R.string.enable) { // 直接启用
                    // Enabling saves the setting, so later navigations with a stored UUID skip the
                    // input dialog.
                    settings.autoConfirmUuid = true
                    settings.save()
                    activity.navigateTo(data, device)
                }.setNegativeButton(R.string.not_for_now) {
                    activity.navigateTo(data, device)
                }.setCancelable(false).show()
        }
        // The input dialog closes in both branches, even while the prompt is still open.
        dialog.dismiss()
    }
}
