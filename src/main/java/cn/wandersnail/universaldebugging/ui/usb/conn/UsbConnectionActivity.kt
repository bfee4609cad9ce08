/*
 * Runs a debugging screen for one USB serial port. It reads the device id and port index from the
 * launch intent and hands them to UsbConnectionViewModel. It then renders that view model's live
 * data (log list, connection state, write panel state) and passes user actions such as connect,
 * RTS/DTR toggles and writes back to it. A broadcast receiver turns USB permission results and
 * attach/detach broadcasts into view model calls, and EventBus delivers write requests and
 * fill-input requests from other screens. Logs can be shared from the cache directory or exported
 * to a file. Export may show an ad first, and while that is pending the canBack flag holds back
 * navigation.
 */
package cn.wandersnail.universaldebugging.ui.usb.conn

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import cn.wandersnail.commons.util.StringUtils
import cn.wandersnail.commons.util.ShareUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.entity.EventObserver
import cn.wandersnail.internal.utils.AppInfoUtil
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.base.DataBindingActivity
import cn.wandersnail.universaldebugging.databinding.UsbConnectionActivityBinding
import cn.wandersnail.universaldebugging.entity.ActionEvent
import cn.wandersnail.universaldebugging.entity.WriteData
import cn.wandersnail.universaldebugging.helper.AdHelper
import cn.wandersnail.universaldebugging.ui.adapter.RealtimeLogListAdapter
import cn.wandersnail.universaldebugging.ui.dialog.LoadingDialog
import cn.wandersnail.universaldebugging.ui.dialog.SelectableTextDialog
import cn.wandersnail.universaldebugging.ui.fast.FastSendActivity
import cn.wandersnail.universaldebugging.ui.history.WriteHistoryActivity
import cn.wandersnail.universaldebugging.ui.realtime.FullScreenLogActivity
import cn.wandersnail.universaldebugging.util.ResUtil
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

