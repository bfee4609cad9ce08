/*
 * Runs a TCP server debugging screen. It reads a NetConnection from the intent and initializes
 * TcpServerViewModel with it. Once the first communication settings arrive, it binds the view
 * model's connHolder to the layout and starts listening. LiveData observers on connHolder then
 * drive the panel animations, the log list, the loop-send limit, send-control enabling and the
 * listen/stop menu. EventBus delivers ActionEvent to fill the send box and WriteData to send
 * through connHolder. Exporting or sharing logs writes text files on the app executor and may load
 * an ad, whose state (ad, waitingShowAd, loadingAd, canBack) also decides whether back navigation
 * is allowed.
 */
package cn.wandersnail.universaldebugging.ui.net.tcp

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.activity.addCallback
import androidx.appcompat.R as AppCompatR
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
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
import cn.wandersnail.universaldebugging.databinding.TcpServerActivityBinding
import cn.wandersnail.universaldebugging.entity.ActionEvent
import cn.wandersnail.universaldebugging.entity.CharSequenceItem
import cn.wandersnail.universaldebugging.entity.WriteData
import cn.wandersnail.universaldebugging.helper.AdHelper
import cn.wandersnail.universaldebugging.ui.adapter.RealtimeLogListAdapter
import cn.wandersnail.universaldebugging.ui.dialog.LoadingDialog
import cn.wandersnail.universaldebugging.ui.dialog.SelectableTextDialog
import cn.wandersnail.universaldebugging.ui.fast.FastSendActivity
import cn.wandersnail.universaldebugging.ui.history.WriteHistoryActivity
import cn.wandersnail.universaldebugging.ui.net.file.SendFileActivity
import cn.wandersnail.universaldebugging.ui.realtime.FullScreenLogActivity
import cn.wandersnail.universaldebugging.util.DialogHelper
import cn.wandersnail.universaldebugging.util.Utils
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import com.qmuiteam.qmui.util.QMUIResHelper
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import org.nordaren.easyads.SimpleAdListener
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.option.FullVideoAdOption
import org.nordaren.easyads.option.InterstitialAdOption
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import java.util.Random

