/*
 * Hosts the screen for one UDP client connection. It reads a NetConnection from the launching
 * intent, passes it to UdpClientViewModel and binds that view model's connHolder, whose LiveData
 * and events drive the log list, the animated receive and write settings panels, the two write-box
 * encodings and the start/stop menu items. WriteData posted through EventBus goes to
 * connHolder.write, and ActionEvent fill requests go to the write box. Export and share copy
 * logList, write it on the app executor and report back on the UI thread. Export also loads an ad
 * and shows it once ready, with canBack, loadingAd and waitingShowAd keeping back presses and
 * reloads in step.
 */
package cn.wandersnail.universaldebugging.ui.net.udp

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.RelativeLayout
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.commons.util.StringUtils
import cn.wandersnail.commons.util.ShareUtils
import cn.wandersnail.internal.entity.Event
import cn.wandersnail.internal.entity.EventObserver
import cn.wandersnail.internal.utils.AppInfoUtil
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.base.DataBindingActivity
import cn.wandersnail.universaldebugging.data.entity.NetConnection
import cn.wandersnail.universaldebugging.databinding.UdpClientActivityBinding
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
import com.qmuiteam.qmui.util.QMUIResHelper
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import org.nordaren.easyads.SimpleAdListener
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.option.FullVideoAdOption
import org.nordaren.easyads.option.InterstitialAdOption
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.EventBus
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Random

class UdpClientActivity : DataBindingActivity<UdpClientViewModel, UdpClientActivityBinding>() {
    /**
     * Ad created by loadAd's listener in onCreate. It is cleared on close or load failure, and
     * destroyed before a new load and in onDestroy.
     */
    private var ad: IAd? = null
    /**
     * Set just before a load request and cleared on render success, render failure or load
     * failure. While true, loadAd starts no second request.
     */
    private var loadingAd = false
    /**
     * Set when the ad library reports a created ad. showAd clears it, so each created ad triggers
     * at most one show attempt from showAd.
     */
    private var waitingShowAd = false
    private val selectableTextDialog by lazy {
        SelectableTextDialog(this)
    }
    private val loadDialog: QMUITipDialog by lazy {
        QMUITipDialog.Builder(this)
            .setIconType(1)
            .create(false)
    }
    /**
     * While false, handleBackPressed returns without doing anything. showAd sets it false, and the
     * listeners or a 3000 ms timer set it back to true.
     */
    private var canBack = true

    override fun getViewBindingClass(): Class<UdpClientActivityBinding> {
        return UdpClientActivityBinding::class.java
    }

    override fun getViewModelClass(): Class<UdpClientViewModel> {
        return UdpClientViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Precondition: the intent must carry a NetConnection under "net_connection". Otherwise
        // the !! throws before any view is set up.
        val connection = getIntent().getParcelableExtra<NetConnection>("net_connection")!!
        setSupportActionBar(binding.toolbar)
        getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)

