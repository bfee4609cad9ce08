/*
 * Reads five strings from the starting intent and passes them to GattServerViewModel.init; if init
 * throws, a toast is shown and the screen closes. ServerLogHelper binds the view model's log list
 * to the list view, refreshes it on refreshUiEvent, scrolls it according to autoScroll and
 * provides the bottom sheet behind the more icon. The connectedDevices LiveData drives both the
 * ripple animation and whether leaving asks for confirmation. onDestroy stops the ripple and calls
 * viewModel.release().
 */
package cn.wandersnail.universaldebugging.ui.tools.gattserver

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.activity.addCallback
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.base.DataBindingActivity
import cn.wandersnail.universaldebugging.databinding.GattServerActivityBinding
import cn.wandersnail.universaldebugging.ui.tools.ServerLogHelper
import cn.wandersnail.widget.dialog.DefaultAlertDialog

/**
 * Runs the GATT server set up in GattServerInitActivity and shows its log. Leaving the screen
 * closes the server and restores the adapter name.
 */
class GattServerActivity : DataBindingActivity<GattServerViewModel, GattServerActivityBinding>() {
    /**
     * Built lazily, on the first tap of the settings button.
     */
    private val settingsDialog by lazy { SettingsDialog(this, viewModel) }

    override fun getViewBindingClass(): Class<GattServerActivityBinding> {
        return GattServerActivityBinding::class.java
    }

    override fun getViewModelClass(): Class<GattServerViewModel> {
        return GattServerViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.viewModel = viewModel
        binding.topBar.addLeftBackImageButton().setOnClickListener { handleBackPressed() }
        onBackPressedDispatcher.addCallback {
            handleBackPressed()
        }
        binding.topBar.setTitle("GATT服务端")
        binding.topBar.setTitleGravity(Gravity.START)
        val log = ServerLogHelper(this, viewModel, viewModel.logs, "日志/GATT服务端", "gatt_server")
        log.bind(binding.logListView, viewModel.refreshUiEvent, viewModel.autoScroll)
        // The ripple shows while no device is connected, so it runs only then.
        viewModel.connectedDevices.observe(this) { devices ->
            if (devices.isEmpty()) {
                // Started only when not already running, so each new empty list does not restart
                // the animation.
                if (!binding.rippleLayout.isRunning) {
                    binding.rippleLayout.start()
                }
            } else {
                binding.rippleLayout.stop()
            }
        }
        // MMKV returns false for a key that was never written, so the tip shows until the user
        // taps the got-it button, which stores true.
        if (!MyApp.MMKV.decodeBool("to_enter_log_selection_tip_shown")) {
            binding.layoutToEnterLogSelectTip.visibility = View.VISIBLE
        } else {
            binding.layoutToEnterLogSelectTip.visibility = View.GONE
        }
        binding.tvGotIt.setOnClickListener {
            MyApp.MMKV.encode("to_enter_log_selection_tip_shown", true)
            binding.layoutToEnterLogSelectTip.visibility = View.GONE
        }
        binding.tvSettings.setOnClickListener { settingsDialog.show() }
        binding.ivMore.setOnClickListener { log.showBottomSheet() }
        try {
            // Missing extras are passed on as "" rather than null.
            viewModel.init(
                intent.getStringExtra(GattServerInitActivity.EXTRA_AD_SERVICE_UUID) ?: "",
                intent.getStringExtra(GattServerInitActivity.EXTRA_SERVICE_UUID) ?: "",
                intent.getStringExtra(GattServerInitActivity.EXTRA_CHARACTERISTIC_UUID) ?: "",
                intent.getStringExtra(GattServerInitActivity.EXTRA_CHARACTERISTIC_VALUE) ?: "",
                intent.getStringExtra(GattServerInitActivity.EXTRA_NOTIFY_VALUE) ?: ""
            )
        } catch (t: Throwable) {
            // A malformed UUID or hex value, or an adapter that cannot advertise.
            Logger.e("GattServerActivity", "GATT服务开启失败", t)
            ToastUtils.show("GATT服务开启失败：${t.message}")
            // Finishing after a failure still leads to onDestroy, so release() runs then as well.
            finish()
        }
    }

    override fun onDestroy() {
        binding.rippleLayout.stop()
        // Called before super.onDestroy(), while the view model is still in use by this activity.
        viewModel.release()
        super.onDestroy()
    }

    private fun handleBackPressed() {
        // A null value, before the first update of the list, counts as no connections, so the
        // screen closes without asking.
        if (viewModel.connectedDevices.value?.isNotEmpty() == true) {
            DefaultAlertDialog(this).setMessage("关闭GATT服务将断开所有连接，确定退出吗？")
                .setNegativeButton(ResourceIds.Strings.cancel, null)
                .setPositiveButton("退出") {
                    // Finishing leads to onDestroy, where release() is called.
                    finish()
                }.show()
        } else {
            finish()
        }
    }
}
