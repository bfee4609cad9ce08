/*
 * Runs a TCP client debugging screen. It reads a NetConnection from the launching intent and
 * passes it to the view model. It binds the view model's connection holder to the layout when the
 * first communication settings arrive, and that binding also starts the first connect. LiveData
 * observers on the holder animate the receive and write settings panels, refill the realtime log
 * list, enforce the minimum loop-write interval and enable or disable the write controls. Data to
 * send and fill-in requests arrive over EventBus, which is registered in onCreate and unregistered
 * in onDestroy. Logs can be shared or exported on a background executor, and an ad may be
 * preloaded before that and shown afterwards, with canBack blocking back navigation while it is
 * pending.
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
import androidx.appcompat.R
import androidx.constraintlayout.widget.ConstraintLayout
import cn.wandersnail.commons.util.ShareUtils
import cn.wandersnail.commons.util.StringUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.entity.Event
import cn.wandersnail.internal.entity.EventObserver
import cn.wandersnail.internal.utils.AppInfoUtil
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.base.DataBindingActivity
import cn.wandersnail.universaldebugging.data.entity.NetConnection
import cn.wandersnail.universaldebugging.databinding.TcpClientActivityBinding
import cn.wandersnail.universaldebugging.entity.ActionEvent
import cn.wandersnail.universaldebugging.entity.WriteData
import cn.wandersnail.universaldebugging.helper.AdHelper
import cn.wandersnail.universaldebugging.ui.adapter.RealtimeLogListAdapter
import cn.wandersnail.universaldebugging.ui.dialog.LoadingDialog
import cn.wandersnail.universaldebugging.ui.dialog.SelectableTextDialog
import cn.wandersnail.universaldebugging.ui.fast.FastSendActivity
import cn.wandersnail.universaldebugging.ui.history.WriteHistoryActivity
import cn.wandersnail.universaldebugging.ui.net.file.SendFileActivity
import cn.wandersnail.universaldebugging.ui.realtime.FullScreenLogActivity
import cn.wandersnail.universaldebugging.util.Utils
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import com.qmuiteam.qmui.util.QMUIResHelper
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import java.io.BufferedOutputStream
import java.io.File
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Random
import kotlin.jvm.internal.Ref
import org.nordaren.easyads.SimpleAdListener
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.option.FullVideoAdOption
import org.nordaren.easyads.option.InterstitialAdOption
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TcpClientActivity : DataBindingActivity<TcpClientViewModel, TcpClientActivityBinding>() {
    /**
     * The ad that is loaded or showing. The listener's onCreate sets it, load failure or close
     * clears it, and onDestroy destroys whatever is left.
     */
    private var ad: IAd? = null
    /**
     * Set when a preloaded ad is created and cleared by showAd before it shows anything, so one
     * created ad is handed to showAd only once.
     */
    private var waitingShowAd = false
    /**
     * Stops loadAd from starting a second request. It is set just before a request and cleared on
     * load failure or when rendering succeeds or fails.
     */
    private var loadingAd = false
    /**
     * Created on the first long press and reused for every later one.
     */
    private val selectableTextDialog by lazy { SelectableTextDialog(this) }
    /**
     * One progress dialog shared by log sharing, log exporting and the wait before an ad shows.
     */
    private val loadDialog by lazy { QMUITipDialog.Builder(this).setIconType(1).create(false) }
    /**
     * While false, handleBackPressed ignores both back and toolbar home. showAd clears it, and ad
     * callbacks or a 3 second timeout restore it.
     */
    private var canBack = true

    override fun getViewModelClass() = TcpClientViewModel::class.java

    override fun getViewBindingClass() = TcpClientActivityBinding::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The caller must put a NetConnection under "net_connection"; without it the non-null
        // assertion throws.
        val connection = intent.getParcelableExtra<NetConnection>("net_connection")!!
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        window.statusBarColor = QMUIResHelper.getAttrColor(this, R.attr.colorPrimary)
        // System back goes through handleBackPressed, the same path as the toolbar home item, so
        // the canBack guard and the disconnect prompt apply to both.
        onBackPressedDispatcher.addCallback {
            handleBackPressed()
        }
        title = Utils.getNetConnectionTypeString(connection.type)
        binding.toolbar.subtitle = "${connection.host}:${connection.port}"
        binding.toolbar.setSubtitleTextAppearance(this, ResourceIds.Style.Toolbar_SubTitleText)
        // init runs before the observers below, all of which go through viewModel.connHolder.
        viewModel.init(connection)
        // Every settings emission is pushed into the holder. Only the first one binds the holder
        // to the layout and connects, because binding.connHolder is null only until then.
        viewModel.commSettings.observe(this) {
            viewModel.connHolder.updateSettings(it)
            // 设置绑定对象
            if (binding.connHolder == null) {
                binding.connHolder = viewModel.connHolder
                viewModel.connHolder.connect()
            }
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // The counters row's top margin acts as the receive panel's slide offset: 0 hides the
        // panel and the panel's measured height shows it. measure(0, 0) measures with an
        // unspecified spec, so the height is known before the first layout.
        val countParams = binding.layoutCount.layoutParams as ConstraintLayout.LayoutParams
        binding.layoutReceiveSetting.measure(0, 0)
        val receiveSettingHeight = binding.layoutReceiveSetting.measuredHeight
        viewModel.connHolder.showReceiveSetting.observe(this) {
            val startMargin = countParams.topMargin
            // The margin already matches the requested state, so there is nothing to animate.
            if ((it && startMargin == receiveSettingHeight) || (!it && startMargin == 0)) {
                return@observe
            }
            // Animation starts only from one of the two resting margins. A toggle that arrives
            // while the margin is between them starts no new animation.
            if (startMargin == 0 || startMargin == receiveSettingHeight) {
                // Example: with a height of 120 and it true, the margin runs from 0 to 120. Each
                // step is written back through layoutParams so the row is laid out again.
                Utils.startAnimator(startMargin, if (it) receiveSettingHeight else 0) { margin ->
                    countParams.topMargin = margin
                    binding.layoutCount.layoutParams = countParams
                }
            }
        }
        // The write panel works the other way round: a bottom margin of 0 shows it and minus its
        // measured height pushes it below the edge.
        val settingParams = binding.layoutWriteSettings.layoutParams as RelativeLayout.LayoutParams
        binding.layoutWriteSettings.measure(0, 0)
        val writeSettingHeight = binding.layoutWriteSettings.measuredHeight
        viewModel.connHolder.showWriteSetting.observe(this) {
            val startMargin = settingParams.bottomMargin
            // Example: with a height of 200, hiding when the margin is already -200 returns here,
            // while hiding from 0 animates from 0 to -200.
            if ((it && startMargin == 0) || (!it && startMargin == -writeSettingHeight)) {
                return@observe
            }
            if (startMargin == 0 || startMargin == -writeSettingHeight) {
                Utils.startAnimator(startMargin, if (it) 0 else -writeSettingHeight) { margin ->
                    settingParams.bottomMargin = margin
                    binding.layoutWriteSettings.layoutParams = settingParams
                }
            }
        }

        // true selects the display encoding and false the write encoding; only the write encoding
        // also converts the input box content.
        binding.tvShowEncoding.setOnClickListener {
            showSelectEncodingDialog(true)
        }
        binding.tvWriteEncoding.setOnClickListener {
            showSelectEncodingDialog(false)
        }

        val adapter = RealtimeLogListAdapter(this)
        binding.logListView.adapter = adapter
        // A long press opens a selectable dialog showing the pressed line plus up to three lines
        // on each side.
        binding.logListView.setOnItemLongClickListener { _, _, position, _ ->
            showSelectDialog(position)
            true
        }
        // Every change event rebuilds the whole adapter from logList. The row count taken
        // beforehand lets auto-scroll jump to the end only when the number of lines changed.
        viewModel.connHolder.onDataSetChangeEvent.observe(this, EventObserver {
            if (!isDestroyed && !isFinishing) {
                val count = adapter.count
                adapter.clear(false)
                val logList = viewModel.connHolder.logList
                adapter.addAll(logList)
                // Example: 50 rows before and 51 after with autoScroll on selects row 50, while a
                // refresh that keeps 50 rows leaves the scroll position alone.
                if (viewModel.connHolder.autoScroll.value == true && count != logList.size) {
                    binding.logListView.setSelection(adapter.count - 1)
                }
            }
        })
        viewModel.connHolder.showTimestamp.observe(this) {
            adapter.showTimestamp = it
        }
        viewModel.connHolder.loopWrite.observe(this) {
            // A null or empty delay field counts as an interval of 0.
            val interval = viewModel.connHolder.writeDelay.value?.let { if (it.isNotEmpty()) it.toLong() else 0L } ?: 0L
            // Loop writing needs an interval of at least 5. A shorter one shows the limit dialog
            // and sets loopWrite back to false, which reaches this observer again with false and
            // clears the queue.
            if (it && interval < 5) {
                showLoopLimitDialog()
                viewModel.connHolder.loopWrite.value = false
            } else if (!it) {
                // Switching the loop off drops any writes still waiting in the queue.
                viewModel.connHolder.clearQueue()
            }
        }
        viewModel.connHolder.onInputFormatErrorEvent.observe(this, EventObserver {
            ToastUtils.show(ResourceIds.Strings.error_format)
        })
        viewModel.connHolder.onLoopLimitEvent.observe(this, EventObserver {
            showLoopLimitDialog()
        })
        // The write controls follow canWrite, skipped once the activity is finishing or destroyed.
        viewModel.connHolder.canWrite.observe(this) {
            if (!isDestroyed && !isFinishing) {
                setEnabled(binding.layoutWriteSettings, it)
            }
        }
        // Fires one change event now so the list is filled with whatever logList already holds
        // before new data arrives.
        viewModel.connHolder.onDataSetChangeEvent.value = Event(Unit)
        // Which menu items are visible depends on connection state, so every change here rebuilds
        // the options menu.
        viewModel.connHolder.disconnected.observe(this) {
            invalidateOptionsMenu()
        }
        binding.ivFullScreen.setOnClickListener {
            val intent = Intent(this, FullScreenLogActivity::class.java)
            intent.putExtra("type", 3)
            Utils.startActivity(this, intent)
        }
        binding.ivHistory.setOnClickListener {
            // History and fast send open only from inside Utils.checkNetAndWarn's callback, not
            // directly.
            Utils.checkNetAndWarn(this) {
                val intent = Intent(this, WriteHistoryActivity::class.java)
                intent.putExtra("type", 3)
                Utils.startActivity(this, intent)
            }
        }
        binding.ivFastSend.setOnClickListener {
            Utils.checkNetAndWarn(this) {
                val intent = Intent(this, FastSendActivity::class.java)
                intent.putExtra("type", 3)
                Utils.startActivity(this, intent)
            }
        }
    }

    /**
     * Picks which connection item to show: neither before the view model is initialised,
     * disconnect while connected, and connect otherwise. invalidateOptionsMenu from the
     * disconnected observer runs this again.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(ResourceIds.Navigation.tcp_client, menu)
        // 绑定显示/隐藏菜单
        if (!viewModel.isInited()) {
            menu?.findItem(ResourceIds.Id.menuDisconnect)?.isVisible = false
            menu?.findItem(ResourceIds.Id.menuConnect)?.isVisible = false
        } else if (viewModel.connHolder.isConnected()) {
            menu?.findItem(ResourceIds.Id.menuDisconnect)?.isVisible = true
            menu?.findItem(ResourceIds.Id.menuConnect)?.isVisible = false
        } else {
            menu?.findItem(ResourceIds.Id.menuDisconnect)?.isVisible = false
            menu?.findItem(ResourceIds.Id.menuConnect)?.isVisible = true
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            ResourceIds.Id.menuDisconnect -> {
                viewModel.connHolder.disconnect()
            }
            ResourceIds.Id.menuConnect -> {
                viewModel.connHolder.connect()
            }
            ResourceIds.Id.menuMore -> {
                showBottomSheet()
            }
            // Toolbar home shares handleBackPressed with the system back callback.
            android.R.id.home -> {
                handleBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Any pending ad is destroyed and the EventBus subscription is dropped before teardown;
     * settings are saved through the view model last.
     */
    override fun onDestroy() {
        ad?.destroy()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        viewModel.saveSettings()
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onWriteEvent(data: WriteData) {
        viewModel.connHolder.write(data) {
            ToastUtils.show(if (it) ResourceIds.Strings.send_success else ResourceIds.Strings.send_failed)
        }
    }

    @Suppress("SameParameterValue")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ActionEvent) {
        when (event.action) {
            "cn.wandersnail.universaldebugging.ACTION_FILL_DATA_TO_WRITE_BOX" -> {
                val bundle = event.data as Bundle
                val encoding = bundle.getString("encoding", "")
                val data = bundle.getString("value", "")
                fillDataToWriteInputBox(encoding, data)
            }
        }
    }

    /**
     * Does nothing unless both values are non-empty. The encoding is set first so that the
     * matching box, hex or text, receives the data. The cursor move is posted 100 ms later, when
     * the new text is expected to be in the box.
     */
    private fun fillDataToWriteInputBox(encoding: String, data: String) {
        if (encoding.isNotEmpty() && data.isNotEmpty()) {
            viewModel.connHolder.writeEncoding.value = encoding
            if (encoding == "hex") {
                viewModel.connHolder.hexContent.value = data
                binding.etHexValue.postDelayed({
                    // 光标设置到末尾
                    binding.etHexValue.setSelection(binding.etHexValue.length())
                }, 100)
            } else {
                viewModel.connHolder.asciiContent.value = data
                binding.etAsciiValue.postDelayed({
                    // 光标设置到末尾
                    binding.etAsciiValue.setSelection(binding.etAsciiValue.length())
                }, 100)
            }
        }
    }

    /**
     * Presses are dropped while canBack is false. When connected, a non-cancelable prompt appears:
     * the negative button keeps the connection but still closes the screen, and the positive one
     * disconnects before closing.
     */
    private fun handleBackPressed() {
        if (!canBack) {
            return
        }
        if (viewModel.connHolder.isConnected()) {
            DefaultAlertDialog(this)
                .setMessage("是否断开连接？")
                .setNegativeButton("保持") { finish() }
                .setPositiveButton("断开") {
                    viewModel.connHolder.disconnect()
                    finish()
                }
                .setCancelable(false)
                .show()
        } else {
            finish()
        }
    }

    override fun onResume() {
        // Each return to the foreground tries to show an ad that loadAd prepared; showAd returns
        // at once unless one is waiting.
        super.onResume()
        showAd()
    }

    @Suppress("SameParameterValue")
    private fun setEnabled(group: ViewGroup, enabled: Boolean) {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child.id != ResourceIds.Id.chkLoop) {
                child.isEnabled = enabled
                if (child is ViewGroup) {
                    setEnabled(child, enabled)
                }
            }
        }
        if (enabled) {
            binding.ivFastSend.setColorFilter(QMUIResHelper.getAttrColor(this, R.attr.colorPrimary))
        } else {
            binding.ivFastSend.clearColorFilter()
        }
    }

    /**
     * 展示选择编码的对话框
     *
     * @param isShowEncoding 是否是显示编码
     */
    private fun showSelectEncodingDialog(isShowEncoding: Boolean) {
        // The old value is read before the dialog opens so changeWriteEditText can convert from
        // it. It must already be set, or the assertion throws.
        val data = if (isShowEncoding) viewModel.connHolder.showEncoding else viewModel.connHolder.writeEncoding
        val oldValue = data.value!!
        Utils.showSelectEncodingDialog(this, oldValue) {
            if (isShowEncoding) {
                viewModel.connHolder.showEncoding.value = it
            } else {
                // 写入编码更改后，要更新输入框的内容
                viewModel.connHolder.writeEncoding.value = it
                changeWriteEditText(oldValue, it)
            }
        }
    }

    /**
     * Converts pending input when the write encoding changes. Going to hex encodes the text with
     * the old charset, so "AB" in UTF-8 becomes the bytes 0x41 0x42 written with no separator.
     * Leaving hex strips spaces, requires only hex digits and decodes with the new charset. A
     * switch between two text encodings leaves asciiContent as it is, and input that is not hex
     * leaves the text box unchanged.
     */
    private fun changeWriteEditText(oldValue: String, newValue: String) {
        if (oldValue != newValue) {
            // 从文本转到十六进制
            if (newValue == "hex") {
                if (!viewModel.connHolder.asciiContent.value.isNullOrEmpty()) {
                    val content = viewModel.connHolder.asciiContent.value!!
                    // 字节数组转十六进制字符串
                    val hex = StringUtils.toHex(content.toByteArray(Charset.forName(oldValue)), "")
                    viewModel.connHolder.hexContent.value = hex
                    binding.etHexValue.postDelayed({
                        // 光标设置到末尾
                        binding.etHexValue.setSelection(binding.etHexValue.length())
                    }, 100)
                }
            } else if (oldValue == "hex") {  // 从十六进制转到文本
                val content = viewModel.connHolder.hexContent.value ?: ""
                content.replace(" ", "").let {
                    if (it.isNotEmpty() && it.matches(Regex("[0-9a-fA-F]+"))) {
                        val bytes = StringUtils.toByteArray(it, "")
                        viewModel.connHolder.asciiContent.value = String(bytes, Charset.forName(newValue))
                        binding.etAsciiValue.postDelayed({
                            // 光标设置到末尾
                            binding.etAsciiValue.setSelection(binding.etAsciiValue.length())
                        }, 100)
                    }
                }
            }
        }
    }

    /**
     * Connection-only items are added first and only while connected; share and export are always
     * offered. Each tag equals its label except the pause item. Its label flips between resume and
     * pause, but its tag stays fixed so that one branch toggles the flag.
     */
    private fun showBottomSheet() {
        val builder = QMUIBottomSheet.BottomListSheetBuilder(this)
        if (viewModel.connHolder.isConnected()) {
            val pauseText = if (viewModel.connHolder.pause) "继续打印" else "暂停打印"
            builder.addItem(pauseText, "暂停打印")
            builder.addItem("清空日志", "清空日志")
            builder.addItem(getString(ResourceIds.Strings.clear_count), getString(ResourceIds.Strings.clear_count))
            builder.addItem("发送文件", "发送文件")
        }
        builder.addItem("分享日志", "分享日志")
            .addItem("导出日志", "导出日志")
            .setOnSheetItemClickListener { dialog, _, _, tag ->
                dialog.dismiss()
                when (tag) {
                    "暂停打印" -> {
                        viewModel.connHolder.pause = !viewModel.connHolder.pause
                    }
                    "清空日志" -> {
                        viewModel.connHolder.clearLogs()
                    }
                    getString(ResourceIds.Strings.clear_count) -> {
                        viewModel.connHolder.clearCount()
                    }
                    "导出日志" -> {
                        exportLogOrShare(false)
                    }
                    "分享日志" -> {
                        exportLogOrShare(true)
                    }
                    "发送文件" -> {
                        // Connection state is checked again at click time, because it can change
                        // after the sheet was built.
                        if (!viewModel.connHolder.isConnected()) {
                            ToastUtils.show("请先建立连接")
                        } else {
                            val intent = Intent(this, SendFileActivity::class.java)
                            intent.putExtra("net_connection", viewModel.connection)
                            Utils.startActivity(this@TcpClientActivity, intent)
                        }
                    }
                }
            }.build().show()
    }

    /**
     * Nothing happens with an empty log, since hasLog shows a toast. The ad starts loading before
     * the timestamp question. Export then shows it right away, while share leaves it for the next
     * onResume.
     */
    private fun exportLogOrShare(share: Boolean) {
        if (hasLog()) {
            loadAd()
            Utils.checkNetAndWarn(this) {
                alertTimeStamp {
                    if (share) {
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
     * 询问日志是否保留时间戳
     */
    private fun alertTimeStamp(callback: (Boolean) -> Unit) {
        // Not cancelable, so the callback always runs with one of the two answers.
        DefaultAlertDialog(this)
            .setMessage("日志是否保留时间戳？")
            .setNegativeButton("去掉") { callback(false) }
            .setPositiveButton("保留") { callback(true) }
            .setCancelable(false)
            .show()
    }

    /**
     * Writes a snapshot of logList into cacheDir on the shared executor, then shares it on the UI
     * thread. A file with the same timestamped name is removed first, and a write error deletes
     * the partial file, so the file's existence alone decides between sharing and the failure
     * toast.
     */
    private fun shareLog(time: Boolean) {
        loadDialog.show()
        MyApp.instance.executor.execute {
            val curDateTime = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(System.currentTimeMillis())
            val file = File(cacheDir, "${AppInfoUtil.getAppName()}_tcp_client_realtime_log_${curDateTime}.txt")
            if (file.exists()) {
                file.delete()
            }
            try {
                BufferedOutputStream(file.outputStream()).use { outputStream ->
                    val list = ArrayList(viewModel.connHolder.logList)
                    for (log in list) {
                        val prefix = SimpleDateFormat(
                            "HH:mm:ss.SSS",
                            Locale.ENGLISH
                        ).format(log.time) + ">"
                        // With time true, each line is prefixed by its HH:mm:ss.SSS time and ">",
                        // then a space.
                        val content = if (time) "$prefix ${log.content}\n" else "${log.content}\n"
                        // Lines are written as UTF-8, the default charset of Kotlin's toByteArray.
                        outputStream.write(content.toByteArray())
                    }
                }
            } catch (e: Exception) {
                file.delete()
            }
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
     * The output stream is opened on the UI thread, so failing to open it lands in the outer catch
     * with a no-permission toast. Writing then happens on the executor, and ref carries the
     * outcome back to the UI callback.
     */
    private fun exportLog(time: Boolean) {
        loadDialog.show()
        val fileName = "tcp_client_realtime_log_${SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(System.currentTimeMillis())}.txt"
        try {
            val outputStream = Utils.openFileOutputStream(this, "日志/TCP", fileName)
            // The success flag shared by the worker and the UI callback. It stays false if any
            // write or the close throws.
            val ref = Ref.BooleanRef()
            MyApp.instance.executor.execute {
                try {
                    val stream = BufferedOutputStream(outputStream)
                    val list = ArrayList(viewModel.connHolder.logList)
                    for (log in list) {
                        val prefix = SimpleDateFormat(
                            "HH:mm:ss.SSS",
                            Locale.ENGLISH
                        ).format(log.time) + ">"
                        val content = if (time) "$prefix ${log.content}\n" else "${log.content}\n"
                        stream.write(content.toByteArray())
                    }
                    stream.close()
                    ref.element = true
                } catch (e: Exception) {
                    // On failure only the underlying stream is closed, and any error from that
                    // close is ignored.
                    runCatching { outputStream?.close() }
                }
                runOnUiThread {
                    loadDialog.dismiss()
                    if (ref.element) {
                        DefaultAlertDialog(this@TcpClientActivity)
                            .setTitle("导出成功")
                            .setMessage("文件已导出到：${Environment.DIRECTORY_DOWNLOADS}/${AppInfoUtil.getAppName()}/日志/TCP/$fileName")
                            .setPositiveButton(ResourceIds.Strings.ok, null)
                            .show()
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
     * Shows the no_log toast and returns false when logList is empty.
     */
    private fun hasLog(): Boolean {
        if (viewModel.connHolder.logList.isEmpty()) {
            ToastUtils.show(ResourceIds.Strings.no_log)
            return false
        }
        return true
    }

    /**
     * Builds the context around a pressed row, up to three lines either side, clamped to the list
     * bounds. Example: position 1 in a 10-line list gives rows 0 to 4. The first text carries
     * timestamps and the second only the line contents.
     */
    private fun showSelectDialog(position: Int) {
        val list = ArrayList<RealtimeLogListAdapter.Item>(viewModel.connHolder.logList)
        var min = position - 3
        if (min < 0) {
            min = 0
        }
        var max = position + 3
        if (max >= list.size) {
            max = list.size - 1
        }
        val hex = StringBuilder()
        val ascii = StringBuilder()
        for (i in min..max) {
            list[i].also {
                hex.append(SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH).format(it.time) + "> " + it.content + "\n")
                ascii.append(it.content + "\n")
            }
        }
        list.clear()
        val strHex = hex.toString()
        val strAscii = ascii.toString()
        selectableTextDialog.show(strHex, strAscii)
    }

    private fun showLoopLimitDialog() {
        // The 5 passed here is the same minimum interval checked in the loopWrite observer.
        DefaultAlertDialog(this).setMessage(getString(ResourceIds.Strings.loop_at_least_delay_pattern, 5))
            .setPositiveButton(ResourceIds.Strings.ok, null)
            .show()
    }

    /**
     * Preloads at most one ad. It returns when ads are disallowed, an ad is already ready or a
     * load is running. Otherwise any stale ad is destroyed and a coin flip may choose a
     * full-screen video, allowed only if the last one showed more than 10 minutes ago. If video is
     * not chosen or is too recent, an interstitial is tried under its own 10-minute limit.
     */
    private fun loadAd() {
        // 广告已就绪或正在加载时，不再加载广告
        if (!MyApp.instance.canShowAd() || (ad != null && ad!!.isReady) || loadingAd) return
        ad?.destroy()
        ad = null
        // 1/2的概率开启全屏视频广告
        val fullVideo = Random().nextBoolean()
        val mmkv = MyApp.mmkv
        val fullVideoAdShowingMillis = mmkv.decodeLong("full_video_ad_showing_millis")
        // 10 * 60 * 1000 is ten minutes in milliseconds. Example: a video shown 9 minutes ago
        // blocks this branch even when the flip chose video.
        if (System.currentTimeMillis() - fullVideoAdShowingMillis > 10 * 60 * 1000 && fullVideo) {
            // 全屏视频广告每10分钟最多展示一次
            val option = FullVideoAdOption()
            option.loadingMask = LoadingDialog(this)
            // Load only: onCreate stores the ad and marks it waiting, and showAd displays it
            // later.
            option.isLoadOnly = true
            option.listener = object : SimpleAdListener() {
                override fun onCreate(ad: IAd) {
                    this@TcpClientActivity.ad = ad
                    waitingShowAd = true
                }

                override fun onLoadFail(ad: IAd?) {
                    ad?.destroy()
                    canBack = true
                    this@TcpClientActivity.ad = null
                    waitingShowAd = false
                    loadingAd = false
                }

                override fun onShow(ad: IAd) {
                    canBack = true
                    loadDialog.dismiss()
                    // The time is stored only when the ad actually appears, which starts the next
                    // 10-minute window.
                    mmkv.encode("full_video_ad_showing_millis", System.currentTimeMillis())
                }

                override fun onRenderSuccess(ad: IAd) {
                    loadingAd = false
                }

                override fun onRenderFail(ad: IAd) {
                    loadingAd = false
                    loadDialog.dismiss()
                }

                override fun onClose(ad: IAd) {
                    // Closing releases the ad, dismisses the dialog and restores back navigation.
                    ad.destroy()
                    loadDialog.dismiss()
                    canBack = true
                    this@TcpClientActivity.ad = null
                }
            }
            loadingAd = true
            AdHelper.showFullVideo(this, option)
            return
        }
        // Reached when video was not chosen or was shown within the last 10 minutes.
        val insAdShowingMillis = mmkv.decodeLong("inst_ad_showing_millis")
        // 插屏广告只考虑每10分钟展示一次
        if (System.currentTimeMillis() - insAdShowingMillis > 10 * 60 * 1000) {
            val option = InterstitialAdOption()
            option.isLoadOnly = true
            option.listener = object : SimpleAdListener() {
                override fun onCreate(ad: IAd) {
                    this@TcpClientActivity.ad = ad
                    waitingShowAd = true
                }

                override fun onLoadFail(ad: IAd?) {
                    canBack = true
                    this@TcpClientActivity.ad = null
                    waitingShowAd = false
                    loadingAd = false
                }

                override fun onShow(ad: IAd) {
                    canBack = true
                    loadDialog.dismiss()
                    // As with video, only an ad that actually appears starts the interstitial's
                    // 10-minute window.
                    mmkv.encode("inst_ad_showing_millis", System.currentTimeMillis())
                }

                override fun onRenderSuccess(ad: IAd) {
                    loadingAd = false
                }

                override fun onRenderFail(ad: IAd) {
                    loadingAd = false
                    loadDialog.dismiss()
                }

                override fun onClose(ad: IAd) {
                    ad.destroy()
                    loadDialog.dismiss()
                    canBack = true
                    this@TcpClientActivity.ad = null
                }
            }
            loadingAd = true
            AdHelper.showInterstitial(this, option)
        }
    }

    /**
     * Shows a waiting ad once. It clears waitingShowAd, blocks back and shows the loading dialog.
     * A ready ad shows at once; otherwise a worker polls and shows it on the UI thread if it
     * became ready in time.
     */
    private fun showAd() {
        if (!waitingShowAd || ad == null) return
        waitingShowAd = false
        canBack = false
        loadDialog.show()
        if (ad!!.isReady) {
            ad!!.show()
        } else {
            MyApp.instance.executor.execute {
                // 最多等待3秒，直到广告就绪
                val time = System.currentTimeMillis()
                // Polls every 50 ms for up to 3 s. Example: an ad that becomes ready at 420 ms is
                // seen at the check near 450 ms.
                while (System.currentTimeMillis() - time < 3000) {
                    if (ad?.isReady == true) break
                    Thread.sleep(50)
                }
                runOnUiThread {
                    if (ad?.isReady == true) {
                        ad!!.show()
                    }
                }
            }
        }
        // Whatever the ad does, back is re-enabled and the dialog dismissed after 3 s, so neither
        // stays stuck if the ad never shows.
        binding.appBar.postDelayed({
            canBack = true
            loadDialog.dismiss()
        }, 3000)
    }
}
