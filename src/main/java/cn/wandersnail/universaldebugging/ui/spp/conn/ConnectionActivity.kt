/*
 * Drives the screen for one SPP Bluetooth connection. It shows a live log list, a write box with
 * encoding switching, and connect and disconnect menu items, and it can export or share the log.
 * All state lives in a ConnectionPage fetched by device address in onCreate; the activity mostly
 * observes that page's LiveData and events and pushes changes back into it. The activity also
 * registers as RealtimeLogHelper provider 1 and listens on EventBus for fill-box and write
 * requests. An ad is loaded load-only by loadAd and displayed later by showAd, with both steps
 * sharing the ad, waitingShowAd, loadingAd and canBack fields.
 */
package cn.wandersnail.universaldebugging.ui.spp.conn

import android.Manifest
import android.content.Intent
import android.os.Build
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
import androidx.core.view.postDelayed
import cn.wandersnail.bluetooth.BTManager
import cn.wandersnail.commons.base.AppHolder
import cn.wandersnail.commons.util.ShareUtils
import cn.wandersnail.commons.util.StringUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.commons.util.TimeIntervalUtils
import cn.wandersnail.internal.entity.EventObserver
import cn.wandersnail.internal.uicommon.privacy.WithExplanationPermissionRequester
import cn.wandersnail.internal.utils.AppInfoUtil
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.base.ViewBindingActivity
import cn.wandersnail.universaldebugging.databinding.SppConnectionActivityBinding
import cn.wandersnail.universaldebugging.entity.ActionEvent
import cn.wandersnail.universaldebugging.entity.SppDevice
import cn.wandersnail.universaldebugging.entity.WriteData
import cn.wandersnail.universaldebugging.helper.AdHelper
import cn.wandersnail.universaldebugging.helper.RealtimeLogHelper
import cn.wandersnail.universaldebugging.ui.BluetoothConnectionExitAlertDialog
import cn.wandersnail.universaldebugging.ui.adapter.RealtimeLogListAdapter
import cn.wandersnail.universaldebugging.ui.dialog.LoadingDialog
import cn.wandersnail.universaldebugging.ui.dialog.SelectableTextDialog
import cn.wandersnail.universaldebugging.ui.fast.FastSendActivity
import cn.wandersnail.universaldebugging.ui.history.WriteHistoryActivity
import cn.wandersnail.universaldebugging.ui.realtime.FullScreenLogActivity
import cn.wandersnail.universaldebugging.ui.spp.device.SppDevicesActivity
import cn.wandersnail.universaldebugging.ui.spp.file.SendFileActivity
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
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Random
import java.util.UUID

/**
 * Registered with RealtimeLogHelper under key 1, the same value passed as the "type" extra to the
 * full-screen log, history and fast-send screens; the Provider overrides below forward straight to
 * the page, so those screens see the same logs and pause flag.
 */
