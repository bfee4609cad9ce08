/*
 * Shows a live MQTT session for the client passed in the intent. The view model connects and
 * disconnects it, and its log list is rendered in a list view that can be filtered by a chosen
 * topic. A bottom-sheet menu leads to subscribing, publishing, and sharing or exporting the log.
 * Log writing runs on the app executor and reports back through runOnUiThread. Ad state is shared
 * through the fields ad, loadingAd, waitingShowAd and canBack: loadAd starts a request, the
 * listener's onCreate stores the ad and sets waitingShowAd, and showAd (from onResume or before an
 * export) shows it while back is blocked for up to 3 seconds.
 */
package cn.wandersnail.universaldebugging.ui.mqtt.conn

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts

import cn.wandersnail.commons.util.ShareUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.entity.EventObserver
import cn.wandersnail.internal.utils.AppInfoUtil
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.base.DataBindingActivity
import cn.wandersnail.universaldebugging.data.entity.MqttClient
import cn.wandersnail.universaldebugging.data.entity.MqttSubscription
import cn.wandersnail.universaldebugging.databinding.MqttConnectionActivityBinding
import cn.wandersnail.universaldebugging.helper.AdHelper
import cn.wandersnail.universaldebugging.ui.adapter.RealtimeLogListAdapter
import cn.wandersnail.universaldebugging.ui.dialog.LoadingDialog
import cn.wandersnail.universaldebugging.ui.mqtt.fast.MqttFastSendActivity
import cn.wandersnail.universaldebugging.ui.mqtt.subscription.MqttSubscriptionMgrActivity
import cn.wandersnail.universaldebugging.util.Utils
import cn.wandersnail.widget.dialog.DefaultAlertDialog

import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Random
import java.util.concurrent.atomic.AtomicBoolean

import org.nordaren.easyads.SimpleAdListener
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.option.FullVideoAdOption
import org.nordaren.easyads.option.InterstitialAdOption

