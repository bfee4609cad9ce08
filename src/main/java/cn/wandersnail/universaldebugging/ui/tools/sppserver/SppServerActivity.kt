package cn.wandersnail.universaldebugging.ui.tools.sppserver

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
import cn.wandersnail.universaldebugging.databinding.SppServerActivityBinding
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
import java.util.UUID

/**
 * Runs an SPP (RFCOMM) server under the UUID that ToolsFragment passes as "uuid_string" and shows
 * its log. Leaving the screen closes the server and its connections.
 */
class SppServerActivity : DataBindingActivity<SppServerViewModel, SppServerActivityBinding>() {
    private val settingsDialog by lazy { SettingsDialog(this, viewModel) }
    private val selectableTextDialog by lazy { SelectableTextDialog(this) }
    private val loadDialog by lazy {
        QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).create(false)
    }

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
        val uuid = intent.getStringExtra("uuid_string")
        binding.topBar.setTitle("SPP服务端")
        binding.topBar.setSubTitle(uuid)
        binding.topBar.setTitleGravity(Gravity.START)
        val adapter = RealtimeLogListAdapter(this)
        binding.listView.adapter = adapter
        binding.listView.setOnItemLongClickListener { _, _, position, _ ->
            showSelectDialog(position)
            true
        }
        viewModel.onDataSetChangeEvent.observe(this, EventObserver {
            if (isDestroyed || isFinishing) {
                return@EventObserver
            }
            // Reader threads append to the log while holding the view model's lock.
            val logs = synchronized(viewModel) { ArrayList(viewModel.logs) }
            val count = adapter.count
            adapter.clear(false)
            adapter.addAll(logs)
            if (viewModel.autoScroll.value == true && count != logs.size) {
                binding.listView.setSelection(adapter.count - 1)
            }
        })
        // The ripple shows while no client is connected, so it runs only then.
        viewModel.connectedConnections.observe(this) { sockets ->
            if (sockets.isEmpty()) {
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
        binding.tvGotIt.setOnClickListener { viewModel.dismissLogSelectionTip() }
        binding.tvSettings.setOnClickListener { settingsDialog.show() }
        binding.moreIcon.setOnClickListener { showBottomSheet() }
        try {
            viewModel.serverUuid = UUID.fromString(uuid)
        } catch (t: Throwable) {
            Logger.e("SppServerActivity", "Invalid UUID: $uuid", t)
            ToastUtils.show(ResourceIds.Strings.input_error_uuid_warn)
            finish()
            return
        }
        // A failed start is reported in the log.
        viewModel.startServer()
    }

    override fun onDestroy() {
        binding.rippleLayout.stop()
        viewModel.release()
        super.onDestroy()
    }

    private fun handleBackPressed() {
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
        val fileName = "spp_server_realtime_log_${sdf.format(System.currentTimeMillis())}.txt"
        try {
            val stream = Utils.openFileOutputStream(this, "日志/SPP服务端", fileName)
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
                            "文件已导出到：${Environment.DIRECTORY_DOWNLOADS}/${AppInfoUtil.getAppName()}/日志/SPP服务端/$fileName"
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
            val file = File(cacheDir, "${AppInfoUtil.getAppName()}_spp_server_realtime_log_${sdf.format(System.currentTimeMillis())}.txt")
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
