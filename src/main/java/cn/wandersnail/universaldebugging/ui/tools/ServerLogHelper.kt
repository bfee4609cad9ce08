/*
 * Copies the shared log list under the lock into a fresh list each time one is needed, and every
 * display and file path works only on such a copy. bind refills a RealtimeLogListAdapter from the
 * copy on each refresh event. The bottom sheet asks whether to keep timestamps, then writes the
 * copy to a file on the app's executor: in Downloads for export, or in the cache directory for
 * sharing. Results return to the UI thread, which closes the loading dialog and reports the
 * outcome.
 */
package cn.wandersnail.universaldebugging.ui.tools

import android.os.Environment
import android.widget.ListView
import androidx.activity.ComponentActivity
import androidx.lifecycle.LiveData
import cn.wandersnail.commons.util.ShareUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.entity.Event
import cn.wandersnail.internal.entity.EventObserver
import cn.wandersnail.internal.utils.AppInfoUtil
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.ResourceIds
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
 * The realtime log of the GATT and SPP server screens: the list, the long-press dialog and the
 * bottom sheet that shares the log or exports it to Downloads/<app name>/[folder]. [logs] is
 * written by other threads while they hold [lock], so it is only read under that lock.
 */
class ServerLogHelper(
    private val activity: ComponentActivity,
    private val lock: Any,
    private val logs: List<RealtimeLogListAdapter.Item>,
    private val folder: String,
    private val filePrefix: String
) {
    /**
     * Made on the first long press and reused for later ones.
     */
    private val selectableTextDialog by lazy { SelectableTextDialog(activity) }
    private val loadDialog by lazy {
        QMUITipDialog.Builder(activity).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).create(false)
    }

    /**
     * With the copy, the list, dialog and file code can read the entries without holding the lock
     * while other threads keep writing.
     */
    private fun snapshot() = synchronized(lock) { ArrayList(logs) }

    /**
     * Shows the log in [listView], refreshed on [refreshEvent]; it scrolls to the end when the log
     * changed in size while [autoScroll] is on.
     */
    fun bind(listView: ListView, refreshEvent: LiveData<Event<Unit>>, autoScroll: LiveData<Boolean>) {
        val adapter = RealtimeLogListAdapter(activity)
        listView.adapter = adapter
        listView.setOnItemLongClickListener { _, _, position, _ ->
            showSelectDialog(position)
            true
        }
        refreshEvent.observe(activity, EventObserver {
            // Events that arrive while the activity is closing are dropped, so the adapter is not
            // refilled for a screen that is going away.
            if (activity.isDestroyed || activity.isFinishing) {
                return@EventObserver
            }
            val logs = snapshot()
            // Taken before clearing, so it is the size shown until now. Example: 10 shown and 12
            // in the copy with autoScroll true gives setSelection(11). With 12 both times there is
            // no scroll, and the user's position stays.
            val count = adapter.count
            adapter.clear(false)
            adapter.addAll(logs)
            if (autoScroll.value == true && count != logs.size) {
                listView.setSelection(adapter.count - 1)
            }
        })
    }

    /**
     * Shows the long-pressed entry with up to three entries either side.
     */
    private fun showSelectDialog(position: Int) {
        val list = snapshot()
        // position comes from the adapter, which can lag behind the fresh copy, so an index the
        // copy lacks opens nothing.
        if (position !in list.indices) {
            return
        }
        // Clamped to the list. Position 1 in 5 entries gives 0..4, and position 10 in 12 entries
        // gives 7..11.
        val from = (position - 3).coerceAtLeast(0)
        val to = (position + 3).coerceAtMost(list.size - 1)
        val showContent = StringBuilder()
        val copyContent = StringBuilder()
        for (i in from..to) {
            val item = list[i]
            showContent.append(SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH).format(item.time) + "> " + item.content + "\n")
            // The text for copying holds the content alone, without the time shown on screen.
            copyContent.append(item.content).append("\n")
        }
        selectableTextDialog.show(showContent.toString(), copyContent.toString())
    }

    fun showBottomSheet() {
        QMUIBottomSheet.BottomListSheetBuilder(activity)
            .addItem("分享日志", "分享日志")
            .addItem("导出日志", "导出日志")
            .setOnSheetItemClickListener { dialog, _, _, tag ->
                dialog.dismiss()
                // The copy is taken at the click, so entries that arrive while the timestamp
                // dialog is open are not written.
                val logs = snapshot()
                if (logs.isEmpty()) {
                    ToastUtils.show(ResourceIds.Strings.no_log)
                    return@setOnSheetItemClickListener
                }
                // The dialog cannot be cancelled, so one of its two buttons decides and then the
                // callback runs.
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
        DefaultAlertDialog(activity).setMessage("日志是否保留时间戳？")
            .setNegativeButton("去掉") { callback(false) }
            .setPositiveButton("保留") { callback(true) }
            .setCancelable(false)
            .show()
    }

    /**
     * One line per entry: "HH:mm:ss.SSS> content" with timestamps, the content alone without.
     */
    private fun writeLogs(output: OutputStream, logs: List<RealtimeLogListAdapter.Item>, showTimestamp: Boolean) {
        // use closes the buffered stream, and with it the output passed in, also when a write
        // throws. toByteArray encodes as UTF-8.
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
        // Example: filePrefix spp gives spp_realtime_log_ followed by the 14-digit yyyyMMddHHmmss
        // time and .txt.
        val fileName = "${filePrefix}_realtime_log_${sdf.format(System.currentTimeMillis())}.txt"
        try {
            // The stream is opened on the UI thread. An exception here is reported as missing
            // write permission, while one during writing, a null stream included, reports
            // export_fail.
            val stream = Utils.openFileOutputStream(activity, folder, fileName)
            MyApp.instance.executor.execute {
                val succeed = try {
                    writeLogs(stream!!, logs, showTimestamp)
                    true
                } catch (e: Exception) {
                    false
                }
                activity.runOnUiThread {
                    loadDialog.dismiss()
                    if (succeed) {
                        DefaultAlertDialog(activity).setTitle("导出成功").setMessage(
                            "文件已导出到：${Environment.DIRECTORY_DOWNLOADS}/${AppInfoUtil.getAppName()}/$folder/$fileName"
                        ).setPositiveButton(ResourceIds.Strings.ok, null).show()
                    } else {
                        ToastUtils.show(ResourceIds.Strings.export_fail)
                    }
                }
            }
        } catch (e: Exception) {
            loadDialog.dismiss()
            ToastUtils.show("${activity.getString(ResourceIds.Strings.export_fail)}: ${activity.getString(ResourceIds.Strings.no_write_permission)}")
        }
    }

    private fun shareLog(logs: List<RealtimeLogListAdapter.Item>, showTimestamp: Boolean) {
        loadDialog.show()
        MyApp.instance.executor.execute {
            val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
            // The file lives in cacheDir with the app name in front, unlike the export name.
            val file = File(activity.cacheDir, "${AppInfoUtil.getAppName()}_${filePrefix}_realtime_log_${sdf.format(System.currentTimeMillis())}.txt")
            val succeed = try {
                writeLogs(FileOutputStream(file), logs, showTimestamp)
                true
            } catch (e: Exception) {
                false
            }
            activity.runOnUiThread {
                loadDialog.dismiss()
                // The file must exist, as well as the write having returned true, before it is
                // shared.
                if (succeed && file.exists()) {
                    ShareUtils.shareFile(activity, activity.getString(ResourceIds.Strings.share), file)
                } else {
                    ToastUtils.show(ResourceIds.Strings.sharing_failed)
                }
            }
        }
    }
}
