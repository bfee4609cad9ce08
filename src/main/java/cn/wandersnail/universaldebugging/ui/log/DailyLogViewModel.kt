/*
 * Holds one day's communication log for a connection type and date, loads it with or without a
 * keyword filter, and writes it to a text file for export or sharing. Callers must set type and
 * date before any call, because date is lateinit and every operation reads it. loadLogs and filter
 * set logs from coroutines on MainScope. handleSelectResult and share read the current logs list
 * on the app executor, then post back to the main looper. loading is true from the start of each
 * operation until its result is applied.
 */
package cn.wandersnail.universaldebugging.ui.log

import android.app.Activity
import android.app.Application
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.commons.util.ShareUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.uicommon.BaseAndroidViewModel
import cn.wandersnail.internal.utils.AppInfoUtil
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.data.DataSourceManager
import cn.wandersnail.universaldebugging.data.entity.CommLog
import cn.wandersnail.universaldebugging.data.source.CommLogDataSource
import cn.wandersnail.universaldebugging.util.Utils
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class DailyLogViewModel(application: Application) : BaseAndroidViewModel(application) {
    private val dataSource: CommLogDataSource = DataSourceManager.getCommLogDataSource(getApplication())
    val logs: MutableLiveData<List<CommLog>> = MutableLiveData(listOf())
    val noRecord: MutableLiveData<Boolean> = MutableLiveData(true)
    var type = -1
    lateinit var date: String
    val keyword: MutableLiveData<String> = MutableLiveData()
    val loading = MutableLiveData<Boolean>()

    /**
     * Picks the log subfolder from type. Types 2 and 3 share the TCP folder, and types 4 and 5
     * share the UDP folder. Any other value, including the default -1, falls back to the root log
     * folder.
     */
    private val logDirName: String
        get() = when(type) {
            0 -> "日志/BLE"
            1 -> "日志/SPP"
            2, 3 -> "日志/TCP"
            4, 5 -> "日志/UDP"
            6 -> "日志/USB"
            else -> "日志"
        }

    fun loadLogs() {
        loading.value = true
        MainScope().launch {
            logs.value = dataSource.select(type, date)
            loading.value = false
        }
    }

    fun filter() {
        // A null or empty keyword means an unfiltered reload, so keyword.value!! in the other
        // branch is never null.
        if (TextUtils.isEmpty(keyword.value)) {
            loadLogs()
        } else {
            loading.value = true
            MainScope().launch {
                logs.value = dataSource.selectLike(type, date, keyword.value!!)
                loading.value = false
            }
        }
    }

    fun handleSelectResult(activity: Activity, withTimestamp: Boolean) {
        // Hyphens are removed from date, so the file name carries the date as one unbroken run of
        // digits.
        val fileName = "log_${date.replace("-", "")}.txt"
        loading.value = true
        MyApp.instance.executor.execute {
            var os: OutputStream? = null
            val success = try {
                val dir = logDirName
                os = Utils.openFileOutputStream(activity, dir, fileName)
                val bos = BufferedOutputStream(os)
                // Each log entry becomes one line. With withTimestamp, a createTime of 9:05:03.007
                // gives "09:05:03.007> content". Without it, the line is only the content.
                logs.value!!.forEach {
                    // 用于日志显示的时间，不含时区信息
                    var timeInfo = SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH).format(it.createTime) + ">"
                    if (withTimestamp) {
                        timeInfo += " "
                    } else {
                        timeInfo = ""
                    }
                    bos.write("$timeInfo${it.content}\n".toByteArray())
                }
                // Closing the buffered stream flushes it and closes os. If anything throws first,
                // the catch closes os quietly and the result is false.
                bos.close()
                true
            } catch (e: Exception) {
                runCatching { os?.close() }
                false
            }
            // The executor thread hands the loading flag, the dialog and the toast over to the
            // main thread.
            Handler(Looper.getMainLooper()).post {
                loading.value = false
                if (success) {
                    DefaultAlertDialog(activity)
                        .setTitle("导出成功")
                        .setMessage("文件已导出到：" + Environment.DIRECTORY_DOWNLOADS
                                + "/" + AppInfoUtil.getAppName() + "/" + logDirName + "/" + fileName)
                        .setPositiveButton(R.string.ok, null).show()
                } else {
                    ToastUtils.show(R.string.export_fail)
                }
            }
        }
    }

    fun share(activity: Activity, withTimestamp: Boolean) {
        loading.value = true
        MyApp.instance.executor.execute {
            // Unlike the export, the name is prefixed with the app name and the file goes to the
            // app cache dir. Any existing file is deleted first, so the shared file holds only
            // this write.
            val fileName = "${AppInfoUtil.getAppName()}_log_${date.replace("-", "")}.txt"
            val file = File(getApplication<Application>().cacheDir, fileName)
            if (file.exists()) {
                file.delete()
            }
            try {
                BufferedOutputStream(FileOutputStream(file)).use { bos ->
                    logs.value!!.forEach {
                        // 用于日志显示的时间，不含时区信息
                        val timestamp = SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH).format(it.createTime) + ">"
                        var timeInfo = if (withTimestamp) {
                            "$timestamp "
                        } else {
                            ""
                        }
                        bos.write("${timeInfo}${it.content}\n".toByteArray())
                    }
                }
            } catch (e: Exception) {
                // Removing a partly written file lets the existence check below report the failure
                // as a sharing failure.
                file.delete()
            }
            Handler(Looper.getMainLooper()).post {
                loading.value = false
                // Success is judged only by whether the file exists after writing.
                if (file.exists()) {
                    ShareUtils.shareFile(activity, getString(R.string.share), file)
                } else {
                    ToastUtils.show(R.string.sharing_failed)
                }
            }
        }
    }
}