        // System back is always intercepted here, so leaving goes through handleBackPressed's
        // canBack check and its disconnect prompt.
        onBackPressedDispatcher.addCallback {
            handleBackPressed()
        }
        window.statusBarColor = QMUIResHelper.getAttrColor(this, androidx.appcompat.R.attr.colorPrimary)
        setTitle(Utils.getNetConnectionTypeString(connection.type))
        binding.toolbar.subtitle = connection.host + ":" + connection.port
        binding.toolbar.setSubtitleTextAppearance(this, ResourceIds.Style.Toolbar_SubTitleText)
        viewModel.init(connection)
        // Every settings emission is pushed into connHolder. Only the first one, while the binding
        // has no holder yet, binds it and calls start, so the connection starts once even if
        // settings change later.
        viewModel.commSettings.observe(this) {
            viewModel.connHolder.updateSettings(it)
            if (binding.connHolder == null) {
                binding.connHolder = viewModel.connHolder
                viewModel.connHolder.start()
            }
        }
        // The isRegistered check keeps register from being called twice for this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        //设置隐藏输入和计数区时有动画效果
        val countLp = binding.layoutCount.layoutParams as ConstraintLayout.LayoutParams
        // Measured with unspecified specs so the panel's natural height is known up front. That
        // height is the top margin of the count layout when the receive settings are shown.
        binding.layoutReceiveSetting.measure(0, 0)
        val receiveSettingMeasuredHeight = binding.layoutReceiveSetting.measuredHeight
        viewModel.connHolder.showReceiveSetting.observe(this) {
            val startMargin: Int = countLp.topMargin
            // The margin is either 0 (hidden) or the measured height (shown). It skips when the
            // margin is already at the target, or when it is neither value, which means an
            // animation is still running. Example with height 120: show=true and margin 0 animates
            // 0→120; show=true and margin 60 is skipped.
            if (it && startMargin == receiveSettingMeasuredHeight
                || !it && startMargin == 0
                || startMargin != 0 && startMargin != receiveSettingMeasuredHeight
            ) {
                return@observe
            }
            // Each value that Utils.startAnimator gives to the callback is written into the
            // margin, and the layout params are reassigned so the view lays out again.
            Utils.startAnimator(startMargin, if (!it) 0 else receiveSettingMeasuredHeight) { value: Int ->
                countLp.topMargin = value
                binding.layoutCount.layoutParams = countLp
            }
        }
        val writeLp = binding.layoutWriteSettings.layoutParams as RelativeLayout.LayoutParams
        binding.layoutWriteSettings.measure(0, 0)
        val writeSettingMeasuredHeight = binding.layoutWriteSettings.measuredHeight
        viewModel.connHolder.showWriteSetting.observe(this) {
            val startMargin: Int = writeLp.bottomMargin
            // The write panel is shown at bottom margin 0 and hidden at minus its measured height.
            // The same skip rule applies: skip when already at the target or between the two
            // values. Example with height 80: hiding from 0 animates 0→-80.
            if (it && startMargin == 0
                || !it && startMargin == -writeSettingMeasuredHeight
                || startMargin != 0 && startMargin != -writeSettingMeasuredHeight
            ) {
                return@observe
            }
            Utils.startAnimator(startMargin, if (it) 0 else -writeSettingMeasuredHeight) { value: Int ->
                writeLp.bottomMargin = value
                binding.layoutWriteSettings.layoutParams = writeLp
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
        // A long press opens the nearby log lines in a selectable dialog. Returning true consumes
        // the press.
        binding.listView.onItemLongClickListener = AdapterView.OnItemLongClickListener { parent, view, position, id ->
            showSelectDialog(position)
            true
        }
        viewModel.connHolder.showTimestamp.observe(this) {
            adapter.showTimestamp = it
        }
        // Rebuilds the adapter from the whole logList on each event. The activity state check
        // avoids touching views after finish.
        viewModel.connHolder.onDataSetChangeEvent.observe(this, EventObserver {
            if (!isDestroyed && !isFinishing) {
                val oldCount = adapter.count
                adapter.clear(false)
                val list = viewModel.connHolder.logList
                adapter.addAll(list)
                // It scrolls to the last row only when auto-scroll is on and the size changed, so
                // a refresh with the same number of entries keeps the user's position.
                if (viewModel.connHolder.autoScroll.value == true && oldCount != list.size) {
                    binding.listView.setSelection(adapter.count - 1)
                }
            }
        })
        //周期写状态变化
        viewModel.connHolder.loopWrite.observe(this) {
            val delay = viewModel.connHolder.writeDelay.value
            // An empty or unset delay counts as 0. Example: delay "3" gives 3 < 5, so the limit
            // dialog is shown and looping is switched back off. Delay "10" lets looping run.
            val value = if (delay.isNullOrEmpty()) 0L else delay.toLong()
            if (it && value < 5) {
                showLoopLimitDialog()
                //重置为false
                viewModel.connHolder.loopWrite.value = false
            } else if (!it) {
                //周期写停止
                viewModel.connHolder.clearQueue()
            }
        }
        viewModel.connHolder.onInputFormatErrorEvent.observe(this, EventObserver {
            ToastUtils.show(ResourceIds.Strings.error_format)
        })
        viewModel.connHolder.onLoopLimitEvent.observe(this, EventObserver {
            showLoopLimitDialog()
        })
        binding.ivFullScreen.setOnClickListener {
            val intent = Intent(this, FullScreenLogActivity::class.java)
            intent.putExtra("type", 5)
            Utils.startActivity(this, intent)
        }
        binding.ivHistory.setOnClickListener {
            Utils.checkNetAndWarn(this) {
                val intent = Intent(this, WriteHistoryActivity::class.java)
                intent.putExtra("type", 5)
                Utils.startActivity(this, intent)
            }
        }
        binding.ivFastSend.setOnClickListener {
            Utils.checkNetAndWarn(this) {
                val intent = Intent(this, FastSendActivity::class.java)
                intent.putExtra("type", 5)
                Utils.startActivity(this, intent)
            }
        }
        // The write panel follows canWrite. setEnabled leaves the loop checkbox alone.
        viewModel.connHolder.canWrite.observe(this) {
            if (!isDestroyed && !isFinishing) {
                setEnabled(binding.layoutWriteSettings, it)
            }
        }
        //刷新日志列表
        viewModel.connHolder.onDataSetChangeEvent.value = Event(Unit)
        // invalidateOptionsMenu re-runs onCreateOptionsMenu, which picks whether start or stop is
        // visible from isConnected.
        viewModel.connHolder.disconnected.observe(this) {
            invalidateOptionsMenu()
        }
    }

    /**
     * Recursively enables or disables every descendant. A child with id chkLoop is skipped
     * together with its whole subtree. The fast-send icon is tinted with the primary colour when
     * enabled and untinted when disabled.
     */
    private fun setEnabled(group: ViewGroup, enabled: Boolean) {
        val count = group.childCount
        for (i in 0 until count) {
            val child = group.getChildAt(i)
            if (child.id != ResourceIds.Id.chkLoop) {
                child.isEnabled = enabled
                if (child is ViewGroup) {
                    setEnabled(child, enabled)
                }
            }
        }
        if (enabled) {
            binding.ivFastSend.setColorFilter(QMUIResHelper.getAttrColor(this, androidx.appcompat.R.attr.colorPrimary))
        } else {
            binding.ivFastSend.clearColorFilter()
        }
    }

    private fun showSelectEncodingDialog(showEncoding: Boolean) {
        val connHolder = viewModel.connHolder
        // The !! requires the encoding LiveData to be set already. The old value is captured
        // before the dialog so the write box can be converted from it afterwards.
        val oldValue = if (showEncoding) connHolder.showEncoding.value!! else connHolder.writeEncoding.value!!
        // Only a change to the write encoding converts the text in the box. A change to the
        // display encoding just updates showEncoding.
        Utils.showSelectEncodingDialog(this, oldValue) {
            if (showEncoding) {
                viewModel.connHolder.showEncoding.value = it
            } else {
                viewModel.connHolder.writeEncoding.value = it
                changeWriteEditText(oldValue, it)
            }
        }
    }

    /**
     * 切换编码
     *
     * @param oldEnc 旧编码
     * @param newEnc 新编码
     */
    private fun changeWriteEditText(oldEnc: String, newEnc: String) {
        // Switching from text to hex encodes the ascii content with the old charset and stores it
        // as hex with no separator. Switching from hex decodes the hex with the new charset.
        // Switching between two non-hex charsets leaves the text as it is.
        if (oldEnc != newEnc) {
            if (newEnc == "hex") {
                //若之前发送框有内容，尝试转化为hex编码
                val content = viewModel.connHolder.asciiContent.value
                if (content != null && content.isNotEmpty()) {
                    val bytes = content.toByteArray(Charset.forName(oldEnc))
                    viewModel.connHolder.hexContent.value = StringUtils.toHex(bytes, "")
                    // Deferred by 100 ms after the value is set, so the cursor is moved to the end
                    // of the text the field then holds.
                    binding.etHexValue.postDelayed({
                        binding.etHexValue.setSelection(binding.etHexValue.length())
                    }, 100)
                }
            } else if (oldEnc == "hex") {
                // Spaces are stripped first, so "41 42" becomes "4142". Conversion then happens
                // only if the whole remainder is hex digits. Input such as "41G2" leaves the text
                // box unchanged.
                val content = viewModel.connHolder.hexContent.value?.replace(" ", "") ?: ""
                if (content.isNotEmpty() && Regex("[0-9a-fA-F]+").matches(content)) {
                    val array = StringUtils.toByteArray(content, "")
                    val text = String(array, Charset.forName(newEnc))
                    viewModel.connHolder.asciiContent.value = text
                    binding.etAsciiValue.postDelayed({
                        binding.etAsciiValue.setSelection(binding.etAsciiValue.length())
                    }, 100)
                }
            }
        }
    }

    /**
     * 将数据填入写入输入框
     */
    private fun fillDataToWriteInputBox(encoding: String, value: String) {
        // Empty encoding or value does nothing. That is what onEvent passes when a bundle key is
        // missing.
        if (encoding.isNotEmpty() && value.isNotEmpty()) {
            // The encoding is set first so the matching input box, hex or text, is the one shown
            // when its content is filled.
            viewModel.connHolder.writeEncoding.value = encoding
            if (encoding == "hex") {
                viewModel.connHolder.hexContent.value = value
                binding.etHexValue.postDelayed({
                    binding.etHexValue.setSelection(binding.etHexValue.length())
                }, 100)
            } else {
                viewModel.connHolder.asciiContent.value = value
                binding.etAsciiValue.postDelayed({
                    binding.etAsciiValue.setSelection(binding.etAsciiValue.length())
                }, 100)
            }
        }
    }

    private fun showSelectDialog(position: Int) {
        // Works on a copy of logList so the indices stay valid while the dialog text is built. The
        // clear at the end empties only the copy.
        val originList = ArrayList(viewModel.connHolder.logList)
        // Takes up to three lines on each side of the pressed row, clamped to the list. Example
        // with 10 entries: position 1 gives 0..4, and position 8 gives 5..9.
        val start = if (position - 3 < 0) 0 else position - 3
        val end = if (position + 3 >= originList.size) originList.size - 1 else position + 3
        val builder = StringBuilder()
        val contentBuilder = StringBuilder()
        for (i in start..end) {
            originList[i].run {
                // The first text carries an HH:mm:ss.SSS prefix per line and the second has only
                // the content. Both are passed to the dialog.
                builder.append(SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH).format(time) + "> $content\n")
                contentBuilder.append("$content\n")
            }
        }
        originList.clear()
        selectableTextDialog.show(builder.toString(), contentBuilder.toString())
    }

