/*
 * Lets the user pick a target device and a firmware file, hands both to DfuViewModel and mirrors
 * its state on screen. Two result launchers feed the picks into the view model, and updateDevice
 * and updateFirmware redraw their labels from it after each pick and once at creation. Log lines
 * flow the other way: each logsChangeEvent makes the list adapter reload the whole viewModel.logs
 * list. The view model's updating flag blocks device changes and makes leaving ask first, because
 * leaving aborts the update.
 */
package cn.wandersnail.universaldebugging.ui.tools.dfu

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.documentfile.provider.DocumentFile
import cn.wandersnail.ble.BleManager
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.entity.EventObserver
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.base.DataBindingActivity
import cn.wandersnail.universaldebugging.databinding.DfuActivityBinding
import cn.wandersnail.universaldebugging.entity.BleDevice
import cn.wandersnail.universaldebugging.ui.adapter.RealtimeLogListAdapter
import cn.wandersnail.universaldebugging.ui.ble.scan.BleScanActivity
import cn.wandersnail.widget.dialog.DefaultAlertDialog

/**
 * DFU firmware update: the device is picked on the scan screen in select mode, the firmware (.zip,
 * .hex or .bin) from the documents, then the Nordic DFU library runs the update in DfuService.
 */
class DfuActivity : DataBindingActivity<DfuViewModel, DfuActivityBinding>() {
    private lateinit var selectDeviceLauncher: ActivityResultLauncher<Intent>
    private lateinit var selectFileLauncher: ActivityResultLauncher<Intent>

    override fun getViewBindingClass(): Class<DfuActivityBinding> {
        return DfuActivityBinding::class.java
    }

    override fun getViewModelClass(): Class<DfuViewModel> {
        return DfuViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag holds for as long as this window is shown, whether or not an update is running.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.viewModel = viewModel
        // The top-bar button and the system back action both go through handleBackPressed, so
        // neither skips the confirmation during an update.
        binding.topBar.addLeftBackImageButton().setOnClickListener { handleBackPressed() }
        onBackPressedDispatcher.addCallback {
            handleBackPressed()
        }
        binding.topBar.setTitle("固件升级-DFU")
        binding.topBar.setTitleGravity(Gravity.START)
        // Registered in onCreate, before the activity is started, as the Activity Result API
        // requires.
        selectDeviceLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // Only an OK result that carries a "device" extra changes the choice, so a
                // cancelled scan keeps the earlier device; the device setter also recomputes
                // canRun.
                result.data?.getParcelableExtra<BleDevice>("device")?.let {
                    viewModel.device = it
                    updateDevice()
                }
            }
        }
        selectFileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val uri = result.data?.data
            // A cancelled picker or a result without a URI leaves the current firmware as it was.
            if (result.resultCode == RESULT_OK && uri != null) {
                val name = DocumentFile.fromSingleUri(this, uri)?.name ?: ""
                // The check ignores case, so "APP.ZIP" passes just like "app.zip".
                val lowerName = name.lowercase()
                // Only the name is checked, not the content; the view model later reads the same
                // name to choose package or image mode.
                if (lowerName.endsWith(".zip") || lowerName.endsWith(".hex") || lowerName.endsWith(".bin")) {
                    viewModel.setFirmware(uri, name)
                    updateFirmware()
                } else {
                    ToastUtils.show("请选择zip、hex或bin格式的固件")
                }
            }
        }
        // Draws both labels once from the view model's current values, before any pick.
        updateDevice()
        updateFirmware()
        binding.deviceText.setOnClickListener {
            // The device cannot change during an update; firmware picking is not blocked here, but
            // start() ignores calls while updating.
            if (viewModel.updating.value != true) {
                selectDeviceLauncher.launch(Intent(this, BleScanActivity::class.java).apply {
                    putExtra("title", "选择设备")
                    putExtra("select_mode", true)
                })
            }
        }
        binding.selectText.text = "选择固件"
        binding.selectText.setOnClickListener {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            // Any MIME type is offered because the filtering is done by name in
            // selectFileLauncher.
            intent.type = "*/*"
            selectFileLauncher.launch(intent)
        }
        binding.startText.text = "开始升级"
        binding.startText.setOnClickListener {
            // Bluetooth is checked here, before start(); start() itself returns silently if the
            // device or firmware is missing.
            if (!BleManager.getInstance().isBluetoothEnabled) {
                ToastUtils.show("蓝牙未开启，请手动开启蓝牙")
                return@setOnClickListener
            }
            viewModel.start()
        }
        val adapter = RealtimeLogListAdapter(this)
        binding.listView.adapter = adapter
        viewModel.logsChangeEvent.observe(this, EventObserver {
            // Each event rebuilds the adapter from the full log list, then selects the last row so
            // the newest entry is in view.
            adapter.clear(false)
            adapter.addAll(viewModel.logs)
            binding.listView.setSelection(adapter.count - 1)
        })
    }

    private fun updateDevice() {
        val device = viewModel.device
        // A device without a name shows only its address in the brackets.
        binding.deviceText.text = if (device == null) {
            "设备：未选择，点击选择设备"
        } else {
            "设备：${device.name ?: ""}（${device.address}）"
        }
    }

    private fun updateFirmware() {
        binding.firmwareText.text = "固件：${viewModel.firmwareName ?: "未选择"}"
    }

    /**
     * If the user confirms, abort() and finish() run at once, without waiting for the library's
     * abort callback.
     */
    private fun handleBackPressed() {
        // Leaving while updating aborts the update, which could leave the device in DFU mode.
        if (viewModel.updating.value == true) {
            DefaultAlertDialog(this).setMessage("正在升级，退出将中止升级，确定退出吗？")
                .setNegativeButton(ResourceIds.Strings.cancel, null)
                .setPositiveButton("退出") {
                    viewModel.abort()
                    finish()
                }.show()
        } else {
            finish()
        }
    }
}