class MqttConnectionActivity : DataBindingActivity<MqttConnectionViewModel, MqttConnectionActivityBinding>() {
    /**
     * Non-cancelable loading dialog, created lazily. Ad display, export and share all use this one
     * instance, so any of them can dismiss it.
     */
    private val loadDialog by lazy { QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).create(false) }
    /**
     * Ad loaded or being shown. The listener's onCreate sets it; a load failure or close clears
     * it.
     */
    private var ad: IAd? = null
    /**
     * True from the moment a request is issued until render success, render failure or load
     * failure, so loadAd never starts a second request while one is in flight.
     */
    private var loadingAd = false
    /**
     * Cleared while showAd is presenting an ad; handleBackPressed ignores back presses until it is
     * true again.
     */
    private var canBack = true
    /**
     * Set when an ad has been created but not yet shown; showAd consumes it so each ad is
     * presented at most once.
     */
    private var waitingShowAd = false
    /**
     * Built once on first use and reused for every publish.
     */
    private val publishDialog by lazy { PublishDialog(this, viewModel) }

    override fun getViewModelClass(): Class<MqttConnectionViewModel> = MqttConnectionViewModel::class.java

    override fun getViewBindingClass(): Class<MqttConnectionActivityBinding> = MqttConnectionActivityBinding::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The intent must carry a "client" parcelable, or the !! throws and the activity crashes
        // on creation.
        val client = intent.getParcelableExtra<MqttClient>("client")!!
        viewModel.client = client
        binding.topBar.addLeftBackImageButton().setOnClickListener { handleBackPressed() }
        // The top-bar back button and the system back gesture both go through handleBackPressed,
        // so the ad lock and the disconnect confirmation apply to both.
        onBackPressedDispatcher.addCallback {
            handleBackPressed()
        }
        if (client.name.isNotEmpty()) {
            binding.topBar.setTitle(client.name)
            binding.topBar.setSubTitle(client.host)
        } else {
            binding.topBar.setTitle(client.host)
        }
        binding.topBar.setTitleGravity(Gravity.START)
        binding.moreImage.setOnClickListener { showBottomSheet() }
        // Registered during onCreate, as the result API requires. A returned subscription sets the
        // topic filter; a cancelled result changes nothing.
        val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                it.data?.getParcelableExtra<MqttSubscription>("subscription")?.let { sub ->
                    viewModel.filterTopic.value = sub.topic
                }
            }
        }
        binding.topicLayout.setOnClickListener {
            // With an empty list, the subscribe dialog opens directly and its topic becomes the
            // filter. A null list fails this test and opens the manager in select mode instead.
            if(viewModel.subscriptions.value?.isEmpty() == true){
                MqttSubscribeDialog(this, client.id, { topic ->
                    viewModel.filterTopic.value = topic
                }).show()
            } else {
                launcher.launch(Intent(this, MqttSubscriptionMgrActivity::class.java).apply {
                    putExtra("select_mode", true)
                    putExtra("client", client)
                })
            }

        }
        // An empty filter topic clears the topic filter.
        binding.cancelFilterText.setOnClickListener {
            viewModel.filterTopic.value = ""
        }
        binding.connectText.setOnClickListener {
            if (viewModel.isConnected()) {
                viewModel.disconnect(this)
            } else {
                viewModel.connect(this)
            }
        }
        viewModel.disconnected.observe(this) {
            updateMenu()
        }
        // Flips pause; the !! requires pause to hold a value before the first click.
        binding.pauseText.setOnClickListener { v ->
            viewModel.pause.value = !viewModel.pause.value!!
        }
        // Any change to the subscription list while connected calls disconnect with a second
        // argument of true.
        viewModel.subscriptions.observe(this){
            if(viewModel.isConnected()){
                viewModel.disconnect(this, true)
            }
        }
        val adapter = RealtimeLogListAdapter(this)
        binding.logList.adapter = adapter
        // Each event rebuilds the adapter from the view model's list: clear(false) then addAll.
        // Auto-scroll jumps to the last row only when the size changed. For example, going from 10
        // to 11 entries selects row 10, while a same-size refresh leaves the position alone.
        viewModel.onDataSetChangeEvent.observe(this, EventObserver {
            if (!isDestroyed && !isFinishing) {
                val oldCount = adapter.count
                adapter.clear(false)
                val logList = viewModel.logList
                adapter.addAll(logList)
                if (viewModel.autoScroll.value == true && oldCount != logList.size) {
                    binding.logList.setSelection(adapter.count - 1)
                }
            }
        })
        viewModel.showTimestamp.observe(this) {
            adapter.showTimestamp = it
        }
        // Pushes the menu layout below the status bar by setting its top margin to the status bar
        // height.
        val params = binding.menuLayout.layoutParams as FrameLayout.LayoutParams
        params.topMargin = QMUIStatusBarHelper.getStatusbarHeight(this)
        binding.menuLayout.layoutParams = params
    }

    /**
     * The connection is closed here, so finishing from handleBackPressed also disconnects.
     */
    override fun onDestroy() {
        ad?.destroy()
        viewModel.disconnect(this)
        super.onDestroy()
    }

    /**
     * Returning to this screen presents any ad that finished loading in the meantime.
     */
    override fun onResume() {
        super.onResume()
        showAd()
    }

    /**
     * Does nothing unless an ad is pending. It clears the flag first so the ad is shown once, then
     * blocks back and shows the loading dialog. If the ad is not ready, a worker polls every 50 ms
     * for up to 3000 ms, then shows it on the UI thread if it has become ready. The 3000 ms
     * postDelayed below restores back and dismisses the dialog whether or not the ad ever
     * appeared.
     */
    private fun showAd() {
        if (waitingShowAd && ad != null) {
            waitingShowAd = false
            canBack = false
            loadDialog.show()
            if (ad?.isReady() == true) {
                ad?.show()
            } else {
                // Wait up to 3 seconds for the ad to become ready
                MyApp.instance.executor.execute {
                    val start = System.currentTimeMillis()
                    while (System.currentTimeMillis() - start < 3000) {
                        if (ad?.isReady() == true) {
                            break
                        }
                        Thread.sleep(50)
                    }
                    runOnUiThread {
                        if (ad?.isReady() == true) {
                            ad?.show()
                        }
                    }
                }
            }
            binding.topBar.postDelayed({
                canBack = true
                loadDialog.dismiss()
            }, 3000)
        }
    }

    /**
     * The dialog cannot be cancelled, so the callback always receives exactly one of the two
     * choices.
     */
    private fun alertTimeStamp(callback: (withTimestamp : Boolean) -> Unit) {
        DefaultAlertDialog(this).setMessage("日志是否保留时间戳？").setNegativeButton("去掉") {
            callback(false)
        }.setPositiveButton("保留") {
            callback(true)
        }.setCancelable(false).show()
    }

    /**
     * While an ad is being presented, back presses are swallowed. When connected, the user must
     * confirm before finishing; the disconnect itself happens in onDestroy.
     */
    private fun handleBackPressed() {
        if (!canBack) {
            return
        }
        if (viewModel.isConnected()) {
            DefaultAlertDialog(this).setMessage("确定断开并退出吗？")
                .setPositiveButton("退出") { _ ->
                    finish()
                }.setNegativeButton("取消", null).show()
        } else {
            finish()
        }
    }

    /**
     * Requests a new ad only when ads are allowed, there is no ready ad, and no request is in
     * flight. A random coin picks the full video, but only if more than 600000 ms have passed
     * since its last show; otherwise the interstitial is tried under its own 10-minute window. For
     * example, if the full video was shown 4 minutes ago, the interstitial path is taken even when
     * the coin is true. If both were shown within 10 minutes, nothing is requested.
     */
    private fun loadAd() {
        if (MyApp.instance.canShowAd()) {
            if (ad == null || ad?.isReady() == false) {
                if (!loadingAd) {
                    ad?.destroy()
                    ad = null
                    val showFull = Random().nextBoolean()
                    val mmkv = MyApp.mmkv
                    // Each ad type is shown at most once every 10 minutes
                    val lastShowFullAdTime = mmkv.decodeLong("full_video_ad_showing_millis")
                    if (System.currentTimeMillis() - lastShowFullAdTime > 10 * 60000 && showFull) {
                        val option = FullVideoAdOption()
                        option.setLoadingMask(LoadingDialog(this))
                        // Load only: display happens later through showAd, which calls ad.show().
                        option.setLoadOnly(true)
                        option.setListener(object : SimpleAdListener() {
                            override fun onLoadFail(ad: IAd?) {
                                ad?.destroy()
                                canBack = true
                                // The lambda parameter shadows the field, so the qualified this is
                                // needed to clear the activity's ad.
                                this@MqttConnectionActivity.ad = null
                                waitingShowAd = false
                                loadingAd = false
                            }

                            override fun onCreate(ad: IAd) {
                                this@MqttConnectionActivity.ad = ad
                                // Marks the ad as pending so the next showAd (resume or export)
                                // presents it.
                                waitingShowAd = true
                            }

                            override fun onShow(ad: IAd) {
                                canBack = true
                                loadDialog.dismiss()
                                // Stores the show time that the 10-minute check in loadAd reads.
                                mmkv.encode("full_video_ad_showing_millis", System.currentTimeMillis())
                            }

                            override fun onClose(ad: IAd) {
                                // Releasing and clearing the ad lets the next loadAd start a fresh
                                // request.
                                ad.destroy()
                                loadDialog.dismiss()
                                canBack = true
                                this@MqttConnectionActivity.ad = null
                            }

                            override fun onRenderFail(ad: IAd) {
                                // A render failure ends loading but leaves ad set, so loadAd's
                                // readiness check decides whether a reload happens.
                                loadDialog.dismiss()
                                loadingAd = false
                            }

                            override fun onRenderSuccess(ad: IAd) {
                                loadingAd = false
                            }
                        })
                        loadingAd = true
                        AdHelper.showFullVideo(this, option)
                    } else {
                        // The interstitial's last-show time is kept under a separate key, so each
                        // type has its own 10-minute spacing.
                        val lastShowInstAdTime = mmkv.decodeLong("inst_ad_showing_millis")
                        if (System.currentTimeMillis() - lastShowInstAdTime > 10 * 60000) {
                            val opt = InterstitialAdOption()
                            opt.setLoadOnly(true)
                            opt.setListener(object : SimpleAdListener() {
                                override fun onLoadFail(ad: IAd?) {
                                    canBack = true
                                    this@MqttConnectionActivity.ad = null
                                    waitingShowAd = false
                                    loadingAd = false
                                }

                                override fun onCreate(ad: IAd) {
                                    this@MqttConnectionActivity.ad = ad
                                    waitingShowAd = true
                                }

                                override fun onShow(ad: IAd) {
                                    canBack = true
                                    loadDialog.dismiss()
                                    mmkv.encode("inst_ad_showing_millis", System.currentTimeMillis())
                                }

                                override fun onClose(ad: IAd) {
                                    ad.destroy()
                                    loadDialog.dismiss()
                                    canBack = true
                                    this@MqttConnectionActivity.ad = null
                                }

                                override fun onRenderFail(ad: IAd) {
                                    loadDialog.dismiss()
                                    loadingAd = false
                                }

                                override fun onRenderSuccess(ad: IAd) {
                                    loadingAd = false
                                }
                            })
                            loadingAd = true
                            AdHelper.showInterstitial(this, opt)
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows a toast and returns false when there are no log entries, which stops export and share
     * before any work starts.
     */
    private fun hasLog(): Boolean {
        if (viewModel.logList.isEmpty()) {
            ToastUtils.show(R.string.no_log)
            return false
        }
        return true
    }

    /**
     * The output stream is opened on the UI thread, and a failure there is reported as a missing
     * write permission. Writing happens on the executor over a copy of the log list, so entries
     * arriving meanwhile do not affect the file. With timestamps, each line looks like
     * "12:03:05.120> hello"; without them, the formatted time is discarded and only the content
     * and a newline are written.
     */
    private fun exportLog(withTimestamp: Boolean) {
        loadDialog.show()
        val time =
            SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(System.currentTimeMillis())
        val fileName = "log_$time.txt"
        try {
            val os = Utils.openFileOutputStream(this, "日志", fileName)
            val success = AtomicBoolean()
            MyApp.instance.executor.execute {
                try {
                    val bos = BufferedOutputStream(os)
                    val logList = viewModel.logList.toMutableList()
                    for (log in logList) {
                        var text = SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH).format(log.time) + ">"
                        if (withTimestamp) {
                            text += " " + log.content + "\n"
                        } else {
                            text = log.content + "\n"
                        }
                        bos.write(text.toByteArray())
                    }
                    bos.close()
                    success.set(true)
                } catch (ignored: Exception) {
                    runCatching { os?.close() }
                }
                runOnUiThread {
                    loadDialog.dismiss()
                    if (success.get()) {
                        // The message shows the Downloads path the user should look in, built from
                        // the app name, the log folder and the file name.
                        DefaultAlertDialog(this).setTitle("导出成功")
                            .setMessage("文件已导出到：${Environment.DIRECTORY_DOWNLOADS}/${AppInfoUtil.getAppName()}/日志/$fileName")
                            .setPositiveButton(R.string.ok, null).show()
                    } else {
                        ToastUtils.show(R.string.export_fail)
                    }
                }
            }
        } catch (e: Exception) {
            loadDialog.dismiss()
            ToastUtils.show(getString(R.string.export_fail) + ": " + getString(R.string.no_write_permission))
        }
    }

    /**
     * Writes to a file in cacheDir named with the app name and a second-resolution time, deleting
     * any file with that name first. On a write error the file is deleted, so the exists() check
     * on the UI thread alone decides between sharing and the failure toast.
     */
    private fun shareLog(withTimestamp: Boolean) {
        loadDialog.show()
        MyApp.instance.executor.execute {
            val time = SimpleDateFormat(
                "yyyyMMddHHmmss",
                Locale.ENGLISH
            ).format(System.currentTimeMillis())
            val fileName = "${AppInfoUtil.getAppName()}_log" + "_$time.txt"
            val file = File(cacheDir, fileName)
            if (file.exists()) {
                file.delete()
            }
            try {
                BufferedOutputStream(FileOutputStream(file)).use { out ->
                    val logList = viewModel.logList.toMutableList()
                    for (log in logList) {
                        var text = SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH).format(log.time) + ">"
                        if (withTimestamp) {
                            text += " " + log.content + "\n"
                        } else {
                            text = log.content + "\n"
                        }
                        out.write(text.toByteArray())
                    }
                }
            } catch (e: Exception) {
                file.delete()
            }
            runOnUiThread {
                loadDialog.dismiss()
                if (file.exists()) {
                    ShareUtils.shareFile(this, getString(R.string.share), file)
                } else {
                    ToastUtils.show(R.string.sharing_failed)
                }
            }
        }
    }

    /**
     * Needs at least one log entry. It starts an ad load, then passes the timestamp prompt to
     * Utils.checkNetAndWarn as a callback. Only the export path calls showAd before writing.
     */
    private fun exportLogOrShare(share: Boolean) {
        if (hasLog()) {
            loadAd()
            Utils.checkNetAndWarn(this) {
                alertTimeStamp { withTimestamp ->
                    if (share) {
                        shareLog(withTimestamp)
                    } else {
                        showAd()
                        exportLog(withTimestamp)
                    }
                }
            }
        }
    }

    /**
     * Each item's tag equals its label, and the click handler dispatches on that tag. The publish
     * items are added only while connected.
     */
    private fun showBottomSheet() {
        val builder = QMUIBottomSheet.BottomListSheetBuilder(this)
        builder.addItem("订阅", "订阅")
        builder.addItem("订阅管理", "订阅管理")
        if (viewModel.isConnected()) {
            builder.addItem("发布消息", "发布消息")
            builder.addItem("快捷发布", "快捷发布")
        }
        builder.addItem("分享日志", "分享日志")
        builder.addItem("导出日志", "导出日志")
        builder.setOnSheetItemClickListener { dialog, _, _, tag ->
            dialog.dismiss()
            when (tag) {
                "订阅" -> {
                    // Opened without a topic callback, so subscribing from the menu leaves the
                    // current filter unchanged.
                    MqttSubscribeDialog(this, viewModel.client.id).show()
                }

                "订阅管理" -> {
                    val intent = Intent(this, MqttSubscriptionMgrActivity::class.java).apply {
                        putExtra("client", viewModel.client)
                    }
                    Utils.startActivity(this, intent)
                }

                "发布消息" -> {
                    publishDialog.show()
                }

                "快捷发布" -> {
                    val intent = Intent(this, MqttFastSendActivity::class.java).apply {
                        putExtra("client", viewModel.client)
                    }
                    Utils.startActivity(this, intent)
                }

                "分享日志" -> {
                    exportLogOrShare(true)
                }

                "导出日志" -> {
                    exportLogOrShare(false)
                }
            }
        }.build().show()
    }

    /**
     * Sets the connect button label from the current state; the disconnected observer calls it so
     * the label follows connection changes.
     */
    private fun updateMenu() {
        if (viewModel.isConnected()) {
            binding.connectText.setText("断开")
        } else {
            binding.connectText.setText("连接")
        }
    }
}