class UsbConnectionActivity : DataBindingActivity<UsbConnectionViewModel, UsbConnectionActivityBinding>() {
    /**
     * Ad object handed over by a listener's onCreate. It is cleared on load failure or close, and
     * loadAd and showAd check its isReady state.
     */
    private var ad: IAd? = null
    /**
     * Set just before a load request is issued and cleared on load failure, render failure or
     * render success. loadAd issues no new request while it is true.
     */
    private var loadingAd = false
    /**
     * Set when a loaded ad object arrives and cleared by showAd, so showAd acts at most once for
     * each ad that arrives.
     */
    private var waitingShowAd = false
    /**
     * Non-cancelable loading tip shared by ad display, log export and log share. Each path
     * dismisses it on its own completion.
     */
    private val loadDialog: QMUITipDialog by lazy {
        QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).create(false)
    }
    private val selectableTextDialog: SelectableTextDialog by lazy {
        SelectableTextDialog(this)
    }
    /**
     * When false, a back press on a disconnected screen is ignored. showAd clears it, and it comes
     * back after 3 s or when the ad shows, closes or fails to load.
     */
    private var canBack = true
    private val receiver = object : BroadcastReceiver() {
        // Registered in onCreate before the intent check, so onDestroy can always unregister it,
        // even when the screen finishes right away.
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                MyApp.instance.intentActionGrantUsb -> {
                    // A missing extra counts as a denial. connect is called in both cases so the
                    // view model can act on the permission it just recorded.
                    val granted = intent?.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false) == true
                    viewModel.usbPermission = if (granted) UsbConnectionViewModel.UsbPermission.Granted else UsbConnectionViewModel.UsbPermission.Denied
                    viewModel.connect(this@UsbConnectionActivity)
                }
                UsbManager.ACTION_USB_DEVICE_ATTACHED -> {
                    viewModel.onUsbDeviceAttached(this@UsbConnectionActivity)
                }
                UsbManager.ACTION_USB_DEVICE_DETACHED -> {
                    viewModel.onUsbDeviceDetached()
                }
            }
        }
    }

    override fun getViewBindingClass(): Class<UsbConnectionActivityBinding> {
        return UsbConnectionActivityBinding::class.java
    }

    override fun getViewModelClass(): Class<UsbConnectionViewModel> {
        return UsbConnectionViewModel::class.java
    }

    /**
     * Does nothing unless both strings are non-empty. The encoding "hex" fills the hex box and any
     * other encoding fills the text box. The cursor moves to the end after 100 ms, once the bound
     * EditText holds the new text.
     */
    private fun fillDataToWriteInputBox(encoding: String, value: String) {
        if (encoding.isNotEmpty() && value.isNotEmpty()) {
            viewModel.writeEncoding.value = encoding
            if (encoding == "hex") {
                viewModel.hexContent.value = value
                binding.etHexValue.postDelayed({ binding.etHexValue.setSelection(binding.etHexValue.length()) }, 100)
            } else {
                viewModel.asciiContent.value = value
                binding.etAsciiValue.postDelayed({ binding.etAsciiValue.setSelection(binding.etAsciiValue.length()) }, 100)
            }
        }
    }

    /**
     * Recursively enables or disables every descendant except the view with id chkLoop, which
     * keeps its state, as do its children if it is a group. This keeps the loop toggle usable
     * while writing is blocked.
     */
    private fun setEnabled(group: ViewGroup, value: Boolean) {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child.id == R.id.chkLoop) {
                continue
            }
            child.isEnabled = value
            if (child is ViewGroup) {
                setEnabled(child, value)
            }
        }
        // The fast-send icon is tinted with the theme primary colour when enabled and untinted
        // when disabled. This step runs again for each nested group, with the same result.
        if (value) {
            binding.ivFastSend.setColorFilter(ResUtil.getColorByAttrId(this, androidx.appcompat.R.attr.colorPrimary))
        } else {
            binding.ivFastSend.clearColorFilter()
        }
    }

    /**
     * While connected, back asks for confirmation before finishing, and the disconnect itself
     * happens in onDestroy. While disconnected, it finishes only if canBack, so back is swallowed
     * during the ad wait window.
     */
    private fun handleBackPressed() {
        if (viewModel.connected) {
            DefaultAlertDialog(this)
                .setMessage("确定断开连接并退出吗？")
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok) { 
                    finish()
                }.show()
        } else if (canBack) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        window.statusBarColor = QMUIResHelper.getAttrColor(this, androidx.appcompat.R.attr.colorPrimary)
        // This callback replaces the default back behaviour, so every system back press goes
        // through handleBackPressed.
        onBackPressedDispatcher.addCallback { handleBackPressed() }
        title = "通信调试"
        val filter = IntentFilter()
        filter.addAction(MyApp.instance.intentActionGrantUsb)
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
        // From API 33 a runtime receiver must declare whether it is exported. The permission
        // action is defined by the app, so the receiver is registered as not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiver, filter)
        }
        // A missing extra defaults to -1, and either negative value finishes the screen before the
        // view model is configured.
        val deviceId = intent.getIntExtra("device_id", -1)
        val portIndex = intent.getIntExtra("port_index", -1)
        if (deviceId < 0 || portIndex < 0) {
            finish()
            return
        }
        viewModel.deviceId = deviceId
        viewModel.portIndex = portIndex
        viewModel.driverClassName = intent.getStringExtra("driver_class_name")
        // The guard avoids registering twice, because EventBus rejects a second registration of
        // the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // 下面监听ViewModel中内容的变化进行界面变化
        var startY = 0
        var endY = 0
        val layoutParams = binding.layoutState.layoutParams as ConstraintLayout.LayoutParams
        // Measuring with UNSPECIFIED gives the panel's natural height before layout. That height
        // is the top margin the state bar slides to when the receive settings are shown.
        binding.layoutReceiveSetting.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val height = binding.layoutReceiveSetting.measuredHeight
        // Slides the state bar by animating its top margin. For example, with a height of 120,
        // showing animates 0→120 and hiding animates 120→0.
        viewModel.showReceiveSetting.observe(this) {
            startY = layoutParams.topMargin
            endY = if (it) height else 0
            // 已处于目标位置，直接return
            if (it && startY == endY || !it && startY == endY) {
                return@observe
            }
            // 处于中间状态时不处理
            if (startY != 0 && startY != height) {
                return@observe
            }
            Utils.startAnimator(startY, endY) {
                layoutParams.topMargin = it
                binding.layoutState.layoutParams = layoutParams
            }
        }
        // The write panel hides by sliding below the bottom edge: a bottom margin of 0 means shown
        // and -height2 means hidden (e.g. 0 and -200).
        val layoutParams2 = binding.layoutWriteSettings.layoutParams as RelativeLayout.LayoutParams
        binding.layoutWriteSettings.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val height2 = binding.layoutWriteSettings.measuredHeight
        viewModel.showWriteSetting.observe(this) {
            startY = layoutParams2.bottomMargin
            endY = if (it) 0 else -height2
            // 已处于目标位置，直接return
            if (it && startY == endY || !it && startY == endY) {
                return@observe
            }
            // 处于中间状态时不处理
            if (startY != 0 && startY != -height2) {
                return@observe
            }
            Utils.startAnimator(startY, endY) {
                layoutParams2.bottomMargin = it
                binding.layoutWriteSettings.layoutParams = layoutParams2
            }
        }

        binding.tvShowEncoding.setOnClickListener {
            showSelectEncodingDialog(true)
        }

        binding.tvWriteEncoding.setOnClickListener {
            showSelectEncodingDialog(false)
        }

        // Turning loop write on with a delay below 5 (a blank delay counts as 0) shows the limit
        // dialog and sets the flag back to false. That change fires this observer again with
        // false, which clears the queue.
        viewModel.loopWrite.observe(this) {
            // The delay text is parsed with toLong, so it must hold digits only when it is not
            // empty.
            val delay = if (!viewModel.writeDelay.value.isNullOrEmpty()) viewModel.writeDelay.value!!.toLong() else 0L
            if (it) {
                if (delay < 5) {
                    showLoopLimitDialog(5)
                    viewModel.loopWrite.value = false
                }
            } else {
                viewModel.clearQueue()
            }
        }

        viewModel.onInputFormatErrorEvent.observe(this, EventObserver { 
            ToastUtils.show(R.string.error_format)
        })
        viewModel.onLoopLimitEvent.observe(this, EventObserver { 
            showLoopLimitDialog(5)
        })
        // The write panel follows canWrite. Updates that arrive after the activity starts
        // finishing are skipped.
        viewModel.canWrite.observe(this) {
            if (isDestroyed || isFinishing) {
                return@observe
            }
            setEnabled(binding.layoutWriteSettings, it)
        }
        // invalidateOptionsMenu makes onCreateOptionsMenu run again, so the visible connect or
        // disconnect item matches the new state.
        viewModel.onConnectionStateChangeEvent.observe(this, EventObserver {
            invalidateOptionsMenu()
        })
        
        val adapter = RealtimeLogListAdapter(this)
        binding.listView.adapter = adapter
        // A long press opens a selectable text dialog built from the nearby log entries; returning
        // true consumes the press.
        binding.listView.setOnItemLongClickListener { _, _, position, _ ->
            showSelectDialog(position)
            true
        }
        viewModel.showTimestamp.observe(this) {
            adapter.showTimestamp = it
        }
        // Rebuilds the adapter from the full logList on each change event. len is the row count
        // before the refresh. When auto-scroll is on and the size changed, it selects len - 1:
        // with 10 rows before and 12 after, row 9 is selected.
        viewModel.onDataSetChangeEvent.observe(this, EventObserver {
            if (isDestroyed || isFinishing) {
                return@EventObserver
            }
            var len = adapter.count
            adapter.clear(false)
            val data = viewModel.logList
            adapter.addAll(data)
            if (viewModel.autoScroll.value == true && len != data.size) {
                binding.listView.setSelection(len - 1)
            }
        })
        
        // The toggle has already flipped when the click listener runs, so isChecked is the new
        // state sent to the port.
        binding.toggleRTS.setOnClickListener {
            viewModel.setRTS(binding.toggleRTS.isChecked)
        }
        binding.toggleDTR.setOnClickListener {
            viewModel.setDTR(binding.toggleDTR.isChecked)
        }
        // The history and fast-send screens open only through Utils.checkNetAndWarn, while the
        // full-screen log opens directly. All three receive the same "type" extra.
        binding.ivWriteHistory.setOnClickListener {
            Utils.checkNetAndWarn(this) {
                Utils.startActivity(this, Intent(this, WriteHistoryActivity::class.java).apply {
                    putExtra("type", 6)
                })
            }
        }
        binding.ivFastSend.setOnClickListener {
            Utils.checkNetAndWarn(this) {
                Utils.startActivity(this, Intent(this, FastSendActivity::class.java).apply { 
                    putExtra("type", 6)
                })
            }
        }
        binding.ivFullScreen.setOnClickListener {
            Utils.startActivity(this, Intent(this, FullScreenLogActivity::class.java).apply {
                putExtra("type", 6)
            })
        }
        viewModel.disconnected.observe(this) {
            invalidateOptionsMenu()
        }
    }

    /**
     * Delivered on the main thread because it writes to LiveData and posts to views. For the fill
     * action, event.data must be a Bundle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ActionEvent) {
        when (event.action) {
            "cn.wandersnail.universaldebugging.ACTION_FILL_DATA_TO_WRITE_BOX" -> {
                val bundle = event.data as Bundle
                // Missing keys default to empty strings, which the guard in
                // fillDataToWriteInputBox then ignores.
                val encoding = bundle.getString("encoding", "")
                val value = bundle.getString("value", "")
                fillDataToWriteInputBox(encoding, value)
            }
        }
    }

    /**
     * Called again after each invalidateOptionsMenu. Both branches return the superclass result,
     * and only the visibility of the connect and disconnect items differs.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.usb_connection, menu)
        return if (viewModel.connected) {
            menu?.findItem(R.id.menuDisconnect)?.isVisible = true 
            menu?.findItem(R.id.menuConnect)?.isVisible = false 
            super.onCreateOptionsMenu(menu)
        } else {
            menu?.findItem(R.id.menuDisconnect)?.isVisible = false 
            menu?.findItem(R.id.menuConnect)?.isVisible = true 
            super.onCreateOptionsMenu(menu)
        }
    }

    /**
     * The toolbar home button goes through the same confirmation path as system back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuDisconnect -> {
                viewModel.disconnect()
            }
            R.id.menuConnect -> {
                viewModel.connect(this)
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

    /**
     * Any pending ad is shown first. The screen then reconnects on each resume unless the user
     * disconnected by hand or the last permission result was Denied. A denial blocks this until
     * the receiver records a new result.
     */
    override fun onResume() {
        super.onResume()
        showAd()
        if (!viewModel.isManualDisconnect && (viewModel.usbPermission == UsbConnectionViewModel.UsbPermission.Granted || viewModel.usbPermission == UsbConnectionViewModel.UsbPermission.Unknown)) {
            viewModel.connect(this)
        }
    }

    /**
     * Undoes the two registrations from onCreate and then disconnects, so leaving the screen
     * always closes the port.
     */
    override fun onDestroy() {
        unregisterReceiver(receiver)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        viewModel.disconnect()
        super.onDestroy()
    }

    /**
     * Delivered on a background thread, so viewModel.write runs off the main thread. The toast
     * reports its boolean result.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onWriteEvent(data: WriteData) {
        ToastUtils.show(if (viewModel.write(data)) R.string.send_success else R.string.send_failed)
    }

    /**
     * time is inserted into the string resource pattern for the minimum loop delay message.
     */
    private fun showLoopLimitDialog(time: Int) {
        DefaultAlertDialog(this)
            .setMessage(getString(R.string.loop_at_least_delay_pattern, time))
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    /**
     * Gathers up to seven entries centred on the pressed row, clamped to the list bounds. For
     * example, position 1 in a 10-item list gives indices 0..4. A copy of logList is read so the
     * window comes from a fixed snapshot.
     */
    private fun showSelectDialog(position: Int) {
        val list = ArrayList(viewModel.logList)
        var start = position - 3
        if (start < 0) {
            start = 0
        }
        var end = position + 3
        if (end >= list.size) {
            end = list.size - 1
        }
        val all = StringBuilder()
        val allRaw = StringBuilder()
        for (i in start..end) {
            val item = list[i]
            // Two texts are built: one where each line is prefixed with the "HH:mm:ss.SSS> " time,
            // and a raw one with content only. The dialog receives both.
            all.append(SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH).format(item.time) + "> " + item.content + "\n")
            allRaw.append(item.content + "\n")
        }
        list.clear()
        selectableTextDialog.show(all.toString(), allRaw.toString())
    }

    /**
     * Opens the output stream on the calling thread, so a failure to open it reaches the outer
     * catch and is reported as missing write permission. Writing runs on the shared executor, and
     * the result is reported on the UI thread.
     */
    private fun exportLog(timestamped: Boolean) {
        loadDialog.show()
        val fileName = "usb_realtime_log_" + SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(System.currentTimeMillis()) + ".txt"
        try {
            val os = Utils.openFileOutputStream(this, "日志/USB", fileName)
            var succeed = false
            // succeed is set by the worker and read only in the runOnUiThread block that the same
            // worker posts afterwards.
            MyApp.instance.executor.execute {
                try {
                    val bufferedOutputStream = BufferedOutputStream(os)
                    val list = ArrayList(viewModel.logList)
                    list.forEach {
                        // Each line is either "HH:mm:ss.SSS> content" or content alone, e.g.
                        // "14:03:07.250> 01 02" with timestamps kept.
                        val time = SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH).format(it.time) + ">"
                        val content = if (timestamped) "$time ${it.content}\n" else "${it.content}\n"
                        // toByteArray without an argument encodes in UTF-8.
                        bufferedOutputStream.write(content.toByteArray())
                    }
                    bufferedOutputStream.close()
                    succeed = true
                } catch (ignored: Exception) {
                    try {
                        os?.close()
                    } catch (e: Exception) {
                    }
                }
                runOnUiThread { 
                    loadDialog.dismiss()
                    if (succeed) {
                        DefaultAlertDialog(this)
                            .setTitle("导出成功")
                            .setMessage("文件已导出到：${Environment.DIRECTORY_DOWNLOADS}/${AppInfoUtil.getAppName()}/日志/USB/${fileName}")
                            .setPositiveButton(R.string.ok, null)
                            .show()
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
     * Shows a toast and returns false when there is nothing to export or share. Callers stop
     * there.
     */
    private fun hasLog(): Boolean {
        if (viewModel.logList.isEmpty()) {
            ToastUtils.show(R.string.no_log)
            return false
        }
        return true
    }

    /**
     * The positive button drops timestamps and the negative one keeps them. The dialog cannot be
     * cancelled, so done is called once with the user's choice.
     */
    private fun alertTimeStamp(done: (withTimestamp: Boolean) -> Unit) {
        DefaultAlertDialog(this)
            .setMessage("日志是否保留时间戳？")
            .setPositiveButton("去掉") { done(false) }
            .setNegativeButton("保留") { done(true) }
            .setCancelable(false)
            .show()
    }

    /**
     * Writes a snapshot of the log to a timestamped file in cacheDir on the executor. A leftover
     * file with the same name is deleted first, and the file is deleted again on any write error.
     * Whether the file exists afterwards decides between the share sheet and the failure toast.
     */
    private fun shareLog(withTimestamp: Boolean) {
        loadDialog.show()
        MyApp.instance.executor.execute {
            val suffix = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(System.currentTimeMillis())
            val fileName = AppInfoUtil.getAppName() + "_usb_realtime_log_" + suffix + ".txt"
            val file = File(cacheDir, fileName)
            if (file.exists()) {
                file.delete()
            }
            try {
                // use closes the buffered stream, and with it the file stream, whether writing
                // succeeds or throws.
                BufferedOutputStream(FileOutputStream(file)).use { bufferedOutputStream ->
                    val list = ArrayList(viewModel.logList)
                    list.forEach {
                        var str = SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH).format(it.time) + ">"
                        if (withTimestamp) {
                            bufferedOutputStream.write(("$str ${it.content}\n").toByteArray())
                        } else {
                            bufferedOutputStream.write(("${it.content}\n").toByteArray())
                        }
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
     * Only loads an ad, without showing it; showAd does the showing. It does nothing when ads are
     * off, when a ready ad is already held, or while a load is in flight. Otherwise it drops any
     * old ad and requests a new one.
     */
    private fun loadAd() {
        // 加载可能显示位置的广告
        if (MyApp.instance.canShowAd()) {
            if (ad != null && ad?.isReady() == true) {
                return
            }
            if (!loadingAd) {
                ad?.destroy()
                ad = null
                // A full-video ad is tried only on a coin flip and only when the last one was
                // shown more than 600000 ms (10 minutes) ago. Otherwise an interstitial is tried
                // under the same 10-minute rule, and if neither qualifies nothing is loaded.
                val b = Random().nextBoolean()
                val mmkv = MyApp.getMMKV()
                // These MMKV keys hold the time each ad kind was last shown. They are written in
                // onShow and return 0 on first use, which passes the 10-minute check.
                var time = mmkv.decodeLong("full_video_ad_showing_millis")
                // Example: a full video shown 300000 ms ago fails the check even when b is true,
                // so the interstitial branch decides.
                if (System.currentTimeMillis() - time > 600000L && b) {
                    FullVideoAdOption().apply {
                        setLoadingMask(LoadingDialog(this@UsbConnectionActivity))
                        setLoadOnly(true)
                        setListener(object : SimpleAdListener() {
                            // Keeps the ad and marks it pending for showAd, whether it came in
                            // during export or will be shown on a later onResume.
                            override fun onCreate(ad: IAd) {
                                this@UsbConnectionActivity.ad = ad
                                waitingShowAd = true
                            }

                            // A load failure resets every ad flag, so the next loadAd starts clean
                            // and back navigation is allowed again.
                            override fun onLoadFail(ad: IAd?) {
                                loadingAd = false
                                ad?.destroy()
                                this@UsbConnectionActivity.ad = null
                                canBack = true
                                waitingShowAd = false
                            }

                            override fun onRenderFail(ad: IAd) {
                                loadDialog.dismiss()
                                loadingAd = false
                            }
                            
                            override fun onRenderSuccess(ad: IAd) {
                                loadingAd = false
                            }

                            // Recording the show time here starts the 10-minute wait for the next
                            // full-video ad.
                            override fun onShow(ad: IAd) {
                                mmkv.encode("full_video_ad_showing_millis", System.currentTimeMillis())
                                loadDialog.dismiss()
                                canBack = true
                            }

                            // Closing releases the ad and clears the reference, so a new one can
                            // be loaded the next time.
                            override fun onClose(ad: IAd) {
                                ad.destroy()
                                loadDialog.dismiss()
                                canBack = true
                                this@UsbConnectionActivity.ad = null
                            }
                        })
                    }.let {
                        // loadingAd is set before the request, so a second call to loadAd during
                        // loading returns early.
                        loadingAd = true
                        AdHelper.showFullVideo(this, it)
                    }
                } else {
                    time = mmkv.decodeLong("inst_ad_showing_millis")
                    if (System.currentTimeMillis() - time > 600000L) {
                        InterstitialAdOption().apply {
                            setLoadOnly(true)
                            setListener(object : SimpleAdListener() {
                                override fun onCreate(ad: IAd) {
                                    this@UsbConnectionActivity.ad = ad
                                    waitingShowAd = true
                                }

                                override fun onLoadFail(ad: IAd?) {
                                    loadingAd = false
                                    this@UsbConnectionActivity.ad = null
                                    canBack = true
                                    waitingShowAd = false
                                }

                                override fun onRenderFail(ad: IAd) {
                                    loadDialog.dismiss()
                                    loadingAd = false
                                }
                                
                                override fun onRenderSuccess(ad: IAd) {
                                    loadingAd = false
                                }

                                // Records the interstitial show time that the 10-minute check
                                // above reads.
                                override fun onShow(ad: IAd) {
                                    loadDialog.dismiss()
                                    canBack = true
                                    mmkv.encode("inst_ad_showing_millis", System.currentTimeMillis())
                                }

                                override fun onClose(ad: IAd) {
                                    ad.destroy()
                                    loadDialog.dismiss()
                                    canBack = true
                                    this@UsbConnectionActivity.ad = null
                                }
                            })
                        }.let {
                            // As in the full-video branch, the flag is set before the request so
                            // repeated calls do not stack loads.
                            loadingAd = true
                            AdHelper.showInterstitial(this, it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Acts only on a pending ad. It blocks back navigation, shows the loading tip, and shows the
     * ad at once if it is ready. Otherwise it polls every 50 ms for up to 3000 ms on the executor
     * and shows the ad on the UI thread if it became ready.
     */
    private fun showAd() {
        if (waitingShowAd && ad != null) {
            waitingShowAd = false
            canBack = false
            loadDialog.show()
            if (ad?.isReady() == true) {
                ad?.show()
            } else {
                MyApp.instance.executor.execute {
                    val start = System.currentTimeMillis()
                    while (System.currentTimeMillis() - start < 3000L) {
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
            // Runs whether or not the ad appeared: after 3000 ms back navigation is allowed again
            // and the tip is dismissed, which caps the blocked period at about 3 s.
            binding.appBar.postDelayed({
                canBack = true
                loadDialog.dismiss()
            }, 3000L)
        }
    }

    /**
     * Converts the write box content when the write encoding changes. Converting to "hex" encodes
     * the text with the old charset, so "AB" in UTF-8 becomes "4142". Converting from "hex" strips
     * spaces, requires hex digits only and decodes with the new charset, so "41 42" becomes "AB".
     * A change between two non-hex charsets leaves the text as is.
     */
    private fun changeWriteEditText(oldEncoding: String, toEncoding: String) {
        if (oldEncoding == toEncoding) {
            return
        }
        if (toEncoding == "hex") {
            if (!viewModel.asciiContent.value.isNullOrEmpty()) {
                // Any encoding other than "hex" is used as a charset name, and Charset.forName
                // throws for a name it does not know.
                val charset = Charset.forName(oldEncoding)
                val bytes = viewModel.asciiContent.value!!.toByteArray(charset)
                val hexStr = StringUtils.toHex(bytes, "")
                viewModel.hexContent.value = hexStr
                binding.etHexValue.postDelayed({ binding.etHexValue.setSelection(binding.etHexValue.length()) }, 100)
                return
            }
        }
        if (oldEncoding == "hex") {
            val hex = viewModel.hexContent.value?.replace(" ", "") ?: ""
            if (hex.isNotEmpty() && hex.matches("[0-9a-fA-F]+".toRegex())) {
                val bytes = StringUtils.toByteArray(hex, "")
                val charset = Charset.forName(toEncoding)
                val resultStr = String(bytes, charset)
                viewModel.asciiContent.value = resultStr
                binding.etAsciiValue.postDelayed({ binding.etAsciiValue.setSelection(binding.etAsciiValue.length()) }, 100)
            }
        }
    }

    /**
     * Both encoding LiveData values must be non-null here. Only a change to the write encoding
     * triggers a conversion of the existing input.
     */
    private fun showSelectEncodingDialog(isShow: Boolean) {
        val curEncoding = if (isShow) viewModel.showEncoding.value!! else viewModel.writeEncoding.value!!
        Utils.showSelectEncodingDialog(this, curEncoding) {
            if (isShow) {
                viewModel.showEncoding.value = it
            } else {
                viewModel.writeEncoding.value = it
                changeWriteEditText(curEncoding, it)
            }
        }
    }
    
    /**
     * The pause, clear and sendBreak items appear only while connected, and the share and export
     * items always appear. The pause item keeps a fixed tag whatever its label, so tapping it
     * flips the pause flag in either state.
     */
    private fun showBottomSheet() {
        QMUIBottomSheet.BottomListSheetBuilder(this)
            .apply {
                if (viewModel.connected) {
                    val pause = viewModel.pause.value!!
                    addItem(if (pause) "继续打印" else "暂停打印", "暂停打印")
                    addItem("清空日志", "清空日志")
                    addItem("发送心跳", "发送心跳")
                }
                addItem("分享日志", "分享日志")
                addItem("导出日志", "导出日志")
            }
            .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                dialog.dismiss()
                when (tag) {
                    "暂停打印" -> viewModel.pause.value = !viewModel.pause.value!!
                    "清空日志" -> viewModel.clearLogs()
                    "分享日志" -> exportLogOrShare(true)
                    "导出日志" -> exportLogOrShare(false)
                    "发送心跳" -> viewModel.sendBreak()
                }
            }
            .build()
            .show()
    }
    
    /**
     * Starts loading an ad before the network check and the timestamp prompt, so it may be ready
     * by the time the user answers. Only the export path calls showAd before writing, while
     * sharing goes straight to the share flow.
     */
    private fun exportLogOrShare(shared: Boolean) {
        if (hasLog()) {
            loadAd()
            Utils.checkNetAndWarn(this) { 
                alertTimeStamp {
                    if (shared) {
                        shareLog(it)
                    } else {
                        showAd()
                        exportLog(it)
                    }
                }
            }
        }
    }
}