    private fun showLoopLimitDialog() {
        DefaultAlertDialog(this).run {
            setMessage(getString(ResourceIds.Strings.loop_at_least_delay_pattern, 5))
            setPositiveButton(ResourceIds.Strings.ok, null)
            show()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(ResourceIds.Navigation.udp_client, menu)
        // Before the view model is initialised, both start and stop stay hidden. After that,
        // exactly one of them is shown, based on the connection state.
        if (viewModel.isInited()) {
            if (viewModel.connHolder.isConnected) {
                menu?.findItem(ResourceIds.Id.menuStop)?.isVisible = true
                menu?.findItem(ResourceIds.Id.menuStart)?.isVisible = false
            } else {
                menu?.findItem(ResourceIds.Id.menuStop)?.isVisible = false
                menu?.findItem(ResourceIds.Id.menuStart)?.isVisible = true
            }
        } else {
            menu?.findItem(ResourceIds.Id.menuStart)?.isVisible = false
            menu?.findItem(ResourceIds.Id.menuStop)?.isVisible = false
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * EventBus delivers this off the main thread when it is posted from the main thread. The
     * result callback turns the write's boolean outcome into a success or failure toast.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onWriteEvent(data: WriteData) {
        viewModel.connHolder.write(data) {
            ToastUtils.show(if (it) ResourceIds.Strings.send_success else ResourceIds.Strings.send_failed)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ActionEvent) {
        // Only the fill-write-box action is handled. The bundle values default to "" so a missing
        // key becomes a no-op in fillDataToWriteInputBox.
        if (event.action == "cn.wandersnail.universaldebugging.ACTION_FILL_DATA_TO_WRITE_BOX") {
            val bundle = event.data as Bundle
            val encoding = bundle.getString("encoding", "")
            val value = bundle.getString("value", "")
            fillDataToWriteInputBox(encoding, value)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            ResourceIds.Id.menuStop -> {
                viewModel.connHolder.disconnect()
            }
            ResourceIds.Id.menuStart -> {
                viewModel.connHolder.start()
            }
            ResourceIds.Id.menuMore -> {
                showBottomSheet()
            }
            // The toolbar's up arrow takes the same path as system back, including the canBack
            // check and the disconnect prompt.
            android.R.id.home -> {
                handleBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun handleBackPressed() {
        if (!canBack) {
            return
        }
        // While connected, the user chooses between leaving the connection running and stopping it
        // before finishing. Both buttons finish the activity, and the dialog cannot be cancelled.
        if (viewModel.connHolder.isConnected) {
            DefaultAlertDialog(this).run {
                setMessage("是否停止？")
                setNegativeButton("保持") { finish() }
                setPositiveButton("停止") {
                    viewModel.connHolder.disconnect()
                    finish()
                }
                setCancelable(false)
                show()
            }
        } else {
            finish()
        }
    }

    private fun showBottomSheet() {
        val builder = QMUIBottomSheet.BottomListSheetBuilder(this)
        if (viewModel.connHolder.isConnected) {
            // The first item's label switches between resume and pause, but its tag is always the
            // pause tag, so the click handler below matches it either way and toggles pause.
            builder.addItem(if (viewModel.connHolder.pause) "继续打印" else "暂停打印", "暂停打印")
            builder.addItem("清空日志", "清空日志")
            builder.addItem(getString(ResourceIds.Strings.clear_count), getString(ResourceIds.Strings.clear_count))
        }
        builder.addItem("分享日志", "分享日志")
        builder.addItem("导出日志", "导出日志")
        builder.setOnSheetItemClickListener { dialog, itemView, position, tag ->
            dialog.dismiss()
            when (tag) {
                "暂停打印" -> {
                    viewModel.connHolder.pause = !viewModel.connHolder.pause
                }
                "清空日志" -> viewModel.connHolder.clearLogs()
                getString(ResourceIds.Strings.clear_count) -> viewModel.connHolder.clearCount()
                "导出日志" -> {
                    exportLogOrShare(false)
                }
                "分享日志" -> {
                    exportLogOrShare(true)
                }
            }
        }.build().show()
    }

    private fun exportLogOrShare(share: Boolean) {
        // With an empty log, hasLog shows a toast and nothing else happens. Otherwise an ad load
        // starts in the background while the network check and timestamp question run.
        if (hasLog()) {
            loadAd()
            Utils.checkNetAndWarn(this) { type ->
                alertTimeStamp {
                    if (share) {
                        shareLog(it)
                    } else {
                        // Only export tries to show the ad, and it calls showAd just before
                        // writing the file. Share writes straight away.
                        showAd()
                        exportLog(it)
                    }
                }
            }
        }
    }

    private fun hasLog(): Boolean {
        if (viewModel.connHolder.logList.isEmpty()) {
            ToastUtils.show(ResourceIds.Strings.no_log)
            return false
        }
        return true
    }

    /**
     * The dialog cannot be cancelled, so the callback always runs once, with true to keep
     * timestamps or false to drop them.
     */
    private fun alertTimeStamp(function: (withTimestamp: Boolean) -> Unit) {
        DefaultAlertDialog(this).run {
            setMessage("日志是否保留时间戳？")
            setNegativeButton("去掉") { function(false) }
            setPositiveButton("保留") { function(true) }
            setCancelable(false)
            show()
        }
    }

    /**
     * 导出日志
     */
    private fun exportLog(withTimestamp: Boolean) {
        loadDialog.show()
        // A second-precision timestamp in the name keeps each export in its own file.
        val time = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(System.currentTimeMillis())
        val fileName = "udp_client_realtime_log_$time.txt"
        try {
            // Opening the stream happens on the calling thread. A null result or any exception
            // here goes to the outer catch, which reports a missing write permission.
            val os: OutputStream = Utils.openFileOutputStream(this, "日志/UDP", fileName)!!
            var success = false
            // Writing runs on the app executor. success is read only inside the runOnUiThread
            // block, which is posted after the write loop has finished.
            MyApp.instance.executor.execute {
                try {
                    val bos = BufferedOutputStream(os)
                    // A snapshot of logList, so entries added while the file is written are not
                    // included.
                    val list = ArrayList(viewModel.connHolder.logList)
                    for (data in list) {
                        val timeStr = SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH).format(data.time) + ">"
                        val text = if (withTimestamp) {
                            "$timeStr ${data.content}\n"
                        } else {
                            "${data.content}\n"
                        }
                        bos.write(text.toByteArray())
                    }
                    bos.close()
                    success = true
                } catch (e: Exception) {
                    // On a write error the raw stream is closed with any close exception
                    // swallowed, and success stays false.
                    runCatching { os.close() }
                }
                //返回主线程执行
                runOnUiThread {
                    loadDialog.dismiss()
                    if (success) {
                        DefaultAlertDialog(this).run {
                            setTitle("导出成功")
                            // The path shown is built from the Downloads directory name, the app
                            // name and the same subfolder and file name that were passed to
                            // openFileOutputStream.
                            setMessage("文件已导出到：" + Environment.DIRECTORY_DOWNLOADS + "/${AppInfoUtil.getAppName()}/日志/UDP/$fileName")
                            setPositiveButton(ResourceIds.Strings.ok, null)
                            show()
                        }
                    } else {
                        ToastUtils.show(ResourceIds.Strings.export_fail)
                    }
                }
            }
        } catch (e: Exception) {
            loadDialog.dismiss()
            ToastUtils.show(getString(ResourceIds.Strings.export_fail) + ": " + getString(ResourceIds.Strings.no_write_permission))
        }
    }

    /**
     * 分享日志
     */
    private fun shareLog(withTimestamp: Boolean) {
        loadDialog.show()
        MyApp.instance.executor.execute {
            val time = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(System.currentTimeMillis())
            val fileName = AppInfoUtil.getAppName() + "_udp_client_realtime_log_$time.txt"
            // The file lives in the app cache directory. An existing file of the same name is
            // deleted first so it is not appended to.
            val file = File(cacheDir, fileName)
            if (file.exists()) {
                file.delete()
            }
            try {
                // use closes the buffered stream and the file stream even if a write throws.
                BufferedOutputStream(FileOutputStream(file)).use { bos ->
                    val list = ArrayList(viewModel.connHolder.logList)
                    for (data in list) {
                        val timeStr = SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH).format(data.time) + ">"
                        val text = if (withTimestamp) {
                            "$timeStr ${data.content}\n"
                        } else {
                            "${data.content}\n"
                        }
                        bos.write(text.toByteArray())
                    }
                }
            } catch (e: Exception) {
                // A failed write removes the file, so the existence check on the UI thread tells
                // success from failure.
                file.delete()
            }
            //返回主线程执行
            runOnUiThread {
                loadDialog.dismiss()
                if (file.exists()) {
                    ShareUtils.shareFile(this, getString(ResourceIds.Strings.share), file)
                } else {
                    ToastUtils.show(ResourceIds.Strings.sharing_failed)
                }
            }
        }
    }

    /**
     * It returns early when ads are disabled, when an ad is already ready, or when a load is in
     * progress. Otherwise any unready old ad is destroyed before a new one is requested.
     */
    private fun loadAd() {
        if (!MyApp.instance.canShowAd()) {
            return
        }
        if (ad != null && ad!!.isReady()) {
            return
        }
        if (loadingAd) {
            return
        }
        ad?.destroy()
        ad = null

        val random = Random().nextBoolean()
        val mmkv = MyApp.getMMKV()
        // In MMKV a missing key decodes as 0, so before any recorded show the time gap is huge and
        // the check passes.
        val lastFullVideoShowMillis = mmkv.decodeLong("full_video_ad_showing_millis")
        // A full-screen video is requested only if more than 600000 ms (10 minutes) have passed
        // since the last one and a coin flip comes up true. Example: last shown 5 minutes ago
        // (300000 ms) falls through to the interstitial check.
        if (System.currentTimeMillis() - lastFullVideoShowMillis > 600000L && random) {//间隔10分钟显示
            val option = FullVideoAdOption()
            option.loadingMask = LoadingDialog(this)
            // loadOnly is set, and showAd later calls show on the ad the listener received in
            // onCreate.
            option.loadOnly = true
            option.listener = object : SimpleAdListener() {
                override fun onClose(ad: IAd) {
                    ad.destroy()
                    loadDialog.dismiss()
                    canBack = true
                    this@UdpClientActivity.ad = null
                }

                override fun onLoadFail(ad: IAd?) {
                    ad?.destroy()
                    canBack = true
                    this@UdpClientActivity.ad = null
                    waitingShowAd = false
                    loadingAd = false
                }

                override fun onCreate(ad: IAd) {
                    this@UdpClientActivity.ad = ad
                    waitingShowAd = true
                }

                override fun onRenderSuccess(ad: IAd) {
                    loadingAd = false
                }

                override fun onRenderFail(ad: IAd) {
                    loadDialog.dismiss()
                    loadingAd = false
                }

                override fun onShow(ad: IAd) {
                    canBack = true
                    loadDialog.dismiss()
                    //保存广告显示时间
                    mmkv.encode("full_video_ad_showing_millis", System.currentTimeMillis())
                }
            }
            loadingAd = true
            AdHelper.showFullVideo(this, option)
            // The interstitial is considered only when no full-screen video was requested.
            return
        }
        val lastInstShowMillis = mmkv.decodeLong("inst_ad_showing_millis")
        // The interstitial uses its own timestamp, so it keeps a separate 10-minute gap.
        if (System.currentTimeMillis() - lastInstShowMillis > 600000L) {//间隔10分钟显示
            val option = InterstitialAdOption()
            option.loadOnly = true
            option.listener = object : SimpleAdListener() {
                override fun onClose(ad: IAd) {
                    ad.destroy()
                    loadDialog.dismiss()
                    canBack = true
                    this@UdpClientActivity.ad = null
                }

                override fun onLoadFail(ad: IAd?) {
                    canBack = true
                    this@UdpClientActivity.ad = null
                    waitingShowAd = false
                    loadingAd = false
                }

                override fun onCreate(ad: IAd) {
                    this@UdpClientActivity.ad = ad
                    waitingShowAd = true
                }

                override fun onRenderSuccess(ad: IAd) {
                    loadingAd = false
                }

                override fun onRenderFail(ad: IAd) {
                    loadDialog.dismiss()
                    loadingAd = false
                }

                override fun onShow(ad: IAd) {
                    canBack = true
                    loadDialog.dismiss()
                    //保存广告显示时间
                    mmkv.encode("inst_ad_showing_millis", System.currentTimeMillis())
                }
            }
            loadingAd = true
            AdHelper.showInterstitial(this, option)
        }
    }

    private fun showAd() {
        // Runs only if an ad was created and has not been shown yet. It blocks back and shows the
        // loading tip while waiting.
        if (waitingShowAd && ad != null) {
            waitingShowAd = false
            canBack = false
            loadDialog.show()
            if (ad?.isReady() == true) {
                ad!!.show()
            } else {
                // If the ad is not ready yet, a worker polls every 50 ms for up to 3000 ms. It
                // then shows the ad on the UI thread only if it became ready, and otherwise gives
                // up silently.
                MyApp.instance.executor.execute {
                    val startMillis = System.currentTimeMillis()
                    while (System.currentTimeMillis() - startMillis < 3000) {
                        if (ad?.isReady() == true) {
                            break
                        }
                        Thread.sleep(50)
                    }
                    runOnUiThread {
                        if (ad?.isReady() == true) {
                            ad!!.show()
                        }
                    }
                }
            }
            // Whatever happens to the ad, back is re-enabled and the tip dismissed 3000 ms later,
            // so the screen cannot stay locked.
            binding.appBar.postDelayed({
                canBack = true
                loadDialog.dismiss()
            }, 3000)
        }
    }

    override fun onResume() {
        super.onResume()
        // Also called on every resume, so an ad that was created but not yet shown gets another
        // attempt when the user returns.
        showAd()
    }

    /**
     * Order: the ad is destroyed and EventBus is unregistered before super, so no event reaches a
     * destroyed activity. Settings are saved last through the view model.
     */
    override fun onDestroy() {
        ad?.destroy()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        viewModel.saveSettings()
    }
}