class ConnectionActivity : ViewBindingActivity<SppConnectionActivityBinding>(), RealtimeLogHelper.Provider {
    /**
     * Created lazily; its result callback is attached later in onCreate, which is still before the
     * user can press the explanation dialog's grant button that triggers a request.
     */
    private val permissionsRequester by lazy {
        WithExplanationPermissionRequester(this)
    }
    /**
     * Its negative button only finishes the screen, leaving the connection open, while the
     * positive button disconnects the device first and then finishes.
     */
    private val exitAlertDialog by lazy {
        BluetoothConnectionExitAlertDialog(this)
    }
    private val selectableTextDialog by lazy {
        SelectableTextDialog(this)
    }
    /**
     * Shared loading indicator used by log export, log sharing and ad display; each of those paths
     * dismisses it on its own completion.
     */
    private val loadDialog: QMUITipDialog by lazy {
        QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).create(false)
    }
    private var canBack = true //广告显示期间禁止返回
    /**
     * Assigned in onCreate; callbacks that can run before that (menu creation, resume, pause)
     * check isInitialized first.
     */
    private lateinit var page: ConnectionPage
    /**
     * Ad produced by the last load; set in the listeners' onCreate and reset to null on close or
     * load failure.
     */
    private var ad: IAd? = null
    /**
     * Set when a load-only ad is created, and consumed (reset to false) by showAd, so each loaded
     * ad is displayed at most once.
     */
    private var waitingShowAd = false
    /**
     * Stops loadAd from starting a second load; cleared on render success, render failure or load
     * failure.
     */
    private var loadingAd = false

    override fun getViewBindingClass(): Class<SppConnectionActivityBinding> = SppConnectionActivityBinding::class.java

    override fun getLogs(): List<RealtimeLogListAdapter.Item> {
        return page.logs
    }

    override fun isPause(): Boolean {
        return page.pause
    }

    override fun showTimestamp(): Boolean {
        // A not-yet-set LiveData value counts as timestamps hidden.
        return page.showTimestamp.value ?: false
    }

    override fun setPause(pause: Boolean) {
        page.pause = pause
    }

    override fun clear() {
        page.clearLogs()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the display awake while this screen is visible so a running session is not
        // interrupted by screen timeout.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Both extras are required; the non-null assertions throw if the caller omits either one.
        val device = intent.getParcelableExtra<SppDevice>("device")!!
        val uuidStr = intent.getStringExtra("uuid_string")!!
        // EventBus throws if the same subscriber registers twice, hence the guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        RealtimeLogHelper.setProvider(1, this)
        binding.lifecycleOwner = this
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        window.statusBarColor = QMUIResHelper.getAttrColor(this, R.attr.colorPrimary)
        onBackPressedDispatcher.addCallback { handleBackPressed() }
        title = device.name
        binding.toolbar.subtitle = device.address
        binding.toolbar.setSubtitleTextAppearance(this, ResourceIds.Style.Toolbar_SubTitleText)
        // The page is looked up by device address, and the parcelled device and the parsed service
        // UUID are then pushed into it before binding.
        page = ConnectionPageHolder.getPage(device.address)
        page.device = device
        page.serviceUuid = UUID.fromString(uuidStr)
        binding.page = page
        val countParams = binding.layoutCount.layoutParams as ConstraintLayout.LayoutParams
        // Measuring with unspecified specs yields the panel's natural height, which becomes the
        // fully-open top margin of the count row.
        binding.layoutReceiveSetting.measure(0, 0)
        val maxHeight = binding.layoutReceiveSetting.measuredHeight
        page.showReceiveSetting.observe(this) {
            val margin = countParams.topMargin
            // Skips when the margin is already at the target, and the inner check skips when it
            // sits between 0 and maxHeight (an animation in progress). With maxHeight 120, showing
            // animates 0 to 120, and a toggle arriving at margin 60 is ignored.
            if (!(it && margin == maxHeight || !it && margin == 0)) {
                if (margin == 0 || margin == maxHeight) {
                    Utils.startAnimator(margin, if (it) maxHeight else 0) {
                        countParams.topMargin = it
                        binding.layoutCount.layoutParams = countParams
                    }
                }
            }
        }
        // The write-settings panel slides with a negative bottom margin: -height means hidden
        // below the edge and 0 means fully shown, using the same skip rules as the receive panel
        // above.
        val writeSettingsParams = binding.layoutWriteSettings.layoutParams as RelativeLayout.LayoutParams
        binding.layoutWriteSettings.measure(0, 0)
        val height = binding.layoutWriteSettings.measuredHeight
        page.showWriteSetting.observe(this) {
            val margin = writeSettingsParams.bottomMargin
            if (!(it && margin == 0 || !it && margin == -height)) {
                if (margin == 0 || margin == -height) {
                    Utils.startAnimator(margin, if (it) 0 else -height) {
                        writeSettingsParams.bottomMargin = it
                        binding.layoutWriteSettings.layoutParams = writeSettingsParams
                    }
                }
            }
        }
        // Menu visibility depends on connection state, so each state change rebuilds the menu via
        // onCreateOptionsMenu.
        page.state.observe(this) {
            if (!isDestroyed && !isFinishing) {
                invalidateOptionsMenu()
            }
        }
        binding.tvShowEncoding.setOnClickListener { showSelectEncodingDialog(true) }
        binding.tvWriteEncoding.setOnClickListener { showSelectEncodingDialog(false) }
        val adapter = RealtimeLogListAdapter(this)
        binding.listView.adapter = adapter
        // Opens a dialog with the pressed entry and up to three neighbours on each side; returning
        // true consumes the long press.
        binding.listView.setOnItemLongClickListener { _, _, position, _ ->
            showSelectDialog(position)
            true
        }
        // Rebuilds the adapter from the full page log list on every change instead of applying
        // deltas.
        page.onDataSetChangeEvent.observe(this, EventObserver {
            if (!isDestroyed && !isFinishing) {
                val oldCount = adapter.count
                adapter.clear(false)
                val logs = page.logs
                adapter.addAll(logs)
                //有新数据接收时才滚动
                if (page.autoScroll.value == true && oldCount != logs.size) { //自动滚动
                    // Scrolls to the last row that existed before the update, and only when the
                    // count changed. Example: 10 rows before and 13 after selects index 9.
                    binding.listView.setSelection(oldCount - 1)
                }
            }
        })
        page.loopWrite.observe(this) {
            val delayText = page.writeDelay.value
            // An empty delay text counts as 0 ms, so switching on loop writing with no delay
            // entered is rejected.
            val delay = if (delayText.isNullOrEmpty()) 0 else delayText.toLong()
            // Loop writing needs a delay of at least 5 ms: with "3" the limit dialog appears and
            // the switch is forced back off. Turning the loop off clears the page's pending write
            // queue.
            if (it && delay < 5) {
                showLoopLimitDialog()
                page.loopWrite.setValue(false)
            } else if (!it) {
                page.clearQueue()
            }
        }
        page.showTimestamp.observe(this) {
            adapter.showTimestamp = it
        }
        // The page reports malformed input and loop-limit violations as one-shot events; the
        // activity only turns them into a toast or a dialog.
        page.onInputFormatErrorEvent.observe(this, EventObserver { ToastUtils.show(ResourceIds.Strings.error_format) })
        page.onLoopLimitEvent.observe(this, EventObserver { showLoopLimitDialog() })
        exitAlertDialog.setNegativeClickListener { finish() }
        exitAlertDialog.setPositiveClickListener {
            BTManager.getInstance().disconnect(device.address)
            finish()
        }
        binding.ivFullScreen.setOnClickListener {
            val intent = Intent(this, FullScreenLogActivity::class.java)
            intent.putExtra("type", 1)
            Utils.startActivity(this, intent)
        }
        binding.ivHistory.setOnClickListener {
            // History and fast-send both pass through Utils.checkNetAndWarn before opening, and
            // the lambda runs only when that call invokes it.
            Utils.checkNetAndWarn(this) {
                val intent = Intent(this, WriteHistoryActivity::class.java)
                intent.putExtra("type", 1)
                Utils.startActivity(this, intent)
            }
        }
        binding.ivFastSend.setOnClickListener {
            Utils.checkNetAndWarn(this) {
                val intent = Intent(this, FastSendActivity::class.java)
                intent.putExtra("type", 1)
                Utils.startActivity(this, intent)
            }
        }
        // Enables or disables the whole write-settings panel to match writability and refreshes
        // the menu so it matches.
        page.canWrite.observe(this) {
            if (!isDestroyed && !isFinishing) {
                setEnabled(binding.layoutWriteSettings, it)
                invalidateOptionsMenu() //刷新菜单显示状态
            }
        }
        // On API 31 and up, BLUETOOTH_CONNECT is a runtime permission; without it no connection is
        // attempted here. If the user denied it within the last 5 days only a toast is shown,
        // otherwise an explanation dialog offers to request it.
        if (Build.VERSION.SDK_INT >= 31 && !permissionsRequester.hasPermissions(mutableListOf(Manifest.permission.BLUETOOTH_CONNECT))) {
            val millis = MyApp.getMMKV().decodeLong("deny_connect_permission_time")
            if (TimeIntervalUtils.isWithinDays(5, System.currentTimeMillis(), millis)) {
                ToastUtils.show("APP未获得蓝牙连接权限，无法与设备建立连接")
            } else {
                permissionsRequester.explanationDialog.setExplanation("蓝牙连接权限是与蓝牙设备建立连接的必需权限")
                DefaultAlertDialog(this)
                    .setTitle("权限申请")
                    .setMessage("蓝牙连接权限是与蓝牙设备建立连接的必需权限，应用需要先获取此权限，请授权")
                    .setNegativeButton(ResourceIds.Strings.deny) {
                        // Recording the denial time starts the 5-day window during which the
                        // dialog is not shown again.
                        MyApp.getMMKV().encode("deny_connect_permission_time", System.currentTimeMillis())
                    }
                    .setPositiveButton("立即授权") {
                        permissionsRequester.checkAndRequest(mutableListOf(Manifest.permission.BLUETOOTH_CONNECT))
                    }
                    .setCancelable(false)
                    .show()
            }
        } else {
            page.connect()
        }
        // When the returned list contains BLUETOOTH_CONNECT the denial time is stored; otherwise
        // the permission is treated as granted and the connection is started.
        permissionsRequester.setCallback { permissions ->
            if (Build.VERSION.SDK_INT >= 31) {
                if (permissions.contains(Manifest.permission.BLUETOOTH_CONNECT)) {
                    MyApp.getMMKV().encode("deny_connect_permission_time", System.currentTimeMillis())
                } else {
                    page.connect()
                }
            }
        }
        //通知设备列表页加载广告
        val activity = AppHolder.getInstance().getActivity(SppDevicesActivity::class.java.name)
        // The lookup is by class name, so a non-null result is cast straight to the device list
        // activity.
        if (activity != null) {
            (activity as SppDevicesActivity).loadAd()
        }
    }

    /**
     * Runs again whenever invalidateOptionsMenu is called from the state and canWrite observers,
     * swapping connect and disconnect so exactly one of them is visible.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(ResourceIds.Navigation.spp_connection, menu)
        //page可能尚未初始化
        if (this::page.isInitialized) {
            if (page.isDisconnected) {
                menu?.findItem(ResourceIds.Id.menuDisconnect)?.isVisible = false
                menu?.findItem(ResourceIds.Id.menuConnect)?.isVisible = true
            } else {
                menu?.findItem(ResourceIds.Id.menuDisconnect)?.isVisible = true
                menu?.findItem(ResourceIds.Id.menuConnect)?.isVisible = false
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Releases the ad, drops provider key 1 and unregisters from EventBus; the page is not
     * disconnected here.
     */
    override fun onDestroy() {
        ad?.destroy()
        RealtimeLogHelper.remove(1)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Delivered on the main thread because it writes LiveData and moves EditText cursors.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ActionEvent) {
        if (event.action == "cn.wandersnail.universaldebugging.ACTION_FILL_DATA_TO_WRITE_BOX") {
            // The event payload must be a Bundle; missing keys default to empty strings, which
            // makes the fill below a no-op.
            val data = event.data as Bundle
            val encoding = data.getString("encoding", "")
            val value = data.getString("value", "")
            fillDataToWriteInputBox(encoding, value)
        }
    }

    /**
     * Each branch only reacts; super is still called for every item, including home, which shows
     * the exit dialog rather than finishing directly.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ResourceIds.Id.menuDisconnect) {
            page.disconnect()
        } else if (item.itemId == ResourceIds.Id.menuConnect) {
            page.connect()
        } else if (item.itemId == ResourceIds.Id.menuMore) {
            showBottomSheet()
        } else if (item.itemId == android.R.id.home) {
            handleBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Lets the page resume first, then displays an ad whose load finished while the user was away,
     * if one is waiting.
     */
    override fun onResume() {
        if (this::page.isInitialized) {
            page.onResume()
        }
        super.onResume()
        showAd()
    }

    override fun onPause() {
        if (this::page.isInitialized) {
            page.onPause()
        }
        super.onPause()
    }

    /**
     * 给收到通知的页面填充输入框
     * @param encoding 发送输入框中的数据编码 UTF-8，ASCII，hex ....
     * @param value 要填充到输入框的值
     */
    private fun fillDataToWriteInputBox(encoding: String, value: String) {
        // Does nothing unless both encoding and value are non-empty; "hex" routes the value to the
        // hex box and any other encoding goes to the text box.
        if (encoding.isNotEmpty() && value.isNotEmpty()) {
            page.writeEncoding.value = encoding
            if (encoding == "hex") {
                page.hexContent.setValue(value)
                // The 100 ms delay gives data binding time to put the new text into the EditText
                // before the cursor is moved to its end.
                binding.etHexValue.postDelayed(100) {
                    binding.etHexValue.setSelection(binding.etHexValue.length())
                }
            } else {
                page.asciiContent.value = value
                binding.etAsciiValue.postDelayed(100) {
                    binding.etAsciiValue.setSelection(binding.etAsciiValue.length())
                }
            }
        }
    }

    private fun showSelectEncodingDialog(isShow: Boolean) {
        // isShow picks the display encoding versus the write encoding; the value read before the
        // change is later passed to the converter as the old encoding.
        val encodingEvent = if (isShow) page.showEncoding else page.writeEncoding
        val encoding = encodingEvent.value!!
        Utils.showSelectEncodingDialog(this, encoding) {
            if (isShow) {
                page.showEncoding.value = it
            } else {
                page.writeEncoding.value = it
                changeWriteEditText(encoding, it)
            }
        }
    }

    /**
     * Converts the write box when switching to or from hex. Text to hex encodes with the old
     * charset and joins digits without separators ("AB" in UTF-8 gives "4142"), then returns
     * early. Hex to text strips spaces, requires only hex digits and decodes with the new charset
     * ("41 42" gives "AB"). Switching between two non-hex encodings leaves the content unchanged.
     */
    private fun changeWriteEditText(oldEncoding: String, newEncoding: String) {
        if (oldEncoding != newEncoding) {
            if (newEncoding == "hex") {
                val content = page.asciiContent.value
                if (content?.isNotEmpty() == true) {
                    val data = content.toByteArray(Charset.forName(oldEncoding))
                    page.hexContent.value = StringUtils.toHex(data, "")
                    binding.etHexValue.postDelayed(100) {
                        binding.etHexValue.setSelection(binding.etHexValue.length())
                    }
                    return
                }
            }
            if (oldEncoding == "hex") {
                val content = page.hexContent.value?.replace(" ", "") ?: ""
                if (content.isNotEmpty() && Regex("[0-9a-fA-F]+").matches(content)) {
                    val data = StringUtils.toByteArray(content, "")
                    page.asciiContent.value = String(data, Charset.forName(newEncoding))
                    binding.etAsciiValue.postDelayed(100) {
                        binding.etAsciiValue.setSelection(binding.etAsciiValue.length())
                    }
                }
            }
        }
    }

    private fun showBottomSheet() {
        val builder = QMUIBottomSheet.BottomListSheetBuilder(this)
        // Pause, clear, clear-count and send-file items exist only while connected, and send-file
        // also requires canWrite; share and export are always offered.
        if (page.isConnected) {
            // Both labels use the tag "暂停打印", so the click handler treats either one as a toggle
            // of page.pause.
            builder.addItem(if (page.pause) "继续打印" else "暂停打印", "暂停打印")
            builder.addItem("清空日志", "清空日志")
            builder.addItem(getString(ResourceIds.Strings.clear_count), getString(ResourceIds.Strings.clear_count))
            if (page.canWrite.value!!) {
                builder.addItem("发送文件", "发送文件")
            }
        }
        builder.addItem("分享日志", "分享日志")
        builder.addItem("导出日志", "导出日志")
        builder.setOnSheetItemClickListener { sheet, _, _, tag ->
            sheet.dismiss()
            if (tag == "暂停打印") {
                page.pause = !page.pause
            } else if (tag == "清空日志") {
                page.clearLogs()
            } else if (tag == getString(ResourceIds.Strings.clear_count)) {
                page.clearCount()
            } else if (tag == "导出日志") {
                exportLogOrShare(false)
            } else if (tag == "分享日志") {
                exportLogOrShare(true)
            } else if (tag == "发送文件") {
                val intent = Intent(this, SendFileActivity::class.java)
                intent.putExtra("address", page.device.address)
                Utils.startActivity(this, intent)
            }
        }.build().show()
    }

    /**
     * Runs only when logs exist: it starts an ad load, checks the network and asks about
     * timestamps. Export then calls showAd, which acts only if a load has already produced an ad;
     * share does not show one.
     */
    private fun exportLogOrShare(isShare: Boolean) {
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
     * The output stream is opened on the UI thread, so a failure there reports missing write
     * permission; the writing itself runs on the app executor. The file name carries a 14-digit
     * yyyyMMddHHmmss stamp.
     */
    private fun exportLog(keepTimestamp: Boolean) {
        loadDialog.show()
        val f = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
        val fileName = "spp_realtime_log_${f.format(System.currentTimeMillis())}.txt"
        try {
            @Suppress("DEPRECATION") val outputStream = Utils.openFileOutputStream(this, "日志/SPP", fileName)
            // Set only after every line is written and the stream closed, and read on the UI
            // thread to choose between the success dialog and the failure toast.
            var flag = false
            MyApp.instance.executor.execute {
                try {
                    val stream = BufferedOutputStream(outputStream)
                    page.logs.forEach {
                        // With keepTimestamp, an entry at 09:05:03.007 with content "OK" is
                        // written as "09:05:03.007> OK"; without it, only "OK" and a newline are
                        // written.
                        val timeStr = "${SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH).format(it.time)}>"
                        val str = if (keepTimestamp) "$timeStr ${it.content}\n" else "${it.content}\n"
                        stream.write(str.toByteArray())
                    }
                    stream.close()
                    flag = true
                } catch (e: Exception) {
                    //flag保持false，提示导出失败
                    runCatching { outputStream?.close() }
                }
                runOnUiThread {
                    loadDialog.dismiss()
                    if (flag) {
                        DefaultAlertDialog(this)
                            .setTitle("导出成功")
                            .setMessage("文件已导出到：${Environment.DIRECTORY_DOWNLOADS}/${AppInfoUtil.getAppName()}/日志/SPP/$fileName")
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
     * Builds the file in cacheDir on the executor, replacing any file of the same name. Any
     * failure deletes it, so on the UI thread the file's existence alone decides between sharing
     * and the failure toast.
     */
    private fun shareLog(keepTimestamp: Boolean) {
        loadDialog.show()
        MyApp.instance.executor.execute {
            val f = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
            val name = "${AppInfoUtil.getAppName()}_spp_realtime_log_${f.format(System.currentTimeMillis())}.txt"
            val file = File(cacheDir, name)
            try {
                if (file.exists()) {
                    file.delete()
                }
                val stream = BufferedOutputStream(FileOutputStream(file))
                try {
                    page.logs.forEach {
                        val timeStr = "${SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH).format(it.time)}>"
                        val str = if (keepTimestamp) "$timeStr ${it.content}\n" else "${it.content}\n"
                        stream.write(str.toByteArray())
                    }
                } finally {
                    // Closes the stream even when a write throws, before the outer catch deletes
                    // the partial file.
                    stream.close()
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

    private fun hasLog(): Boolean {
        if (page.logs.isEmpty()) {
            ToastUtils.show(ResourceIds.Strings.no_log)
            return false
        }
        return true
    }

    /**
     * The dialog cannot be cancelled, so the caller's work continues only through one of the two
     * buttons.
     */
    private fun alertTimeStamp(keepTimestamp: (Boolean) -> Unit) {
        DefaultAlertDialog(this)
            .setMessage("日志是否保留时间戳？")
            .setNegativeButton("去掉") { keepTimestamp(false) }
            .setPositiveButton("保留") { keepTimestamp(true) }
            .setCancelable(false)
            .show()
    }

    /**
     * Shows a window of up to 7 entries centred on the pressed one, clamped to the list bounds.
     * Position 10 of 100 gives entries 7 to 13; position 1 of 5 gives 0 to 4. One text carries
     * timestamps for display, the other is raw content for editing.
     */
    private fun showSelectDialog(position: Int) {
        val logs = page.logs
        // Works on a copy, so log changes during the build cannot shift the indices being read.
        val list = logs.toMutableList()
        var start = position - 3
        if (start < 0) {
            start = 0
        }
        var end = position + 3
        if (end >= list.size) {
            end = list.size - 1
        }
        val textBuilder = StringBuilder()
        val editOpenContent = StringBuilder()
        for (i in start..end) {
            val item = list[i]
            val prefix = SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH).format(item.time) + "> "
            textBuilder.append(prefix)
            textBuilder.append(item.content).append("\n")
            editOpenContent.append(item.content).append("\n")
        }
        list.clear()
        selectableTextDialog.show(textBuilder.toString(), editOpenContent.toString())
    }

    private fun showLoopLimitDialog() {
        // The 5 here matches the minimum loop delay enforced in the loopWrite observer.
        DefaultAlertDialog(this)
            .setMessage(getString(ResourceIds.Strings.loop_at_least_delay_pattern, 5))
            .setPositiveButton(ResourceIds.Strings.ok, null)
            .show()
    }

    private fun handleBackPressed() {
        // canBack is false while an ad is being shown, and during that time back presses are
        // ignored.
        if (canBack) {
            exitAlertDialog.show()
        }
    }

    /**
     * With BACKGROUND mode a post from the main thread is delivered on a background thread,
     * keeping the write off the UI. Nothing happens if no connection exists for the address, and
     * each completed write shows a success or failure toast.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onWriteEvent(data: WriteData) {
        BTManager.getInstance().getConnection(page.device.address)?.write(data.encoding, data.value) { _, _, _, success ->
            ToastUtils.show(if (success) ResourceIds.Strings.send_success else ResourceIds.Strings.send_failed)
        }
    }

    /**
     * Only when ads are allowed and no ready ad exists, and no load is running: it drops the old
     * ad, then loads a full-screen video if more than 10 minutes passed since the last one was
     * shown and a coin flip is true. Otherwise it loads an interstitial if that type's own
     * 10-minute cooldown has passed. Example: video shown 4 minutes ago means the interstitial
     * check runs.
     */
    private fun loadAd() {
        if (MyApp.instance.canShowAd()) {
            if (ad != null && ad!!.isReady()) {
                return
            }
            if (!loadingAd) {
                ad?.destroy()
                ad = null
                val random = Random().nextBoolean()
                val map = MyApp.getMMKV()
                val showingMillis = map.decodeLong("full_video_ad_showing_millis")
                // 10 * 60 * 1000 is 600,000 ms.
                if (System.currentTimeMillis() - showingMillis > 10 * 60 * 1000L && random) {
                    val option = FullVideoAdOption()
                    option.loadingMask = LoadingDialog(this)
                    // Load-only mode defers display to showAd, which uses the waitingShowAd flag
                    // set in onCreate below.
                    option.setLoadOnly(true)
                    option.listener = object : SimpleAdListener() {

                        override fun onCreate(ad: IAd) {
                            this@ConnectionActivity.ad = ad
                            waitingShowAd = true
                        }

                        override fun onRenderSuccess(ad: IAd) {
                            loadingAd = false
                        }

                        override fun onShow(ad: IAd) {
                            canBack = true
                            loadDialog.dismiss()
                            // Storing the show time starts the 10-minute cooldown for this ad
                            // type.
                            map.encode("full_video_ad_showing_millis", System.currentTimeMillis())
                        }

                        override fun onRenderFail(ad: IAd) {
                            loadDialog.dismiss()
                            loadingAd = false
                        }

                        // Re-enables back and clears the field so the next loadAd starts a fresh
                        // load.
                        override fun onClose(ad: IAd) {
                            ad.destroy()
                            loadDialog.dismiss()
                            canBack = true
                            this@ConnectionActivity.ad = null
                        }

                        // Resets every ad field so a later loadAd can try again.
                        override fun onLoadFail(ad: IAd?) {
                            ad?.destroy()
                            canBack = true
                            this@ConnectionActivity.ad = null
                            waitingShowAd = false
                            loadingAd = false
                        }
                    }
                    loadingAd = true
                    AdHelper.showFullVideo(this, option)
                    return
                }
                // Reached when the full-screen video was skipped by cooldown or by the coin flip.
                val showingMillisInst = map.decodeLong("inst_ad_showing_millis")
                if (System.currentTimeMillis() - showingMillisInst > 10 * 60 * 1000L) {
                    val option = InterstitialAdOption()
                    option.setLoadOnly(true)
                    option.listener = object : SimpleAdListener() {

                        override fun onCreate(ad: IAd) {
                            this@ConnectionActivity.ad = ad
                            waitingShowAd = true
                        }

                        override fun onRenderSuccess(ad: IAd) {
                            loadingAd = false
                        }

                        override fun onShow(ad: IAd) {
                            canBack = true
                            loadDialog.dismiss()
                            map.encode("inst_ad_showing_millis", System.currentTimeMillis())
                        }

                        override fun onRenderFail(ad: IAd) {
                            loadDialog.dismiss()
                            loadingAd = false
                        }

                        override fun onClose(ad: IAd) {
                            ad.destroy()
                            loadDialog.dismiss()
                            canBack = true
                            this@ConnectionActivity.ad = null
                        }

                        override fun onLoadFail(ad: IAd?) {
                            ad?.destroy()
                            canBack = true
                            this@ConnectionActivity.ad = null
                            waitingShowAd = false
                            loadingAd = false
                        }
                    }
                    loadingAd = true
                    AdHelper.showInterstitial(this, option)
                }
            }
        }
    }

    /**
     * Consumes the waiting flag, blocks back and shows the loading indicator. A ready ad is shown
     * at once; otherwise the executor polls every 50 ms for up to 3000 ms (about 60 checks) and
     * shows the ad on the UI thread if it became ready. Independently, after 3000 ms back is
     * re-enabled and the indicator dismissed.
     */
    private fun showAd() {
        if (waitingShowAd && ad != null) {
            waitingShowAd = false
            canBack = false
            loadDialog.show()
            if (ad != null && ad!!.isReady()) {
                ad!!.show()
            } else {
                //最多等待3秒广告就绪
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
            binding.toolbar.postDelayed(3000) {
                canBack = true
                loadDialog.dismiss()
            }
        }
    }

    /**
     * Recursively enables or disables every descendant except the chkLoop view, whose own children
     * are also left alone because recursion never enters it.
     */
    private fun setEnabled(view: ViewGroup, enabled: Boolean) {
        for (i in 0 until view.childCount) {
            val innerView = view.getChildAt(i)
            if (innerView.id != ResourceIds.Id.chkLoop) {
                innerView.isEnabled = enabled
                if (innerView is ViewGroup) {
                    setEnabled(innerView, enabled)
                }
            }
        }
        // The history and fast-send icons get the primary-color tint when writing is enabled and
        // lose it when disabled.
        if (enabled) {
            binding.ivHistory.setColorFilter(QMUIResHelper.getAttrColor(this, R.attr.colorPrimary))
            binding.ivFastSend.setColorFilter(QMUIResHelper.getAttrColor(this, R.attr.colorPrimary))
        } else {
            binding.ivHistory.clearColorFilter()
            binding.ivFastSend.clearColorFilter()
        }
    }

}
