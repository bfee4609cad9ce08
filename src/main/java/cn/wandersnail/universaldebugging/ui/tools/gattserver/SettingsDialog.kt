/*
 * Builds a dialog pinned to the top of the screen that edits GattServerViewModel options: display
 * encoding, notify response mode and notify delay. The pause button label follows the view model's
 * pause value. Listeners write each choice straight into the view model, and show reloads the
 * controls from it before displaying. On every dismiss, the view model's current options are
 * copied into a GattServerSettings, turned into JSON with Gson and stored in MMKV under one key.
 */
package cn.wandersnail.universaldebugging.ui.tools.gattserver

import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.databinding.GattServerSettingsDialogBinding
import cn.wandersnail.universaldebugging.entity.CharSequenceItem
import cn.wandersnail.universaldebugging.util.DialogHelper
import cn.wandersnail.universaldebugging.util.Utils
import cn.wandersnail.widget.dialog.BaseDialog
import cn.wandersnail.widget.dialog.DialogEventObserver

class SettingsDialog(activity: FragmentActivity, private val viewModel: GattServerViewModel) {
    private val binding = GattServerSettingsDialogBinding.inflate(activity.layoutInflater)

    private val dialog: BaseDialog<BaseDialog<*>> = BaseDialog(activity, binding.root)
    /**
     * Lets show register the dismiss observer only once, however many times the dialog is opened.
     */
    private var observerRegistered = false

    init {
        dialog.setDimAmount(0.2f)
        // Because the dialog sits at the top, this offset places it below the status bar.
        dialog.setOffset(0, ScreenUtils.getStatusBarHeight(activity).toInt())
        dialog.setGravity(Gravity.TOP)
        dialog.setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        binding.viewModel = viewModel
        binding.tvEncoding.setOnClickListener {
            val s = binding.tvEncoding.text.toString()
            Utils.showSelectEncodingDialog(activity, s) { encoding ->
                binding.tvEncoding.text = encoding
                viewModel.showEncoding.value = encoding
            }
        }
        // Only the loop option enables the delay picker and sets notifyRespModeLoop. Any other
        // checked id disables the picker and clears the flag.
        binding.rgNotifyRespMode.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == ResourceIds.Id.rbLoop) {
                binding.delaySelectLayout.setEnabled(true)
                viewModel.notifyRespModeLoop = true
            } else {
                binding.delaySelectLayout.setEnabled(false)
                viewModel.notifyRespModeLoop = false
            }
        }
        val list: ArrayList<CharSequenceItem<Int>> = ArrayList()
        // Choices step by 10 below 100 and by 100 after that, stopping before 2000: 50, 60, 70,
        // 80, 90, then 100, 200 up to 1900, which makes 24 entries.
        var delay = 50
        while (delay < 2000) {
            list.add(CharSequenceItem(delay.toString(), delay))
            delay += if (delay < 100) 10 else 100
        }
        binding.delaySelectLayout.setOnClickListener {
            // Preselects the entry equal to the current delay. A delay not in the list leaves -1
            // as the index passed on.
            var selected = -1
            for (i in list.indices) {
                if ((list[i].data as Int) == viewModel.notifyDelay) {
                    selected = i
                    break
                }
            }
            DialogHelper.showSingleChoice(activity, "延时", list.toTypedArray(), selected) { index ->
                val intValue = (list[index].data as Int)
                binding.tvNotifyDelay.text = "" + intValue
                viewModel.notifyDelay = intValue
            }
        }
        // Uses the activity as lifecycle owner, so the label keeps following pause while the
        // dialog is hidden.
        viewModel.pause.observe(activity) { pause ->
            binding.btnPauseOrResume.setText(if (pause) ResourceIds.Strings.resume else ResourceIds.Strings.pause)
        }
    }

    private fun updateSettings() {
        // The radio group and delay text are set by hand, not by the binding, so each show reloads
        // them from the view model's plain fields.
        binding.rgNotifyRespMode.check(if (viewModel.notifyRespModeLoop) ResourceIds.Id.rbLoop else ResourceIds.Id.rbWriteReply)
        binding.tvNotifyDelay.text = "" + viewModel.notifyDelay;
    }

    fun show() {
        updateSettings()
        dialog.show()
        if (observerRegistered) return
        observerRegistered = true
        dialog.registerEventObserver(object : DialogEventObserver {
            override fun onDismiss() {
                // A fresh snapshot is built on each dismiss, so options changed through the
                // binding and through listeners are saved together.
                val settings = GattServerSettings()
                settings.autoScroll = viewModel.autoScroll.value!!
                settings.notifyDelay = viewModel.notifyDelay
                settings.simplify = viewModel.simplify.value!!
                settings.showEncoding = viewModel.showEncoding.value!!
                settings.notifyRespModeLoop = viewModel.notifyRespModeLoop
                MyApp.MMKV.encode("gatt_server_settings", MyApp.gson.toJson(settings))
            }
        })
    }
}
