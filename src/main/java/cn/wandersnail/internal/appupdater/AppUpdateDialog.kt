/*
 * Shows an update prompt built from a VersionInfo and runs the download and install through an
 * UpdaterHelper. The constructor styles the window, fills in the labels, and wires up the cancel
 * and update buttons. Tapping update starts helper.download. Its callback comes back into
 * updateDownloadState, which moves the progress bar and reacts to an error or to completion. A
 * forced update hides the cancel button, so the dialog stays open after a finished download.
 */
package cn.wandersnail.internal.appupdater

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.ComponentActivity
import cn.wandersnail.commons.util.FileUtils
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.api.entity.resp.VersionInfo
import cn.wandersnail.internal.uicommon.R
import cn.wandersnail.internal.utils.MarketUtil
import java.text.SimpleDateFormat
import java.util.Locale

class AppUpdateDialog(
    val activity: ComponentActivity,
    info: VersionInfo?
): Dialog(activity) {
    /**
     * Property initializers run before the init block, so the view and these fields already exist
     * when init uses them.
     */
    private val view = View.inflate(activity, R.layout.app_update_dialog, null)
    private val tvCancel: TextView = view.findViewById(R.id.tvCancel)
    /**
     * The helper gets the same info and derives the target APK file from its md5.
     */
    private val helper = UpdaterHelper(activity, info)
    private val progressBar: ProgressBar = view.findViewById(R.id.progressBar)
    
    init {
        // The window is configured before setContentView, because Android requires requestFeature
        // to be called before content is set.
        window?.apply {
            requestFeature(Window.FEATURE_NO_TITLE)
            decorView.setPadding(0, 0, 0, 0)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes.apply {
                // For example, a screen 1080 px wide gives a dialog 918 px wide.
                width = (ScreenUtils.getScreenWidth() * 0.85).toInt()
                height = WindowManager.LayoutParams.WRAP_CONTENT
                // Assigning the attributes back to the window is what makes the new width and
                // height take effect.
                window?.attributes = this
            }
            //点击其他地方是否可以取消
            setCancelable(false)
        }
        setContentView(view)
        
        val tvVersion: TextView = view.findViewById(R.id.tvVersion)
        val tvSize: TextView = view.findViewById(R.id.tvSize)
        val tvTime: TextView = view.findViewById(R.id.tvTime)
        val tvFeature: TextView = view.findViewById(R.id.tvFeature)
        val tvUpdate: TextView = view.findViewById(R.id.tvUpdate)
        
        // Cancelling stops any running download. It does nothing when no download has been
        // started.
        tvCancel.setOnClickListener {
            helper.cancelDownload()
            dismiss()
        }
        
        if (info != null) {
            tvVersion.text = info.versionName
            // fileSize must not be null whenever info is given, or this line throws.
            tvSize.text = FileUtils.formatFileSize(info.fileSize!!)
            tvTime.text = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(info.publishTime)
            tvFeature.text = info.newFeature
            //如果强制更新，则隐藏取消按钮
            if (info.force == true) {
                tvCancel.visibility = View.GONE
            }
        }
        
        // The button is disabled so a second tap cannot start another download.
        // updateDownloadState enables it again on an error or on completion.
        tvUpdate.setOnClickListener {
            tvUpdate.isEnabled = false
            progressBar.visibility = View.VISIBLE
            tvCancel.text = "取消"
            helper.download { progress, error, installError -> 
                updateDownloadState(this, tvUpdate, progress, error, installError)
            }
        }
    }

    private fun updateDownloadState(dialog: AppUpdateDialog, view: TextView, progress: Int, error: Boolean, installError: Boolean) {
        dialog.progressBar.progress = progress
        // An install error is checked first, so it wins over the error and progress cases.
        if (installError) {
            //安装错误
            MarketUtil.navigateToAppMarket(dialog.activity, true)
        } else if (error) {
            view.isEnabled = true
            ToastUtils.show("下载失败")
        } else if (progress == 100) {
            view.isEnabled = true
            view.text = "立即安装"
            if (dialog.tvCancel.visibility == View.VISIBLE) {
                dialog.dismiss()
            }
        }
    }

    fun hasNew(): Boolean {
        return helper.hasNew()
    }

    /**
     * The progress bar is hidden on every show and becomes visible only after update is tapped.
     */
    override fun show() {
        progressBar.visibility = View.INVISIBLE
        super.show()
    }
}
