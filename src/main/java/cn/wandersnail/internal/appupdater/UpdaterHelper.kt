/*
 * Decides whether a newer version exists and downloads and installs its APK. The target file lives
 * in the external cache dir and is named by the expected md5. If that file already exists with a
 * matching MD5, it is installed at once. Otherwise the download info is requested from the API,
 * and doDownload fetches a fresh copy. Progress goes back to the caller as the triple (percent,
 * download error, install error). The worker field keeps the running task so cancelDownload can
 * stop it; a cancel deletes the file and is reported as an error.
 */
package cn.wandersnail.internal.appupdater

import android.os.Build
import androidx.activity.ComponentActivity
import cn.wandersnail.commons.helper.ApkInstallHelper
import cn.wandersnail.commons.util.Md5Utils
import cn.wandersnail.http.HttpManager
import cn.wandersnail.http.TaskInfo
import cn.wandersnail.http.download.DownloadInfo
import cn.wandersnail.http.download.DownloadListener
import cn.wandersnail.http.download.DownloadWorker
import cn.wandersnail.internal.api.API
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.entity.resp.AppDownloadInfo
import cn.wandersnail.internal.api.entity.resp.VersionInfo
import java.io.File

internal class UpdaterHelper(private val activity: ComponentActivity, private val versionInfo: VersionInfo?) {
    /**
     * Stays null until doDownload runs, then holds the most recently started task.
     */
    private var worker: DownloadWorker<DownloadInfo>? = null
    /**
     * The lambda reads apkFile each time it is called, so it returns the current value.
     */
    internal val installHelper = ApkInstallHelper(activity) { apkFile }
    /**
     * Stays null when versionInfo is null or there is no external cache dir; the later !! uses
     * then throw.
     */
    internal var apkFile: File? = null

    init {
        if (versionInfo != null) {
            activity.externalCacheDir?.absolutePath?.let { dir ->
                apkFile = File(dir, "${versionInfo.md5}.apk")
            }
        }
    }
    
    /**
     * On P and later, longVersionCode is truncated to Int. Any failure returns 0, so hasNew is
     * true for any positive remote code.
     */
    private fun getVersionCode(): Int {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val info = activity.packageManager.getPackageInfo(activity.packageName, 0)
                info.longVersionCode.toInt()
            } else {
                val info = activity.packageManager.getPackageInfo(activity.packageName, 0)
                @Suppress("DEPRECATION")
                info.versionCode
            }
        } catch (e: Throwable) {
            0
        }
    }

    fun cancelDownload() {
        worker?.cancel()
    }

    /**
     * @param listener（进度百分比，下载错误，安装错误）
     */
    fun download(listener: (Int, Boolean, Boolean) -> Unit) {
        // When versionInfo is null nothing happens, and the listener is never called.
        versionInfo?.run {
            if (apkFile?.exists() == true) {
                // A null md5 never matches, so the file is downloaded again.
                if (this.md5 != null && this.md5 == Md5Utils.getFileMd5(apkFile)) {
                    //文件存在，不需要再次下载
                    listener(100, false, false)
                    try {
                        installHelper.install()
                    } catch (e: Throwable) {
                        //安装错误
                        listener(100, false, true)
                    }
                    return
                }
            }
            // versionCode must not be null here.
            API.inst().getAppDownloadInfo(versionCode!!, object : RespDataCallback<AppDownloadInfo> {
                override fun onResponse(success: Boolean, code: Int, errMsg: String, resp: AppDownloadInfo?) {
                    // The success flag is not checked; only a response with a non-empty URL leads
                    // to a download.
                    if (resp != null && !resp.downloadUrl.isNullOrEmpty()) {
                        //请求蒲公英应用的下载链接成功，需要通知蒲公英
                        if (source == "pgyer") {
                            API.inst().notifyDownloadAppNewApk(this@run)
                        }
                        // The downloaded file is checked against the md5 from this response, which
                        // must not be null.
                        doDownload(installHelper, resp.downloadUrl!!, resp.md5!!, listener)
                    } else {
                        //错误
                        listener(0, true, false)
                    }
                }
            })
        }
    }

    internal fun doDownload(installer: ApkInstallHelper, url: String, md5: String, function: (Int, Boolean, Boolean) -> Unit) {
        // The old file is removed so the download starts from scratch.
        apkFile!!.delete()
        var downProgress = 0
        worker = HttpManager.downloader().newTask(url, apkFile!!.absolutePath)
            .setListener(object : DownloadListener<DownloadInfo> {
                override fun onProgress(info: DownloadInfo, progress: Int) {
                    // Progress is reported only when the content length is known. downProgress
                    // keeps the last value for the state reports below.
                    if (info.getContentLength() > 0) {
                        downProgress = progress
                        function(progress, false, false)
                    }
                }

                override fun onStateChange(info: DownloadInfo, error: Throwable?) {
                    when (info.state) {
                        TaskInfo.State.COMPLETED -> {
                            //md5一致才安装
                            if (md5 == Md5Utils.getFileMd5(apkFile)) {
                                try {
                                    installer.install()
                                } catch (e: Throwable) {
                                    //安装错误
                                    function(downProgress, false, true)
                                }
                            } else {
                                // On an MD5 mismatch the file is deleted so it is never taken as a
                                // cached copy.
                                apkFile!!.delete()
                                function(downProgress, true, false)
                            }
                        }
                        // A cancel is reported the same way as a failure.
                        TaskInfo.State.ERROR, TaskInfo.State.CANCEL -> {
                            //异常或被取消
                            apkFile!!.delete()
                            function(downProgress, true, false)
                        }
                        else -> {}
                    }
                }
            }).start()
    }

    fun hasNew(): Boolean {
        // For example, remote 12 against installed 11 gives true. A null versionInfo or
        // versionCode gives false.
        return versionInfo?.run { versionCode?.let { it > getVersionCode() } } ?: false
    }
}
