package cn.wandersnail.universaldebugging.ui.tools.gattserver

import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.activity.addCallback
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.commons.util.ShareUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.entity.EventObserver
import cn.wandersnail.internal.utils.AppInfoUtil
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.base.DataBindingActivity
import cn.wandersnail.universaldebugging.databinding.GattServerActivityBinding
import cn.wandersnail.universaldebugging.ui.adapter.RealtimeLogListAdapter
import cn.wandersnail.universaldebugging.ui.dialog.SelectableTextDialog
import cn.wandersnail.universaldebugging.util.Utils
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Runs the GATT server set up in GattServerInitActivity and shows its log. Leaving the screen
 * closes the server and restores the adapter name.
 */
class GattServerActivity : DataBindingActivity<GattServerViewModel, GattServerActivityBinding>() {
    private val settingsDialog by lazy { SettingsDialog(this, viewModel) }
    private val selectableTextDialog by lazy { SelectableTextDialog(this) }
    private val loadDialog by lazy {
        QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).create(false)
    }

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
        val adapter = RealtimeLogListAdapter(this)
        binding.logListView.adapter = adapter
        binding.logListView.setOnItemLongClickListener { _, _, position, _ ->
            showSelectDialog(position)
            true
        }
        viewModel.refreshUiEvent.observe(this, EventObserver {
            if (isDestroyed || isFinishing) {
                return@EventObserver
            }
            // The view model appends from binder threads while holding its own lock.
            val logs = synchronized(viewModel) { ArrayList(viewModel.logs) }
            val count = adapter.count
            adapter.clear(false)
            adapter.addAll(logs)
            if (viewModel.autoScroll.value == true && count != logs.size) {
                binding.logListView.setSelection(adapter.count - 1)
            }
        })
        // The ripple shows while no device is connected, so it runs only then.
        viewModel.connectedDevices.observe(this) { devices ->
            if (devices.isEmpty()) {
                if (!binding.rippleLayout.isRunning) {
                    binding.rippleLayout.start()
                }
            } else {
                binding.rippleLayout.stop()
            }
        }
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
        binding.ivMore.setOnClickListener { showBottomSheet() }
        try {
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
            finish()
        }
    }

    override fun onDestroy() {
        binding.rippleLayout.stop()
        viewModel.release()
        super.onDestroy()
    }

    private fun handleBackPressed() {
        if (viewModel.connectedDevices.value?.isNotEmpty() == true) {
            DefaultAlertDialog(this).setMessage("关闭GATT服务将断开所有连接，确定退出吗？")
                .setNegativeButton(ResourceIds.Strings.cancel, null)
                .setPositiveButton("退出") {
                    finish()
                }.show()
        } else {
            finish()
        }
    }

    /**
     * Shows the long-pressed entry with up to three entries either side.
     */
    private fun showSelectDialog(position: Int) {
        val list = synchronized(viewModel) { ArrayList(viewModel.logs) }
        if (position !in list.indices) {
            return
        }
        val from = (position - 3).coerceAtLeast(0)
        val to = (position + 3).coerceAtMost(list.size - 1)
        val showContent = StringBuilder()
        val copyContent = StringBuilder()
        for (i in from..to) {
            val item = list[i]
            showContent.append(SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH).format(item.time) + "> " + item.content + "\n")
            copyContent.append(item.content).append("\n")
        }
        selectableTextDialog.show(showContent.toString(), copyContent.toString())
    }

    private fun showBottomSheet() {
        QMUIBottomSheet.BottomListSheetBuilder(this)
            .addItem("分享日志", "分享日志")
            .addItem("导出日志", "导出日志")
            .setOnSheetItemClickListener { dialog, _, _, tag ->
                dialog.dismiss()
                val logs = synchronized(viewModel) { ArrayList(viewModel.logs) }
                if (logs.isEmpty()) {
                    ToastUtils.show(ResourceIds.Strings.no_log)
                    return@setOnSheetItemClickListener
                }
                alertTimeStamp { showTimestamp ->
                    if (tag == "分享日志") {
                        shareLog(logs, showTimestamp)
                    } else {
                        exportLog(logs, showTimestamp)
                    }
                }
            }.build().show()
    }

    private fun alertTimeStamp(callback: (Boolean) -> Unit) {
        DefaultAlertDialog(this).setMessage("日志是否保留时间戳？")
            .setNegativeButton("去掉") { callback(false) }
            .setPositiveButton("保留") { callback(true) }
            .setCancelable(false)
            .show()
    }

    /**
     * One line per entry: "HH:mm:ss.SSS> content" with timestamps, the content alone without.
     */
    private fun writeLogs(output: OutputStream, logs: List<RealtimeLogListAdapter.Item>, showTimestamp: Boolean) {
        BufferedOutputStream(output).use { bos ->
            val sdf = SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH)
            for (item in logs) {
                val line = if (showTimestamp) "${sdf.format(item.time)}> ${item.content}\n" else "${item.content}\n"
                bos.write(line.toByteArray())
            }
        }
    }

    private fun exportLog(logs: List<RealtimeLogListAdapter.Item>, showTimestamp: Boolean) {
        loadDialog.show()
        val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
        val fileName = "gatt_server_realtime_log_${sdf.format(System.currentTimeMillis())}.txt"
        try {
            val stream = Utils.openFileOutputStream(this, "日志/GATT服务端", fileName)
            MyApp.instance.executor.execute {
                val succeed = try {
                    writeLogs(stream!!, logs, showTimestamp)
                    true
                } catch (e: Exception) {
                    false
                }
                runOnUiThread {
                    loadDialog.dismiss()
                    if (succeed) {
                        DefaultAlertDialog(this).setTitle("导出成功").setMessage(
                            "文件已导出到：${Environment.DIRECTORY_DOWNLOADS}/${AppInfoUtil.getAppName()}/日志/GATT服务端/$fileName"
                        ).setPositiveButton(ResourceIds.Strings.ok, null).show()
                    } else {
                        ToastUtils.show(ResourceIds.Strings.export_fail)
                    }
                }
            }
        } catch (e: Exception) {
            loadDialog.dismiss()
            ToastUtils.show("${getString(ResourceIds.Strings.export_fail)}: ${getString(ResourceIds.Strings.no_write_permission)}")
        }
    }

    private fun shareLog(logs: List<RealtimeLogListAdapter.Item>, showTimestamp: Boolean) {
        loadDialog.show()
        MyApp.instance.executor.execute {
            val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
            val file = File(cacheDir, "${AppInfoUtil.getAppName()}_gatt_server_realtime_log_${sdf.format(System.currentTimeMillis())}.txt")
            val succeed = try {
                writeLogs(FileOutputStream(file), logs, showTimestamp)
                true
            } catch (e: Exception) {
                false
            }
            runOnUiThread {
                loadDialog.dismiss()
                if (succeed && file.exists()) {
                    ShareUtils.shareFile(this, getString(ResourceIds.Strings.share), file)
                } else {
                    ToastUtils.show(ResourceIds.Strings.sharing_failed)
                }
            }
        }
    }
}