class TcpServerActivity : DataBindingActivity<TcpServerViewModel, TcpServerActivityBinding>() {
    /**
     * The loaded ad, if any. It is set by the ad listener's onCreate and cleared on close or on
     * load failure.
     */
    private var ad: IAd? = null
    private val selectableTextDialog by lazy { SelectableTextDialog(this) }
    /**
     * Tip dialog reused as a waiting indicator, both while an ad is about to show and while a log
     * file is being exported or shared.
     */
    private val loadDialog by lazy { QMUITipDialog.Builder(this).setIconType(1).create(false) }
    /**
     * True from the moment loadAd's listener receives a created ad until showAd consumes it or
     * loading fails.
     */
    private var waitingShowAd = false
    /**
     * Keeps loadAd from starting a second request while one is in flight. It is cleared on render
     * success, render failure or load failure.
     */
    private var loadingAd = false
    /**
     * While false, handleBackPressed ignores both back presses and the toolbar home button. showAd
     * sets it to false; ad show, ad close, load failure, or the 3-second timer in showAd set it
     * back to true.
     */
    private var canBack = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //保持屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The connection extra is mandatory; the !! throws if the activity was started without it.
        val connection = intent.getParcelableExtra<NetConnection>("net_connection")!!
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        window.statusBarColor = QMUIResHelper.getAttrColor(this, AppCompatR.attr.colorPrimary)
        // Routing system back through handleBackPressed lets it be blocked while an ad is pending
        // and lets it offer to stop listening.
        onBackPressedDispatcher.addCallback {
            handleBackPressed()
        }
        title = Utils.getNetConnectionTypeString(connection.type)
        binding.toolbar.subtitle = "${connection.host}:${connection.port}"
        binding.toolbar.setSubtitleTextAppearance(this, R.style.Toolbar_SubTitleText)
        // The view model is initialized with the connection before any connHolder observer below
        // is registered.
        viewModel.init(connection)
        // Every settings emission is pushed into connHolder. Only the first emission binds
        // connHolder to the layout and starts listening, because binding.connHolder is null only
        // until then.
        viewModel.commSettings.observe(this, Observer {
            viewModel.connHolder.updateSettings(it)
            if (binding.connHolder == null) {
                binding.connHolder = viewModel.connHolder
                viewModel.connHolder.listen()
            }
        })
        //注册eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        
        //接收选项
        val countLayoutParams = binding.countLayout.layoutParams as ConstraintLayout.LayoutParams
        // measure(0, 0) uses unspecified specs, so the panel reports its natural height before
        // layout. That height is countLayout's top margin when the receive panel is fully shown.
        binding.receiveSettingLayout.measure(0, 0)
        val receiveSettingHeight = binding.receiveSettingLayout.measuredHeight
        viewModel.connHolder.showReceiveSetting.observe(this, Observer { show ->
            val startValue = countLayoutParams.topMargin
            // Returns early when the margin already matches the requested state, for example
            // show=true while the margin already equals the measured height.
            if (show && startValue == receiveSettingHeight || !show && startValue == 0) {
                return@Observer
            }
            // Animates only from one of the two rest positions, so a toggle that arrives while an
            // animation is still running is dropped.
            if (startValue == 0 || startValue == receiveSettingHeight) {
                Utils.startAnimator(startValue, if (show) receiveSettingHeight else 0) {
                    countLayoutParams.topMargin = it as Int
                    binding.countLayout.layoutParams = countLayoutParams
                }
            }
        })
        //发送选项
        val writeSettingLayoutParams = binding.writeSettingsLayout.layoutParams as RelativeLayout.LayoutParams
        // The send panel is hidden with a negative bottom margin equal to its height, so 0 means
        // shown and -height means hidden.
        binding.writeSettingsLayout.measure(0, 0)
        val writeSettingLayoutHeight = binding.writeSettingsLayout.measuredHeight
        viewModel.connHolder.showWriteSetting.observe(this, Observer { show ->
            val startValue = writeSettingLayoutParams.bottomMargin
            if (show && startValue == 0 || !show && startValue == -writeSettingLayoutHeight) {
                return@Observer
            }
            if (startValue == 0 || startValue == -writeSettingLayoutHeight) {
                // For a 120 px panel, hiding animates bottomMargin from 0 to -120, and showing
                // animates it from -120 back to 0.
                Utils.startAnimator(startValue, if (show) 0 else -writeSettingLayoutHeight) {
                    writeSettingLayoutParams.bottomMargin = it as Int
                    binding.writeSettingsLayout.layoutParams = writeSettingLayoutParams
                }
            }
        })
        binding.showEncodingText.setOnClickListener {
            showSelectEncodingDialog(true)
        }
        binding.writeEncodingText.setOnClickListener {
            showSelectEncodingDialog(false)
        }
        val adapter = RealtimeLogListAdapter(this)
        binding.listView.adapter = adapter
        // A long press opens a dialog holding the pressed log line plus up to three lines on each
        // side; returning true consumes the event.
        binding.listView.setOnItemLongClickListener { _, _, position, _ ->
            showSelectDialog(position)
            true
        }
        viewModel.connHolder.showTimestamp.observe(this, Observer {
            adapter.showTimestamp = it
        })
        // Each change empties the adapter without notifying and refills it from
        // connHolder.logList. Events that arrive after the activity starts finishing are ignored.
        viewModel.connHolder.onDataSetChangeEvent.observe(this, EventObserver {
            if (isDestroyed || isFinishing) {
                return@EventObserver
            }
            val count = adapter.count
            adapter.clear(false)
            val list = viewModel.connHolder.logList
            adapter.addAll(list)
            // count is the size before the refill. A refresh that keeps the same number of entries
            // therefore does not jump to the bottom, even when autoScroll is on.
            if (viewModel.connHolder.autoScroll.value == true && count != list.size) {
                binding.listView.setSelection(adapter.count - 1)
            }
        })
        viewModel.connHolder.loopWrite.observe(this, Observer { checked ->
            val delay = viewModel.connHolder.writeDelay.value
            // writeDelay holds text; null or empty counts as 0 ms, and anything else is parsed
            // with toLong.
            val delayMillis = if (delay != null && delay.isNotEmpty()) {
                delay.toLong()
            } else {
                0L
            }
            // Turning loop send on with a delay below 5 ms (for example "3" or an empty field)
            // shows the limit dialog and switches loop back off. Turning it off clears queued
            // writes.
            if (checked && delayMillis < 5) {
                //循环发送且延时小于5ms时提示用户
                showLoopLimitDialog()
                viewModel.connHolder.loopWrite.value = false
            } else if (!checked) {
                viewModel.connHolder.clearQueue()
            }
        })
        viewModel.connHolder.onInputFormatErrorEvent.observe(this, EventObserver {
            ToastUtils.show(R.string.error_format)
        })
        viewModel.connHolder.onLoopLimitEvent.observe(this, EventObserver {
            showLoopLimitDialog()
        })
        // canWrite enables or disables every control in the send panel except the loop checkbox.
        viewModel.connHolder.canWrite.observe(this, Observer {
            if (isDestroyed || isFinishing) {
                return@Observer
            }
            setEnabled(binding.writeSettingsLayout, it)
        })
        // Firing an event right away fills the list with whatever logs connHolder already holds.
        viewModel.connHolder.onDataSetChangeEvent.value = Event(Unit)
        // The menu is rebuilt whenever the listening state changes, so the Listen and Stop items
        // follow it.
        viewModel.connHolder.listening.observe(this, Observer {
            invalidateOptionsMenu()
        })
        binding.clientsText.setOnClickListener {
            // The client chooser opens only when more than one client is connected; with one or
            // none, a tap does nothing.
            if (viewModel.connHolder.clients.size > 1) {
                showSelectClientDialog()
            }
        }
        binding.fullScreenIcon.setOnClickListener {
            Utils.startActivity(
                this,
                Intent(
                    this,
                    FullScreenLogActivity::class.java
                ).putExtra("type", 2)
            )
        }
        binding.historyIcon.setOnClickListener {
            // The history screen and the fast-send screen open only if Utils.checkNetAndWarn
            // invokes its callback.
            Utils.checkNetAndWarn(this) {
                Utils.startActivity(
                    this,
                    Intent(
                        this,
                        WriteHistoryActivity::class.java
                    ).putExtra("type", 2)
                )
            }
        }
        binding.fastSendIcon.setOnClickListener {
            Utils.checkNetAndWarn(this) {
                Utils.startActivity(
                    this,
                    Intent(
                        this,
                        FastSendActivity::class.java
                    ).putExtra("type", 2)
                )
            }
        }
    }

    /**
     * Recursively sets the enabled state of every descendant, skipping chkLoop and its subtree.
     * Because the tint step runs at each recursion level, fastSendIcon ends up tinted with the
     * primary color when enabled and untinted otherwise.
     */
    private fun setEnabled(view: ViewGroup, enabled: Boolean) {
        for (i in 0 until view.childCount) {
            val child = view.getChildAt(i)
            //排除循环发送复选框
            if (child.id == R.id.chkLoop) {
                continue
            }
            child.isEnabled = enabled
            if (child is ViewGroup) {
                setEnabled(child, enabled)
            }
        }
        if (enabled) {
            binding.fastSendIcon.setColorFilter(QMUIResHelper.getAttrColor(this, AppCompatR.attr.colorPrimary))
        } else {
            binding.fastSendIcon.clearColorFilter()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.tcp_server, menu)
        // Listen and Stop are mutually exclusive according to isListening. Before the view model
        // is initialized, both items are hidden.
        if (viewModel.isInited) {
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

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // Stop disconnects, Listen starts listening again, More opens the bottom sheet, and home
        // uses the same back handling. The superclass result is returned for every item.
        when (itemId) {
            R.id.menuStop -> {
                viewModel.connHolder.disconnect()
            }
            R.id.menuListen -> {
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

    private fun handleBackPressed() {
        if (!canBack) return
        // While listening, the user is asked whether to stop. Both buttons finish the activity,
        // but only the stop button disconnects first. The dialog cannot be cancelled, so one of
        // the two must be chosen.
        if (viewModel.connHolder.isListening()) {
            DefaultAlertDialog(this).setMessage("是否停止侦听？")
                .setPositiveButton("停止") {
                    viewModel.connHolder.disconnect()
                    finish()
                }
                .setNegativeButton("保持") {
                    finish()
                }
                .setCancelable(false)
                .show()
        } else {
            finish()
        }
    }

    private fun showSelectClientDialog() {
        // One item is built per client, labelled with its toString. The client whose label equals
        // selectedClientName is preselected, and index 0 is used when none matches. The chosen
        // index is written to selectedClientIndex.
        val items = ArrayList<CharSequence>()
        var checkedItem = 0
        for ((i, socketItem) in viewModel.connHolder.clients.withIndex()) {
            items.add(CharSequenceItem(socketItem.toString(), socketItem))
            if (viewModel.connHolder.selectedClientName.value == socketItem.toString()) {
                checkedItem = i
            }
        }
        DialogHelper.showSingleChoice(this, "选择发送数据至：", items.toTypedArray(), checkedItem) {
            viewModel.connHolder.selectedClientIndex = it
        }
    }

    private fun showSelectEncodingDialog(modifyShowEncoding: Boolean) {
        // Reads the current display or write encoding, which must be non-null. Only a change to
        // the write encoding converts the send box contents.
        val oldEncoding = if (modifyShowEncoding) {
            viewModel.connHolder.showEncoding.value!!
        } else {
            viewModel.connHolder.writeEncoding.value!!
        }
        Utils.showSelectEncodingDialog(this, oldEncoding) { encoding ->
            if (modifyShowEncoding) {
                viewModel.connHolder.showEncoding.value = encoding
            } else {
                viewModel.connHolder.writeEncoding.value = encoding
                changeWriteEditText(oldEncoding, encoding)
            }
        }
    }

    /**
     * 写入编码改变后，改变输入框的内容
     */
    private fun changeWriteEditText(oldEncoding: String, newEncoding: String) {
        // Converts between the text box and the hex box. Going to hex, the text is encoded with
        // the old charset and written as hex with no separator, so "AB" in UTF-8 gives the digits
        // 41 and 42. Going from hex, spaces are removed and the bytes are decoded with the new
        // charset. A change between two text encodings leaves the content unchanged.
        if (oldEncoding == newEncoding) {
            return
        }
        if (newEncoding == "hex"
            && viewModel.connHolder.asciiContent.value != null
            && viewModel.connHolder.asciiContent.value!!.isNotEmpty()
        ) {
            val hex = StringUtils.toHex(viewModel.connHolder.asciiContent.value!!.toByteArray(charset(oldEncoding)), "")
            viewModel.connHolder.hexContent.value = hex
            // The cursor is moved to the end of the new text after a 100 ms delay.
            binding.hexValueEdit.postDelayed({
                binding.hexValueEdit.setSelection(binding.hexValueEdit.length())
            }, 100)
            return
        }
        if (oldEncoding == "hex") {
            val hexContent = viewModel.connHolder.hexContent.value?.replace(" ", "") ?: ""
            // Empty input, or input holding a non-hex character such as "4G", leaves the text box
            // untouched.
            if (hexContent.isNotEmpty() && hexContent.matches("[0-9a-fA-F]+".toRegex())) {
                val content = String(StringUtils.toByteArray(hexContent, ""), charset(newEncoding))
                viewModel.connHolder.asciiContent.value = content
                binding.asciiValueEdit.postDelayed({
                    binding.asciiValueEdit.setSelection(binding.asciiValueEdit.length())
                }, 100)
            }
            return
        }
    }

    private fun showSelectDialog(position: Int) {
        // The snapshot copy keeps the loop indices valid even if the live log list changes
        // meanwhile.
        val tempList = ArrayList(viewModel.connHolder.logList)
        // The window is clamped to the list bounds. For position 1 in a 10-entry list it covers
        // indices 0 to 4; for position 8 it covers 5 to 9.
        var start = position - 3
        if (start < 0) {
            start = 0
        }
        var end = position + 3
        if (end >= tempList.size) {
            end = tempList.size - 1
        }
        val showContent = StringBuilder()
        val copyContent = StringBuilder()
        for (i in start..end) {
            val item = tempList[i]
            // The shown text carries a millisecond timestamp on each line, while the copied text
            // holds only the contents.
            showContent.append(
                SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH).format(
                    item.time
                ) + "> " + item.content + "\n"
            )
            copyContent.append(item.content + "\n")
        }
        tempList.clear()
        selectableTextDialog.show(showContent.toString(), copyContent.toString())
    }

    private fun showBottomSheet() {
        val builder = QMUIBottomSheet.BottomListSheetBuilder(this)
        // Pause, clear logs, clear count and send file are offered only while listening; share and
        // export are always offered.
        if (viewModel.connHolder.isListening()) {
            // The label toggles with pause, but the tag is always "暂停打印", so a single branch below
            // flips pause in both directions.
            builder.addItem(if (viewModel.connHolder.pause) "继续打印" else "暂停打印", "暂停打印")
            builder.addItem("清空日志", "清空日志")
            builder.addItem(getString(R.string.clear_count), getString(R.string.clear_count))
            builder.addItem("发送文件", "发送文件")
        }
        builder.addItem("分享日志", "分享日志")
        builder.addItem("导出日志", "导出日志")
        builder.setOnSheetItemClickListener { dialog, _, _, tag ->
            dialog.dismiss()
            when(tag) {
                "暂停打印" -> {
                    viewModel.connHolder.pause = !viewModel.connHolder.pause
                }
                "导出日志" -> {
                    exportLogOrShare(false)
                }
                "分享日志" -> {
                    exportLogOrShare(true)
                }
                "清空日志" -> {
                    viewModel.connHolder.clearLogs()
                }
                getString(R.string.clear_count) -> {
                    viewModel.connHolder.clearCount()
                }
                "发送文件" -> {
                    // Sending a file needs a writable connection; otherwise a toast says no client
                    // is connected. The connection is passed on under the same extra key this
                    // activity reads.
                    if (!viewModel.connHolder.isWritable()) {
                        ToastUtils.show("没有客户端连接")
                        return@setOnSheetItemClickListener
                    }
                    Utils.startActivity(this, Intent(this, SendFileActivity::class.java).apply { 
                        putExtra("net_connection", viewModel.connection)
                    })
                }
            }
        }.build().show()
    }

    override fun onResume() {
        super.onResume()
        // Showing here lets an ad loaded during export or share appear once the user returns to
        // this screen.
        showAd()
    }

    override fun onDestroy() {
        ad?.destroy()
        //解绑eventbus
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        // Settings are saved after super.onDestroy, and EventBus is unregistered before it.
        viewModel.saveSettings()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ActionEvent) {
        // Only the fill-data action is handled. Encoding and value default to empty strings, which
        // fillDataToWriteInputBox ignores.
        if (event.action == "cn.wandersnail.universaldebugging.ACTION_FILL_DATA_TO_WRITE_BOX") {
            val data = event.data as Bundle
            val oldEncoding = data.getString("encoding", "")
            val content = data.getString("value", "")
            fillDataToWriteInputBox(oldEncoding, content)
        }
    }

    /**
     * 导出或分享日志
     */
    private fun exportLogOrShare(isShare: Boolean) {
        // Nothing happens without logs. Otherwise an ad load starts, the network is checked, and
        // the timestamp question is asked. Sharing then proceeds directly, while export first
        // calls showAd.
        if (hasLog()) {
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
     * 是否有日志信息
     */
    private fun hasLog(): Boolean {
        // An empty log list shows a toast and reports false.
        return if (viewModel.connHolder.logList.isEmpty()) {
            ToastUtils.show(R.string.no_log)
            false
        } else {
            true
        }
    }

    /**
     * 把value内容和对应的编码格式填入到输入框
     */
    private fun fillDataToWriteInputBox(oldEncoding: String, value: String) {
        // An empty encoding or value changes nothing. writeEncoding is set before the content so
        // that the box matching the encoding receives the value.
        if (oldEncoding.isNotEmpty() && value.isNotEmpty()) {
            viewModel.connHolder.writeEncoding.value = oldEncoding
            if (oldEncoding == "hex") {
                viewModel.connHolder.hexContent.value = value
                binding.hexValueEdit.postDelayed({
                    binding.hexValueEdit.setSelection(binding.hexValueEdit.length())
                }, 100)
            } else {
                viewModel.connHolder.asciiContent.value = value
                binding.asciiValueEdit.postDelayed({
                    binding.asciiValueEdit.setSelection(binding.asciiValueEdit.length())
                }, 100)
            }
        }
    }

    /**
     * Runs on an EventBus background thread. The write callback toasts success or failure.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onWriteEvent(data: WriteData) {
        viewModel.connHolder.write(data) {
            ToastUtils.show(if (it) R.string.send_success else R.string.send_failed)
        }
    }

    override fun getViewModelClass(): Class<TcpServerViewModel> {
        return TcpServerViewModel::class.java
    }

    override fun getViewBindingClass(): Class<TcpServerActivityBinding> {
        return TcpServerActivityBinding::class.java
    }

    private fun loadAd() {
        // Only loads an ad; it is displayed later by showAd. Returns early when ads are
        // disallowed, an ad is already ready, or a load is running; any older, unready ad is
        // destroyed first.
        val myApp = MyApp.instance
        //不允许展示广告的情况不加载
        if (!myApp.canShowAd()) {
            return
        }
        if (ad?.isReady == true) {
            return
        }
        if (loadingAd) {
            return
        }
        ad?.destroy()
        ad = null
        // A coin flip selects the video path, which also requires more than 10 minutes (600000 ms)
        // since the last video was shown. Otherwise an interstitial is tried under its own
        // 10-minute gap. For example, a video shown 5 minutes ago falls through to the
        // interstitial check.
        val isFullVideo = Random().nextBoolean()
        val mmkv = MyApp.getMMKV()
        //全屏视频广告
        val fullVideoAdShowingMillis = mmkv.decodeLong("full_video_ad_showing_millis")
        val curr = System.currentTimeMillis()
        if (curr - fullVideoAdShowingMillis > 10 * 60 * 1000 && isFullVideo) {
            val option = FullVideoAdOption()
            //定义一个加载对话框
            option.setLoadingMask(LoadingDialog(this))
            option.setLoadOnly(true)
            option.setListener(object : SimpleAdListener() {
                // Storing the created ad and setting waitingShowAd is what lets showAd display it
                // later.
                override fun onCreate(ad: IAd) {
                    this@TcpServerActivity.ad = ad
                    waitingShowAd = true
                }

                override fun onRenderSuccess(ad: IAd) {
                    loadingAd = false
                }

                override fun onRenderFail(ad: IAd) {
                    loadingAd = false
                    loadDialog.dismiss()
                }

                override fun onShow(ad: IAd) {
                    canBack = true
                    loadDialog.dismiss()
                    // The stored show time is the base for the 10-minute video gap checked above.
                    mmkv.encode("full_video_ad_showing_millis", System.currentTimeMillis())
                }

                override fun onClose(ad: IAd) {
                    ad.destroy()
                    loadDialog.dismiss()
                    canBack = true
                    this@TcpServerActivity.ad = null
                }

                override fun onLoadFail(ad: IAd?) {
                    //创建失败时这里ad可能是null
                    ad?.destroy()
                    canBack = true
                    this@TcpServerActivity.ad = null
                    waitingShowAd = false
                    loadingAd = false
                }
            })
            // loadingAd is set before the request, so any repeated loadAd call returns early until
            // a listener clears it.
            loadingAd = true
            AdHelper.showFullVideo(this, option)
            return
        }
        //插屏广告
        val instAdShowingMillis = mmkv.decodeLong("inst_ad_showing_millis")
        // If neither gap has elapsed, nothing is requested and loadingAd stays false.
        if (curr - instAdShowingMillis > 10 * 60 * 1000) {
            val option = InterstitialAdOption()
            option.setLoadOnly(true)
            option.setListener(object : SimpleAdListener() {
                override fun onCreate(ad: IAd) {
                    this@TcpServerActivity.ad = ad
                    waitingShowAd = true
                }

                override fun onRenderSuccess(ad: IAd) {
                    loadingAd = false
                }

                override fun onRenderFail(ad: IAd) {
                    loadingAd = false
                    loadDialog.dismiss()
                }

                override fun onShow(ad: IAd) {
                    canBack = true
                    loadDialog.dismiss()
                    // The stored show time is the base for the interstitial's 10-minute gap.
                    mmkv.encode("inst_ad_showing_millis", System.currentTimeMillis())
                }

                override fun onClose(ad: IAd) {
                    ad.destroy()
                    loadDialog.dismiss()
                    canBack = true
                    this@TcpServerActivity.ad = null
                }

                override fun onLoadFail(ad: IAd?) {
                    canBack = true
                    this@TcpServerActivity.ad = null
                    waitingShowAd = false
                    loadingAd = false
                }
            })
            loadingAd = true
            AdHelper.showInterstitial(this, option)
        }
    }

    private fun showAd() {
        // Acts only on an ad that was created and not yet consumed. It blocks back navigation and
        // shows the dialog, then shows the ad at once if ready. Otherwise a worker polls every 50
        // ms for up to 3000 ms and shows the ad on the UI thread if it became ready.
        if (waitingShowAd && ad != null) {
            waitingShowAd = false
            canBack = false
            loadDialog.show()
            if (ad?.isReady == true) {
                ad!!.show()
            } else {
                //等待广告就绪，最多3秒
                MyApp.instance.executor.execute {
                    val time = System.currentTimeMillis()
                    while (System.currentTimeMillis() - time < 3000) {
                        if (ad?.isReady == true) {
                            break
                        }
                        Thread.sleep(50)
                    }
                    runOnUiThread {
                        if (ad?.isReady == true) {
                            ad!!.show()
                        }
                    }
                }
            }
            //3秒后可退出或关闭
            binding.appBar.postDelayed({
                // Whatever the ad does, back navigation and the dialog are released 3000 ms after
                // showAd starts.
                canBack = true
                loadDialog.dismiss()
            }, 3000)
        }
    }

    private fun alertTimeStamp(callback: (Boolean) -> Unit) {
        // A non-cancelable question: "去掉" passes false and "保留" passes true.
        DefaultAlertDialog(this)
            .setMessage("日志是否保留时间戳？")
            .setNegativeButton("去掉") {
                callback.invoke(false)
            }
            .setPositiveButton("保留") {
                callback.invoke(true)
            }
            .setCancelable(false)
            .show()
    }

    /**
     * 导出日志
     */
    private fun exportLog(showTimestamp: Boolean) {
        // The output stream is opened on the UI thread, so a failure there is reported as missing
        // write permission. Writing happens on the executor.
        loadDialog.show()
        val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
        // Names carry a second-resolution yyyyMMddHHmmss stamp, so two exports made within the
        // same second get the same name.
        val fileName = "tcp_server_realtime_log_${sdf.format(System.currentTimeMillis())}.txt"
        try {
            val stream = Utils.openFileOutputStream(this, "日志/TCP", fileName)
            // succeed is set only after the stream closes without error, and it is read in the
            // UI-thread callback posted afterwards.
            var succeed = false
            MyApp.instance.executor.execute {
                try {
                    val bos = BufferedOutputStream(stream)
                    val total = ArrayList(viewModel.connHolder.logList)
                    for (item in total) {
                        // Each line is "HH:mm:ss.SSS> content" or just the content. Kotlin's
                        // toByteArray writes it as UTF-8.
                        val time = SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH).format(item.time) + ">"
                        val content = if (showTimestamp) {
                            "$time ${item.content}\n"
                        } else {
                            "${item.content}\n"
                        }
                        bos.write(content.toByteArray())
                    }
                    bos.close()
                    succeed = true
                } catch (e: Exception) {
                    runCatching { stream?.close() }
                }
                runOnUiThread {
                    loadDialog.dismiss()
                    if (succeed) {
                        DefaultAlertDialog(this).setTitle("导出成功").setMessage(
                            "文件已导出到：${Environment.DIRECTORY_DOWNLOADS}/${AppInfoUtil.getAppName()}/日志/TCP/$fileName"
                        ).setPositiveButton(R.string.ok, null).show()
                    } else {
                        ToastUtils.show(R.string.export_fail)
                    }
                }
            }
        } catch (e: Exception) {
            loadDialog.dismiss()
            ToastUtils.show("${getString(R.string.export_fail)}: ${getString(R.string.no_write_permission)}")
        }
    }

    /**
     * 分享日志
     */
    private fun shareLog(showTimestamp: Boolean) {
        // The share file goes into cacheDir with the app name as a prefix, and any file of the
        // same name is deleted first. A write error deletes the file, so its existence afterwards
        // means success.
        loadDialog.show()
        MyApp.instance.executor.execute {
            val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
            val fileName = "${AppInfoUtil.getAppName()}_tcp_server_realtime_log_${sdf.format(System.currentTimeMillis())}.txt"
            val file = File(cacheDir, fileName)
            if (file.exists()) {
                file.delete()
            }
            var bos: BufferedOutputStream? = null
            try {
                bos = BufferedOutputStream(FileOutputStream(file))
                val total = ArrayList(viewModel.connHolder.logList)
                for (item in total) {
                    val time = SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH).format(item.time) + ">"
                    val content = if (showTimestamp) {
                        "$time ${item.content}\n"
                    } else {
                        "${item.content}\n"
                    }
                    bos.write(content.toByteArray())
                }
                bos.close()
            } catch (e: Exception) {
                runCatching { bos?.close() }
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

    private fun showLoopLimitDialog() {
        // The message is formatted with 5, the same threshold the loopWrite observer checks.
        DefaultAlertDialog(this).setMessage(getString(R.string.loop_at_least_delay_pattern, 5))
            .setPositiveButton(R.string.ok, null)
            .show()
    }
}
