/*
 * Shows a full-width settings panel at the top of the screen, bound to the shared
 * SppServerViewModel so its controls read and change that model's LiveData directly. The click
 * handlers are wired once at construction. On every dismissal, the observer that show() attaches
 * writes the view model's current values as JSON under the key SppServerViewModel.getSettings
 * reads.
 */
package cn.wandersnail.universaldebugging.ui.tools.sppserver

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.databinding.SppServerSettingsDialogBinding
import cn.wandersnail.universaldebugging.util.Utils
import cn.wandersnail.widget.dialog.BaseDialog
import cn.wandersnail.widget.dialog.DialogEventObserver

class SettingsDialog(activity: FragmentActivity, private val viewModel: SppServerViewModel) {
    private val binding = SppServerSettingsDialogBinding.inflate(activity.layoutInflater, null, false)
    private val dialog: BaseDialog<BaseDialog<*>>
    /**
     * Makes show() attach the dismiss observer only once, so repeated opens do not save the
     * settings several times.
     */
    private var observerRegistered = false

    init {
        dialog = BaseDialog(activity, binding.root)
        dialog.setDimAmount(0.2f)
        // Moves the top-gravity dialog down by the status bar height so the panel is not drawn
        // under the status bar.
        dialog.setOffset(0, ScreenUtils.getStatusBarHeight(activity).toInt())
        dialog.setGravity(Gravity.TOP)
        dialog.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.viewModel = viewModel
        binding.showEncodingView.setOnClickListener {
            // The picker opens with the current encoding preselected, and the choice goes straight
            // into the view model, so reader threads use it for the next received chunk.
            Utils.showSelectEncodingDialog(activity, viewModel.showEncoding.value!!){
                viewModel.showEncoding.value = it
            }
        }
        binding.discoverableButton.setOnClickListener {
            requestDiscoverable()
        }
    }

    // Duration 0 keeps the device discoverable until turned off
    private fun requestDiscoverable() {
        val activity: Activity = dialog.activity
        val intent = Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE)
        intent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 0)
        activity.startActivity(intent)
    }
    
    fun show() {
        dialog.show()
        if (observerRegistered) return
        observerRegistered = true
        dialog.registerEventObserver(object : DialogEventObserver {
            override fun onDismiss() {
                // Builds a fresh object from the view model, so any change made while the panel
                // was open is saved; the !! reads rely on the view model's init having set all
                // four values.
                val settings = SppServerSettings()
                settings.autoScroll = viewModel.autoScroll.value!!
                settings.response = viewModel.response.value!!
                settings.simplify = viewModel.simplify.value!!
                settings.showEncoding = viewModel.showEncoding.value!!
                MyApp.mmkv.encode("spp_server_settings", MyApp.gson.toJson(settings))
            }
        })
    }
}
