/*
 * Runs the UDP server debug screen: it listens on the host and port from the launching intent,
 * shows a live log list and sends data typed into a hex or text write box. onCreate passes the
 * NetConnection to the view model and binds its connHolder on the first settings emission. From
 * then on, connHolder LiveData and events drive the list refresh, the panel slide animations, the
 * enabled state of the write controls and the menu. EventBus delivers WriteData on a background
 * thread for sending, and ActionEvent on the main thread for filling the write box. Ad handling
 * shares ad, loadingAd, waitingShowAd and canBack: loadAd has to create an ad before showAd can
 * display it.
 */
package cn.wandersnail.universaldebugging.ui.net.udp

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import cn.wandersnail.commons.util.ShareUtils
import cn.wandersnail.commons.util.StringUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.entity.Event
import cn.wandersnail.internal.entity.EventObserver
import cn.wandersnail.internal.utils.AppInfoUtil
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.base.DataBindingActivity
import cn.wandersnail.universaldebugging.data.entity.NetConnection
import cn.wandersnail.universaldebugging.databinding.UdpServerActivityBinding
import cn.wandersnail.universaldebugging.entity.ActionEvent
import cn.wandersnail.universaldebugging.entity.WriteData
import cn.wandersnail.universaldebugging.helper.AdHelper
import cn.wandersnail.universaldebugging.ui.adapter.RealtimeLogListAdapter
import cn.wandersnail.universaldebugging.ui.dialog.LoadingDialog
import cn.wandersnail.universaldebugging.ui.dialog.SelectableTextDialog
import cn.wandersnail.universaldebugging.ui.fast.FastSendActivity
import cn.wandersnail.universaldebugging.ui.history.WriteHistoryActivity
import cn.wandersnail.universaldebugging.ui.realtime.FullScreenLogActivity
import cn.wandersnail.universaldebugging.util.Utils
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import com.qmuiteam.qmui.util.QMUIResHelper
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Random
import org.nordaren.easyads.SimpleAdListener
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.option.FullVideoAdOption
import org.nordaren.easyads.option.InterstitialAdOption
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UdpServerActivity : DataBindingActivity<UdpServerViewModel, UdpServerActivityBinding>() {
    /**
     * Created on first use and reused for every long click on a log row.
     */
    private val selectableTextDialog by lazy { SelectableTextDialog(this) }
    /**
     * One busy indicator, shared by log export, log sharing and ad display; those flows show and
     * dismiss it.
     */
    private val loadDialog: QMUITipDialog by lazy { QMUITipDialog.Builder(this).setIconType(1).create(false) }
    /**
     * Ad that is loaded or loading. It is set in a listener's onCreate, cleared on load failure or
     * close, and destroyed in onDestroy.
     */
    private var ad: IAd? = null
    /**
     * True from the moment a request is issued until render success or load failure; while it is
     * true, loadAd issues no second request.
     */
    private var loadingAd = false
    /**
     * Set when an ad is created and cleared by showAd, so each created ad is handed to showAd
     * once.
     */
    private var waitingShowAd = false
    /**
     * While false, handleBackPressed ignores back presses. showAd clears it; ad show, close or
     * load failure and the 3 s timer in showAd restore it.
     */
    private var canBack = true

    // 添加 loop 时的最小延迟提示
    private fun showLoopLimitDialog() {
        // The 5 is the same minimum delay that the loopWrite observer in onCreate enforces.
        DefaultAlertDialog(this).setMessage(getString(R.string.loop_at_least_delay_pattern, 5))
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    private fun showSelectEncodingDialog(isWriteBoxEncoding: Boolean) {
        // When the flag is true, the current value and the update target are showEncoding;
        // otherwise they are writeEncoding. Both LiveData values must already be set because of
        // the !!.
        val encoding = if (isWriteBoxEncoding) viewModel.connHolder.showEncoding.value!! else viewModel.connHolder.writeEncoding.value!!
        Utils.showSelectEncodingDialog(this, encoding) {
            if (isWriteBoxEncoding) {
                viewModel.connHolder.showEncoding.value = it
            } else {
                viewModel.connHolder.writeEncoding.value = it
                // Passes the encoding captured before the change, so the box content is converted
                // from the old encoding to the new one.
                changeWriteEditText(encoding, it)
            }
        }
    }

    private fun loadAd() {
        // Requests a new ad only if ads are allowed, no ready ad is held and no request is in
        // flight.
        if (MyApp.instance.canShowAd() && (ad == null || !ad!!.isReady()) && !loadingAd) {
            // 释放之前的广告
            ad?.destroy()
            ad = null
            //随机
            val random = Random().nextBoolean()
            val mmkv = MyApp.getMMKV()
            // MMKV returns 0 for a key never stored, so the first request passes the interval
            // check.
            val lastFullShowingMillis = mmkv.decodeLong("full_video_ad_showing_millis")
            // 1. 优先尝试全屏广告（距离上次展示>10分钟才请求）
            if (System.currentTimeMillis() - lastFullShowingMillis > 10 * 60_000L && random) {
                val fullOption = FullVideoAdOption().apply {
                    setLoadingMask(LoadingDialog(this@UdpServerActivity))
                    // The ad is only loaded here. Display happens later through showAd calling
                    // show().
                    setLoadOnly(true)
                    setListener(object : SimpleAdListener() {
                        // Resets every flag, so back works again and a later loadAd can retry.
                        override fun onLoadFail(ad: IAd?) {
                            ad?.destroy()
                            canBack = true
                            this@UdpServerActivity.ad = null
                            waitingShowAd = false
                            loadingAd = false
                        }

                        // Ends the in-flight state. A later loadAd then requests again only once
                        // this ad is no longer ready.
                        override fun onRenderSuccess(ad: IAd) {
                            loadingAd = false
                        }

                        override fun onRenderFail(ad: IAd) {
                            loadDialog.dismiss()
                        }

                        // Storing the ad and setting waitingShowAd is what lets the next showAd
                        // (on export or onResume) display it.
                        override fun onCreate(ad: IAd) {
                            this@UdpServerActivity.ad = ad
                            waitingShowAd = true
                        }

                        // Records the show time for the 10-minute throttle checked above.
                        override fun onShow(ad: IAd) {
                            canBack = true
                            loadDialog.dismiss()
                            mmkv.encode("full_video_ad_showing_millis", System.currentTimeMillis())
                        }

                        // Destroys and forgets the ad, so the next loadAd can fetch a fresh one.
                        override fun onClose(ad: IAd) {
                            ad.destroy()
                            loadDialog.dismiss()
                            canBack = true
                            this@UdpServerActivity.ad = null
                        }
                    })
                }
                // Set before the request so repeated calls during loading are refused.
                loadingAd = true
                AdHelper.showFullVideo(this, fullOption)
            } else {
                // 2. 否则尝试插屏广告（距离上次展示>10分钟才请求）
                val lastInstShowingMillis = mmkv.decodeLong("inst_ad_showing_millis")
                // Throttled separately under its own key. Inside the 10-minute window, nothing is
                // requested at all.
                if (System.currentTimeMillis() - lastInstShowingMillis > 10 * 60_000L) {
                    val instOption = InterstitialAdOption().apply {
                        setLoadOnly(true)
                        setListener(object : SimpleAdListener() {
                            override fun onLoadFail(ad: IAd?) {
                                canBack = true
                                this@UdpServerActivity.ad = null
                                waitingShowAd = false
                                loadingAd = false
                            }

                            override fun onRenderSuccess(ad: IAd) {
                                loadingAd = false
                            }

                            override fun onRenderFail(ad: IAd) {
                                loadDialog.dismiss()
                            }

                            override fun onCreate(ad: IAd) {
                                this@UdpServerActivity.ad = ad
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
                                this@UdpServerActivity.ad = null
                            }
                        })
                    }
                    loadingAd = true
                    AdHelper.showInterstitial(this, instOption)
                }
            }
        }
    }


    /**
     * 是否保留时间戳日志
     */
    private fun alertTimeStamp(cb: (withTimeStamp: Boolean) -> Unit) {
        // The dialog cannot be cancelled, so it closes through a button: "去掉" passes false to cb
        // and "保留" passes true.
        DefaultAlertDialog(this)
            .setMessage("日志是否保留时间戳？")
            .setNegativeButton("去掉") {
                cb(false)
            }
            .setPositiveButton("保留") {
                cb(true)
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Converts the write box between hex and text. Example: old "UTF-8" and new "hex" with text
     * "AB" encode to bytes 0x41 0x42, giving "4142". The reverse turns "41 42" into "4142", then
     * into bytes, then into "AB" decoded with the new encoding. A change between two text
     * encodings converts nothing.
     */
    private fun changeWriteEditText(oldEncoding: String, newEncoding: String) {
        if (oldEncoding == newEncoding) {
            return
        }
        // Returns early after converting. With an empty text box it falls through to the hex
        // check, which cannot match because old and new differ and new is hex.
        if (newEncoding == "hex") {
            val text = viewModel.connHolder.asciiContent.value
            if (text?.isNotEmpty() == true) {
                val buffer = viewModel.connHolder.asciiContent.value!!.toByteArray(charset(oldEncoding))
                viewModel.connHolder.hexContent.value = StringUtils.toHex(buffer, "")
                // Deferred so the cursor is moved to the end after the bound EditText has taken
                // the new text.
                binding.etHexValue.postDelayed({
                    binding.etHexValue.setSelection(binding.etHexValue.length())
                }, 100)
                return
            }
        }
        if (oldEncoding == "hex") {
            val text = viewModel.connHolder.hexContent.value?.replace(" ", "") ?: ""
            // Invalid hex, such as "4G", or an empty box leaves the text box untouched.
            if (text.isNotEmpty() && text.matches("[0-9a-fA-F]+".toRegex())) {
                val buffer = StringUtils.toByteArray(text, "")
                viewModel.connHolder.asciiContent.value = String(buffer, charset(newEncoding))
                binding.etAsciiValue.postDelayed({
                    binding.etAsciiValue.setSelection(binding.etAsciiValue.length())
                }, 100)
            }
        }
    }

    /**
     * 导出日志
     */
    private fun exportLog(withTimeStamp: Boolean) {
        // The output stream is opened on the main thread, and the lines are written on the app
        // executor.
        loadDialog.show()
        val filename =
            "realtime_log_" + SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(System.currentTimeMillis()) + ".txt"
        try {
            // The !! turns a null stream into an exception, which the outer catch reports as a
            // missing write permission.
            val os = Utils.openFileOutputStream(this, "日志", filename)!!
            // Set on the executor thread before runOnUiThread is called, so the posted block reads
            // the final value.
            var success = false
            MyApp.instance.executor.execute {
                try {
                    val bos = os.buffered()
                    // Writes a snapshot copy, so entries added while the export runs are not
                    // included.
                    val list = ArrayList(viewModel.connHolder.logList)
                    for (bean in list) {
                        var time = "${SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH).format(bean.time)}>"
                        // Example: time 12:03:04.005 and content "hi" give "12:03:04.005> hi\n",
                        // or just "hi\n" without timestamps; bytes are UTF-8, Kotlin's default.
                        time = if (withTimeStamp) "$time ${bean.content}\n" else "${bean.content}\n"
                        bos.write(time.toByteArray())
                    }
                    bos.close()
                    success = true
                } catch (ignore: Exception) { } finally { runCatching { os.close() } }
                runOnUiThread {
                    loadDialog.dismiss()
                    if (success) {
                        DefaultAlertDialog(this).apply {
                            setTitle("导出成功")
                            // The shown path is built from constants and the app name, not read
                            // back from the opened stream.
                            setMessage("文件已导出到：${Environment.DIRECTORY_DOWNLOADS}/${AppInfoUtil.getAppName()}/日志/$filename")
                            setPositiveButton(R.string.ok, null)
                            show()
                        }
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

    private fun exportLogOrShare(isShare: Boolean) {
        // hasLog shows its own toast when the list is empty, so nothing else happens here.
        if (hasLog()) {
            // Starts loading an ad before the dialogs, so it may be ready by the time the export
            // path calls showAd; the share path never calls showAd.
            loadAd()
            Utils.checkNetAndWarn(this) {
                alertTimeStamp {
                    if (isShare) {
                        shareLog(it)
                    } else {
                        showAd()
                        exportLog(it)
                    }
                }
            }
        }
    }

    /**
     * 填写数据到发送框
     */
    private fun fillDataToWriteInputBox(encoding: String, data: String) {
        // Blank values are ignored; the "" defaults in onEvent make missing bundle keys a no-op.
        if (encoding.isNotEmpty() && data.isNotEmpty()) {
            // The encoding is set first so the matching box is the one that receives the data.
            viewModel.connHolder.writeEncoding.value = encoding
            if (encoding == "hex") {
                viewModel.connHolder.hexContent.value = data
                binding.etHexValue.postDelayed({
                    binding.etHexValue.setSelection(binding.etHexValue.length())
                }, 100)
            } else {
                viewModel.connHolder.asciiContent.value = data
                binding.etAsciiValue.postDelayed({
                    binding.etAsciiValue.setSelection(binding.etAsciiValue.length())
                }, 100)
            }
        }
    }

    private fun handleBackPressed() {
        // Both system back (via the dispatcher callback) and the toolbar home button arrive here,
        // and both are ignored while an ad display is pending.
        if (!canBack) {
            return
        }
        if (viewModel.connHolder.isListening()) {
            // "停止" disconnects before finishing; "保持" finishes without calling disconnect.
            DefaultAlertDialog(this).setMessage("是否停止侦听？").setPositiveButton("停止") { _ ->
                viewModel.connHolder.disconnect()
                finish()
            }.setNegativeButton("保持") { _ ->
                finish()
            }
                .setCancelable(false)
                .show()
        } else {
            finish()
        }
    }

    private fun hasLog(): Boolean {
        // Returns true or false and also tells the user when the log is empty.
        return if (viewModel.connHolder.logList.isEmpty()) {
            ToastUtils.show(R.string.no_log)
            false
        } else {
            true
        }
    }

    /**
     * 禁用/启用控件
     */
    private fun setEnabled(group: ViewGroup, enabled: Boolean) {
        // Recursively sets each descendant except chkLoop; if chkLoop is itself a group, its
        // children are not visited either.
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child.id != R.id.chkLoop) {
                child.isEnabled = enabled
                if (child is ViewGroup) {
                    setEnabled(child, enabled)
                }
            }
        }
        // Runs in every recursive call too. Enabled tints the fast-send icon with the theme's
        // primary color, and disabled clears the tint.
        if (enabled) {
            binding.ivFastSend.setColorFilter(QMUIResHelper.getAttrColor(this, androidx.appcompat.R.attr.colorPrimary))
        } else {
            binding.ivFastSend.clearColorFilter()
        }
    }

    /**
     * 分享日志文件
     */
    private fun shareLog(withTimeStamp: Boolean) {
        loadDialog.show()
        MyApp.instance.executor.execute {
            // Unlike export, the file goes to cacheDir and its name starts with the app name.
            val filename = "${AppInfoUtil.getAppName()}_realtime_log_" + SimpleDateFormat(
                "yyyyMMddHHmmss",
                Locale.ENGLISH
            ).format(System.currentTimeMillis()) + ".txt"
            val file = File(cacheDir, filename)
            // Removes a same-named file left over from an earlier share before writing.
            if (file.exists()) {
                file.delete()
            }
            val os = file.outputStream().buffered()
            try {
                for (bean in ArrayList(viewModel.connHolder.logList)) {
                    var time = "${SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH).format(bean.time)}>"
                    time = if (withTimeStamp) "$time ${bean.content}\n" else "${bean.content}\n"
                    os.write(time.toByteArray())
                }
            } catch (e: Exception) {
                // On a write or close failure the file is deleted, so file.exists() below serves
                // as the success flag.
                file.delete()
            } finally {
                runCatching { os.close() }.onFailure { file.delete() }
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

    private fun showAd() {
        // Acts only on an ad created by loadAd that has not yet been handed over; clearing
        // waitingShowAd makes repeat calls no-ops.
        if (waitingShowAd && ad != null) {
            waitingShowAd = false
            canBack = false
            loadDialog.show()
            if (ad?.isReady() == true) {
                ad?.show()
            } else {
                // Polls every 50 ms for up to 3000 ms on the executor, then shows the ad on the UI
                // thread if it became ready. Example: ready after 1.2 s means about 24 polls.
                MyApp.instance.executor.execute {
                    val time = System.currentTimeMillis()
                    while (System.currentTimeMillis() - time < 3000) {
                        if (ad?.isReady() != true) {
                            Thread.sleep(50)
                        } else {
                            break
                        }
                    }
                    runOnUiThread {
                        if (ad?.isReady() == true) {
                            ad?.show()
                        }
                    }
                }
            }
            // Whatever happens with the ad, back is re-enabled and the busy dialog is closed 3 s
            // after the call.
            binding.root.postDelayed({
                canBack = true
                loadDialog.dismiss()
            }, 3000)
        }
    }

    /**
     * 显示底部菜单
     */
    private fun showBottomSheet() {
        val builder = QMUIBottomSheet.BottomListSheetBuilder(this)
        // Pause, clear-log and clear-count items appear only while listening; share and export are
        // always offered.
        if (viewModel.connHolder.isListening()) {
            // The label switches between resume and pause, but the tag stays "暂停打印", so one branch
            // below toggles the flag.
            builder.addItem(if (viewModel.connHolder.pause) "继续打印" else "暂停打印", "暂停打印")
            builder.addItem("清空日志", "清空日志")
            builder.addItem(getString(R.string.clear_count), getString(R.string.clear_count))
        }
        builder.addItem("分享日志", "分享日志")
        builder.addItem("导出日志", "导出日志")
        builder.setOnSheetItemClickListener { dialog, _, _, tag ->
            dialog.dismiss()
            when (tag) {
                "暂停打印" -> {
                    viewModel.connHolder.pause = !viewModel.connHolder.pause
                }
                "清空日志" -> {
                    viewModel.connHolder.clearLogs()
                }
                // The tag was set from the same string resource, so comparing by text matches this
                // item.
                getString(R.string.clear_count) -> {
                    viewModel.connHolder.clearCount()
                }
                "导出日志" -> {
                    exportLogOrShare(false)
                }
                "分享日志" -> {
                    exportLogOrShare(true)
                }
            }
        }.build().show()
    }

    /**
     * 显示可选择文本的对话框
     */
    private fun showSelectDialog(position: Int) {
        val list = ArrayList(viewModel.connHolder.logList)
        // Takes a window of up to 3 entries on each side of the pressed row. Example: position 1
        // in a 10-entry list clamps start from -2 to 0 and end stays 4, giving 5 lines.
        var start = position - 3
        if (start < 0) {
            start = 0
        }
        var end = position + 3
        if (end >= list.size) {
            end = list.size - 1
        }
        val logs = StringBuilder()
        val contents = StringBuilder()
        // With an empty list, end becomes -1 and start is 0, so nothing is appended and the dialog
        // gets empty strings.
        if (start <= end) {
            for (i in start..end) {
                val item = list[i]
                logs.append("${SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH).format(item.time)}> ${item.content}\n")
                contents.append("${item.content}\n")
            }
        }
        list.clear()
        // Passes one string with timestamps and one with content only, each line ending in "\n".
        selectableTextDialog.show(logs.toString(), contents.toString())
    }

    override fun getViewBindingClass(): Class<UdpServerActivityBinding> {
        return UdpServerActivityBinding::class.java
    }

    override fun getViewModelClass(): Class<UdpServerViewModel> {
        return UdpServerViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen on for as long as this screen is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The activity requires a "net_connection" extra; without it, the !! throws.
        val connection: NetConnection = intent.getParcelableExtra("net_connection")!!
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        window.statusBarColor = QMUIResHelper.getAttrColor(this, androidx.appcompat.R.attr.colorPrimary)
        onBackPressedDispatcher.addCallback {
            handleBackPressed()
        }
        title = Utils.getNetConnectionTypeString(connection.type)
        binding.toolbar.subtitle = "${connection.host}:${connection.port}"
        binding.toolbar.setSubtitleTextAppearance(this, R.style.Toolbar_SubTitleText)
        // Must run before the connHolder observers below, which read viewModel.connHolder.
        viewModel.init(connection)
        viewModel.commSettings.observe(this) {
            viewModel.connHolder.updateSettings(it)
            // A null binding means this is the first settings emission: it binds connHolder and
            // starts listening once. Later emissions only update settings.
            if (binding.connHolder == null) {
                binding.connHolder = viewModel.connHolder
                viewModel.connHolder.listen()
            }
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Repeats the guarded registration; it finds the activity already registered and does
        // nothing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val countLp = binding.layoutCount.layoutParams as ConstraintLayout.LayoutParams
        // measure(0, 0) uses an UNSPECIFIED spec, giving the panel's natural height before layout;
        // that height is the open offset for the count bar.
        binding.layoutReceiveSetting.measure(0, 0)
        val height1 = binding.layoutReceiveSetting.measuredHeight
        viewModel.connHolder.showReceiveSetting.observe(this) {
            // Nothing to do when the margin already equals the target.
            if (it && countLp.topMargin == height1 || !it && countLp.topMargin == 0) {
                return@observe
            }
            // A margin between the two end values means an animation is running, so toggles during
            // it are ignored. Example: height 120 and margin 60 is ignored.
            if (countLp.topMargin != 0 && countLp.topMargin != height1) {
                return@observe
            }
            Utils.startAnimator(countLp.topMargin, if (it) height1 else 0) { value ->
                countLp.topMargin = value
                binding.layoutCount.layoutParams = countLp
            }
        }
        val writeSettingsLP = binding.layoutWriteSettings.layoutParams as RelativeLayout.LayoutParams
        binding.layoutWriteSettings.measure(0, 0)
        val writeSettingsHeight = binding.layoutWriteSettings.measuredHeight
        viewModel.connHolder.showWriteSetting.observe(this) {
            // The write settings panel slides by its bottom margin: 0 when shown, -height when
            // hidden. The guards work the same way as for the count bar above.
            if (it && writeSettingsLP.bottomMargin == 0 || !it && writeSettingsLP.bottomMargin == -writeSettingsHeight) {
                return@observe
            }
            if (writeSettingsLP.bottomMargin != 0 && writeSettingsLP.bottomMargin != -writeSettingsHeight) {
                return@observe
            }
            Utils.startAnimator(writeSettingsLP.bottomMargin, if (it) 0 else -writeSettingsHeight) { value ->
                writeSettingsLP.bottomMargin = value
                binding.layoutWriteSettings.layoutParams = writeSettingsLP
            }
        }
        binding.tvShowEncoding.setOnClickListener {
            showSelectEncodingDialog(true)
        }
        binding.tvWriteEncoding.setOnClickListener {
            showSelectEncodingDialog(false)
        }
        val adapter = RealtimeLogListAdapter(this)
        binding.listView.adapter = adapter
        binding.listView.setOnItemLongClickListener { _, _, position, _ ->
            showSelectDialog(position)
            true
        }
        viewModel.connHolder.onDataSetChangeEvent.observe(this, EventObserver {
            if (!isDestroyed && !isFinishing) {
                // The adapter is rebuilt from logList. It scrolls to the end only when auto-scroll
                // is on and the entry count changed, so refreshes that keep the size do not jump.
                val oldCount = adapter.count
                adapter.clear(false)
                val logList = viewModel.connHolder.logList
                adapter.addAll(logList)
                if (viewModel.connHolder.autoScroll.value == true && oldCount != logList.size) {
                    binding.listView.setSelection(adapter.count - 1)
                }
            }
        })
        viewModel.connHolder.showTimestamp.observe(this) {
            adapter.showTimestamp = it
        }
        viewModel.connHolder.loopWrite.observe(this) {
            val loop = it
            // An empty delay counts as 0.
            val delay = if (viewModel.connHolder.writeDelay.value?.isNotEmpty() == true) {
                viewModel.connHolder.writeDelay.value!!.toLong()
            } else {
                0L
            }
            // Example: delay "3" with loop on shows the dialog and switches loop off. That new
            // false value comes back through this observer and clears the queue.
            if (loop && delay < 5) {
                showLoopLimitDialog()
                viewModel.connHolder.loopWrite.value = false
            } else if (!loop) {
                viewModel.connHolder.clearQueue()
            }
        }
        viewModel.connHolder.onInputFormatErrorEvent.observe(this, EventObserver {
            ToastUtils.show(R.string.error_format)
        })
        viewModel.connHolder.onLoopLimitEvent.observe(this, EventObserver {
            showLoopLimitDialog()
        })
        viewModel.connHolder.canWrite.observe(this) {
            if (!isDestroyed && !isFinishing) {
                setEnabled(binding.layoutWriteSettings, it)
            }
        }
        // Fires once so the list shows whatever logList already holds.
        viewModel.connHolder.onDataSetChangeEvent.value = Event(Unit)
        viewModel.connHolder.listening.observe(this) {
            // Rebuilds the menu so that onCreateOptionsMenu swaps the listen and stop items.
            invalidateOptionsMenu()
        }
        binding.ivFullScreen.setOnClickListener {
            Utils.startActivity(this, Intent(this@UdpServerActivity, FullScreenLogActivity::class.java).apply {
                // All three launched screens receive the same "type" extra value.
                putExtra("type", 4)
            })
        }
        binding.ivHistory.setOnClickListener {
            Utils.checkNetAndWarn(this) {
                Utils.startActivity(this, Intent(this@UdpServerActivity, WriteHistoryActivity::class.java).apply {
                    putExtra("type", 4)
                })
            }
        }
        binding.ivFastSend.setOnClickListener {
            Utils.checkNetAndWarn(this) {
                Utils.startActivity(this, Intent(this@UdpServerActivity, FastSendActivity::class.java).apply {
                    putExtra("type", 4)
                })
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Shows stop while listening and listen otherwise; both stay hidden until the view model
        // is initialised.
        menuInflater.inflate(R.menu.tcp_server, menu)
        if (viewModel.isInited()) {
            if (viewModel.connHolder.isListening()) {
                menu?.findItem(R.id.menuStop)?.isVisible = true
                menu?.findItem(R.id.menuListen)?.isVisible = false
            } else {
                menu?.findItem(R.id.menuStop)?.isVisible = false
                menu?.findItem(R.id.menuListen)?.isVisible = true
            }
        } else {
            menu?.findItem(R.id.menuStop)?.isVisible = false
            menu?.findItem(R.id.menuListen)?.isVisible = false
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        ad?.destroy()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        // Saves settings after the rest of teardown.
        viewModel.saveSettings()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ActionEvent) {
        // Only this action is handled; other ActionEvents are ignored.
        if (event.action == "cn.wandersnail.universaldebugging.ACTION_FILL_DATA_TO_WRITE_BOX") {
            val bundle = event.data as Bundle
            val encoding = bundle.getString("encoding", "")
            val text = bundle.getString("value", "")
            fillDataToWriteInputBox(encoding, text)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuStop -> {
                viewModel.connHolder.disconnect()
            }
            R.id.menuListen -> {
                // Restarts listening; the listening observer then refreshes the menu.
                viewModel.connHolder.listen()
            }
            R.id.menuMore -> {
                showBottomSheet()
            }
            android.R.id.home -> {
                handleBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Displays a created ad still waiting when the screen comes back to the foreground.
        showAd()
    }

    /**
     * BACKGROUND mode keeps the send off the main thread; the callback reports success or failure
     * with a toast.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onWriteEvent(data: WriteData) {
        viewModel.connHolder.write(data) {
            ToastUtils.show(if (it) R.string.send_success else R.string.send_failed)
        }
    }
}
