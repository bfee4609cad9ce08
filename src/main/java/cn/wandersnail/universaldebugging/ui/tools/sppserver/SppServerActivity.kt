/*
 * Parses the "uuid_string" extra into viewModel.serverUuid and only then calls startServer, so a
 * missing or malformed value shows a toast and finishes before any server starts. The log is shown
 * through ServerLogHelper, bound to onDataSetChangeEvent and autoScroll. The connectedConnections
 * LiveData drives the ripple and the back confirmation. The log-selection tip follows
 * showLogSelectionTip, which dismissLogSelectionTip changes. onDestroy stops the ripple and calls
 * release().
 */
package cn.wandersnail.universaldebugging.ui.tools.sppserver

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.activity.addCallback
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.base.DataBindingActivity
import cn.wandersnail.universaldebugging.databinding.SppServerActivityBinding
import cn.wandersnail.universaldebugging.ui.tools.ServerLogHelper
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import java.util.UUID

/**
 * Runs an SPP (RFCOMM) server under the UUID that ToolsFragment passes as "uuid_string" and shows
 * its log. Leaving the screen closes the server and its connections.
 */
class SppServerActivity : DataBindingActivity<SppServerViewModel, SppServerActivityBinding>() {
    private val settingsDialog by lazy { SettingsDialog(this, viewModel) }

    override fun getViewBindingClass(): Class<SppServerActivityBinding> {
        return SppServerActivityBinding::class.java
    }

    override fun getViewModelClass(): Class<SppServerViewModel> {
        return SppServerViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.viewModel = viewModel
        binding.topBar.addLeftBackImageButton().setOnClickListener { handleBackPressed() }
        onBackPressedDispatcher.addCallback {
            handleBackPressed()
        }
        // May be null; the subtitle shows it as it is before the value is checked.
        val uuid = intent.getStringExtra("uuid_string")
        binding.topBar.setTitle("SPP服务端")
        binding.topBar.setSubTitle(uuid)
        binding.topBar.setTitleGravity(Gravity.START)
        val log = ServerLogHelper(this, viewModel, viewModel.logs, "日志/SPP服务端", "spp_server")
        log.bind(binding.listView, viewModel.onDataSetChangeEvent, viewModel.autoScroll)
        // The ripple shows while no client is connected, so it runs only then.
        viewModel.connectedConnections.observe(this) { sockets ->
            if (sockets.isEmpty()) {
                // Started only when not already running, so each new empty list does not restart
                // the animation.
                if (!binding.rippleLayout.isRunning) {
                    binding.rippleLayout.start()
                }
            } else {
                binding.rippleLayout.stop()
            }
        }
        viewModel.showLogSelectionTip.observe(this) { show ->
            binding.layoutToEnterLogSelectTip.visibility = if (show) View.VISIBLE else View.GONE
        }
        // The view model records the dismissal; the observer above then hides the tip.
        binding.tvGotIt.setOnClickListener { viewModel.dismissLogSelectionTip() }
        binding.tvSettings.setOnClickListener { settingsDialog.show() }
        binding.moreIcon.setOnClickListener { log.showBottomSheet() }
        try {
            // UUID.fromString throws IllegalArgumentException for a malformed string and
            // NullPointerException for null; the catch handles both.
            viewModel.serverUuid = UUID.fromString(uuid)
        } catch (t: Throwable) {
            Logger.e("SppServerActivity", "Invalid UUID: $uuid", t)
            ToastUtils.show(ResourceIds.Strings.input_error_uuid_warn)
            finish()
            // finish() does not stop onCreate, so this return keeps startServer from running with
            // no valid UUID.
            return
        }
        // A failed start is reported in the log.
        viewModel.startServer()
    }

    override fun onDestroy() {
        binding.rippleLayout.stop()
        // Called before super.onDestroy(), which also covers the early finish after an invalid
        // UUID.
        viewModel.release()
        super.onDestroy()
    }

    private fun handleBackPressed() {
        // A null value, before the first update of the list, counts as no connections, so the
        // screen closes without asking.
        if (viewModel.connectedConnections.value?.isNotEmpty() == true) {
            DefaultAlertDialog(this).setMessage("关闭SPP服务将断开所有连接，确定退出吗？")
                .setNegativeButton(ResourceIds.Strings.cancel, null)
                .setPositiveButton("退出") {
                    finish()
                }.show()
        } else {
            finish()
        }
    }
}
