/*
 * Hosts one BLE device connection screen: it reuses the per-address ConnectionPage from
 * ConnectionPageHolder, connects it (after the Android 12 connect permission check), and shows a
 * services page and a realtime log page beside a write fragment. BleManager connection callbacks
 * refresh the menu and, on connect, persist the device and its connection config. A bottom sheet
 * offers log control, MTU and PHY requests, file sending, and log export or sharing, which write
 * the page's logs on MyApp's executor. Ads are preloaded by loadAd and shown by showAd, which
 * blocks back navigation for up to 3 seconds.
 */
package cn.wandersnail.universaldebugging.ui.ble.conn

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.ParcelUuid
import android.os.Parcelable
import android.text.InputFilter
import android.text.method.DigitsKeyListener
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import cn.wandersnail.ble.BleConnectionListener
import cn.wandersnail.ble.BleManager
import cn.wandersnail.ble.Device
import cn.wandersnail.commons.base.AppHolder
import cn.wandersnail.commons.poster.RunOn
import cn.wandersnail.commons.poster.ThreadMode
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.commons.util.ShareUtils
import cn.wandersnail.commons.util.TimeIntervalUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.uicommon.privacy.WithExplanationPermissionRequester
import cn.wandersnail.internal.utils.AppInfoUtil
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.base.ViewBindingActivity
import cn.wandersnail.universaldebugging.data.DataSourceManager
import cn.wandersnail.universaldebugging.data.entity.ConnectionRecord
import cn.wandersnail.universaldebugging.data.source.ConnectionRecordDateSource
import cn.wandersnail.universaldebugging.databinding.BleConnectionActivityBinding
import cn.wandersnail.universaldebugging.databinding.BleRealtimeLogPageBinding
import cn.wandersnail.universaldebugging.databinding.BleServicesPageBinding
import cn.wandersnail.universaldebugging.databinding.SetPhyContentBinding
import cn.wandersnail.universaldebugging.entity.BleAdvanceConnConfig
import cn.wandersnail.universaldebugging.entity.BleDevice
import cn.wandersnail.universaldebugging.entity.SimpleBluetoothDevice
import cn.wandersnail.universaldebugging.helper.AdHelper
import cn.wandersnail.universaldebugging.ui.BluetoothConnectionExitAlertDialog
import cn.wandersnail.universaldebugging.ui.ble.device.BleDevicesActivity
import cn.wandersnail.universaldebugging.ui.ble.file.SendFileActivity
import cn.wandersnail.universaldebugging.ui.dialog.LoadingDialog
import cn.wandersnail.universaldebugging.util.Utils
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import cn.wandersnail.widget.textview.ClearEditText
import cn.wandersnail.widget.viewpager.BasePagerAdapter
import com.qmuiteam.qmui.util.QMUIResHelper
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Random
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import org.nordaren.easyads.SimpleAdListener
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.option.FullVideoAdOption
import org.nordaren.easyads.option.InterstitialAdOption
import org.greenrobot.eventbus.EventBus

class ConnectionActivity : ViewBindingActivity<BleConnectionActivityBinding>(), BleConnectionListener {
    /**
     * Created lazily so its callback can be set in onCreate after the permission check that uses
     * it.
     */
    private val permissionsRequester: WithExplanationPermissionRequester by lazy {
        WithExplanationPermissionRequester(this)
    }
    /**
     * Shown by handleBackPressed; its two buttons are wired in onCreate to either just finish or
     * release the connection and finish.
     */
    private val exitAlertDialog: BluetoothConnectionExitAlertDialog by lazy {
        BluetoothConnectionExitAlertDialog(this)
    }

    private val loadDialog: QMUITipDialog by lazy { QMUITipDialog.Builder(this).setIconType(1).create(false) }
    /**
     * Assigned in onCreate from ConnectionPageHolder, so methods that can run before that (hasLog,
     * onCreateOptionsMenu, onPause, onResume) check isInitialized first.
     */
    private lateinit var page: ConnectionPage
    private lateinit var writeFragment: WriteFragment
    /**
     * False only while showAd is presenting an ad; back press and the toolbar home button are then
     * ignored. The ad listeners and a 3 second delayed post set it back to true.
     */
    private var canBack = true
    /**
     * Ad handed over by the listener's onCreate; cleared on close or load failure and destroyed in
     * onDestroy.
     */
    private var ad: IAd? = null
    /**
     * Set when an ad has been created by loadAd and not yet passed to showAd; showAd clears it so
     * one loaded ad is shown at most once.
     */
    private var waitingShowAd = false
    /**
     * Stops loadAd from starting a second load while one is pending; reset when render succeeds or
     * fails or loading fails.
     */
    private var loadingAd = false
    private val dataSource: ConnectionRecordDateSource = DataSourceManager.getConnectionRecordDateSource(MyApp.instance)

    override fun getViewBindingClass(): Class<BleConnectionActivityBinding> {
        return BleConnectionActivityBinding::class.java
    }

    /**
     * Asks whether exported or shared lines keep their time stamp, then runs the callback with the
     * answer; the dialog cannot be cancelled, so the callback always runs with either true or
     * false.
     */
    private fun alertTimeStamp(function: (ifSaveTimeStamp: Boolean) -> Unit) {
        DefaultAlertDialog(this).setMessage("日志是否保留时间戳？").setNegativeButton("去掉") {
            function(false)
        }.setPositiveButton("保留") {
            function(true)
        }.setCancelable(false).show()
    }

    /**
     * Opens the output file on the calling thread, so an open failure is caught by the outer catch
     * and reported as missing write permission; the lines are then written on MyApp's executor and
     * the result is reported on the UI thread.
     */
    private fun exportLog(ifSaveTimeStamp: Boolean) {
        val fileName = "ble_realtime_log_${SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(System.currentTimeMillis())}.txt"
        try {
            val outStream = Utils.openFileOutputStream(this, "日志/BLE", fileName)
            var result = false
            MyApp.instance.executor.execute {
                try {
                    val stream = BufferedOutputStream(outStream)
                    // Iterates a copy, so log entries added during the write do not affect this
                    // loop.
                    for (log in ArrayList(page.logCell.logs)) {
                        val time = SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH).format(log.time) + ">"
                        // send is nullable: true and false get a send or receive label, null gets
                        // none.
                        val sendStr = when (log.send) {
                            true -> getString(R.string.send) + " "
                            false -> getString(R.string.receive) + " "
                            else -> ""
                        }
                        // With time stamps a line reads like "12:03:04.567> " followed by the
                        // label and content; without, only the content and a newline.
                        val content = if (ifSaveTimeStamp) "$time $sendStr${log.content}\n" else log.content + "\n"
                        stream.write(content.toByteArray())
                    }
                    stream.close()
                    // Only reached when every line and the close succeeded; result is read
                    // afterwards in the runOnUiThread block.
                    result = true
                } catch (e: Exception) {
                    runCatching { outStream?.close() }
                }
                runOnUiThread {
                    loadDialog.dismiss()
                    if (result) {
                        DefaultAlertDialog(this@ConnectionActivity).setTitle("导出成功")
                            .setMessage("文件已导出到：${Environment.DIRECTORY_DOWNLOADS}/${AppInfoUtil.getAppName()}/日志/BLE/$fileName")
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
     * Does nothing beyond a toast when the page has no logs. The ad is started loading first, then
     * after the network check and the time stamp choice either the log is shared, or the pending
     * ad is shown and the log exported.
     */
    private fun exportLogOrShare(ifShare: Boolean) {
        if (hasLog()) {
            loadAd()
            Utils.checkNetAndWarn(this) {
                alertTimeStamp { ifSaveTimeStamp ->
                    if (ifShare) {
                        shareLog(ifSaveTimeStamp)
                    } else {
                        showAd()
                        exportLog(ifSaveTimeStamp)
                    }
                }
            }
        }
    }

    /**
     * Writes the log to the app cache directory on MyApp's executor, then shares the file from the
     * UI thread.
     */
    private fun shareLog(ifSaveTimeStamp: Boolean) {
        loadDialog.show()
        MyApp.instance.executor.execute {
            val time = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(System.currentTimeMillis())
            val fileName = "${AppInfoUtil.getAppName()}_ble_realtime_log_$time.txt"
            val file = File(cacheDir, fileName)
            // A file left over with the same name is removed so the new log is not mixed with old
            // content.
            if (file.exists()) {
                file.delete()
            }
            var stream: BufferedOutputStream? = null
            try {
                stream = BufferedOutputStream(FileOutputStream(file))
                for (log in ArrayList(page.logCell.logs)) {
                    val logTime = SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH).format(log.time) + ">"
                    val sendStr = when (log.send) {
                        true -> getString(R.string.send) + " "
                        false -> getString(R.string.receive) + " "
                        else -> ""
                    }
                    val content = if (ifSaveTimeStamp) "$logTime $sendStr${log.content}\n" else log.content + "\n"
                    stream.write(content.toByteArray())
                }
                stream.close()
            } catch (e: Exception) {
                runCatching { stream?.close() }
                // Deleting on failure lets the UI step below use file.exists() as the success
                // check.
                file.delete()
            }
            runOnUiThread {
                loadDialog.dismiss()
                if (file.exists()) {
                    ShareUtils.shareFile(this@ConnectionActivity, getString(R.string.share), file)
                } else {
                    ToastUtils.show(R.string.sharing_failed)
                }
            }
        }
    }

    private fun handleBackPressed() {
        if (canBack) {
            exitAlertDialog.show()
        }
    }

    /**
     * Returns true when the page is not yet initialized, so only a known empty log blocks export
     * or sharing.
     */
    private fun hasLog(): Boolean {
        if (this::page.isInitialized) {
            if (page.logCell.logs.isEmpty()) {
                ToastUtils.show(R.string.no_log)
                return false
            }
        }
        return true
    }

    /**
     * Builds the two pages bound to the activity lifecycle; their list order must match the titles
     * array, since both the tab count and the title for each index come from titles.
     */
    private fun initTabAndPager() {
        val serviceContainer = ServicePager(this, page, BleServicesPageBinding.inflate(layoutInflater)).also {
            it.bindLifecycle(lifecycle)
        }
        val realtimeLogPager =
            RealtimeLogPager(this, page, BleRealtimeLogPageBinding.inflate(layoutInflater)).also {
                it.bindLifecycle(lifecycle)
            }
        val pages = arrayListOf<BaseBlePager>(serviceContainer, realtimeLogPager)
        binding.viewPager.adapter = BasePagerAdapter(pages)
        val navigator = CommonNavigator(this)
        navigator.isAdjustMode = true
        val titles = arrayOf(getString(R.string.ble_service), getString(R.string.realtime_log))
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.lineHeight = ScreenUtils.dp2pxF(2f)
                indicator.setColors(QMUIResHelper.getAttrColor(context, androidx.appcompat.R.attr.colorPrimary))
                indicator.mode = 1
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val title = ColorTransitionPagerTitleView(context)
                title.setSelectedColor(QMUIResHelper.getAttrColor(context, androidx.appcompat.R.attr.colorPrimary))
                title.setNormalColor(ContextCompat.getColor(context, R.color.subTextColor))
                title.text = titles[index]
                title.setOnClickListener {
                    binding.viewPager.currentItem = index
                }
                return title
            }
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Stores the selected tab on the page, so a later activity for the same address
                // can restore it below.
                page.selectedPageItem = position
            }
        })
        binding.magicIndicator.setNavigator(navigator)
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
        // Restores the tab the page last recorded, without a scroll animation.
        binding.viewPager.setCurrentItem(page.selectedPageItem, false)
    }

    /**
     * Preloads one ad when MyApp allows ads and none is ready or loading. A coin flip picks a full
     * video ad, but only if more than 10 minutes (600000 ms) have passed since one was last shown;
     * otherwise an interstitial is tried under the same 10 minute rule. For example, a full video
     * shown 7 minutes ago (420000 ms) falls through to the interstitial branch even when the flip
     * is true.
     */
    private fun loadAd() {
        if (MyApp.instance.canShowAd()) {
            if (ad != null && ad!!.isReady) return
            if (!loadingAd) {
                // Any previous ad object that is not ready is destroyed before a new load starts.
                ad?.destroy()
                ad = null
                val num = Random().nextBoolean()
                val mmkv = MyApp.mmkv
                val time = mmkv.decodeLong("full_video_ad_showing_millis")
                if (System.currentTimeMillis() - time > 10 * 60_000 && num) {
                    val option = FullVideoAdOption()
                    option.setLoadingMask(LoadingDialog(this))
                    option.setLoadOnly(true)
                    option.setListener(object : SimpleAdListener() {
                        override fun onClose(ad: IAd) {
                            ad.destroy()
                            loadDialog.dismiss()
                            canBack = true
                            this@ConnectionActivity.ad = null
                        }

                        override fun onCreate(ad: IAd) {
                            // The loaded ad is kept and flagged so the next showAd call presents
                            // it.
                            this@ConnectionActivity.ad = ad
                            waitingShowAd = true
                        }

                        override fun onLoadFail(ad: IAd?) {
                            ad?.destroy()
                            canBack = true
                            this@ConnectionActivity.ad = null
                            waitingShowAd = false
                            loadingAd = false
                        }

                        override fun onRenderFail(ad: IAd) {
                            loadDialog.dismiss()
                            loadingAd = false
                        }

                        override fun onRenderSuccess(ad: IAd) {
                            loadingAd = false
                        }

                        override fun onShow(ad: IAd) {
                            canBack = true
                            loadDialog.dismiss()
                            // Records the show time read back by the 10 minute check above.
                            mmkv.encode("full_video_ad_showing_millis", System.currentTimeMillis())
                        }
                    })
                    loadingAd = true
                    AdHelper.showFullVideo(this, option)
                } else {
                    val t = mmkv.decodeLong("inst_ad_showing_millis")
                    if (System.currentTimeMillis() - t > 10 * 60_000) {
                        val option = InterstitialAdOption()
                        option.setLoadOnly(true)
                        option.setListener(object : SimpleAdListener() {
                            override fun onClose(ad: IAd) {
                                ad.destroy()
                                loadDialog.dismiss()
                                canBack = true
                                this@ConnectionActivity.ad = null
                            }

                            override fun onCreate(ad: IAd) {
                                this@ConnectionActivity.ad = ad
                                waitingShowAd = true
                            }

                            override fun onLoadFail(ad: IAd?) {
                                canBack = true
                                this@ConnectionActivity.ad = null
                                waitingShowAd = false
                                loadingAd = false
                            }

                            override fun onRenderFail(ad: IAd) {
                                loadDialog.dismiss()
                                loadingAd = false
                            }

                            override fun onRenderSuccess(ad: IAd) {
                                loadingAd = false
                            }

                            override fun onShow(ad: IAd) {
                                canBack = true
                                loadDialog.dismiss()
                                // Records the show time read back by the interstitial 10 minute
                                // check.
                                mmkv.encode("inst_ad_showing_millis", System.currentTimeMillis())
                            }
                        })
                        loadingAd = true
                        AdHelper.showInterstitial(this, option)
                    }
                }
            }
        }
    }

    /**
     * Presents the ad preloaded by loadAd, if one is waiting. Back navigation is blocked and the
     * loading dialog shown; an ad not yet ready is polled on the executor every 50 ms for up to 3
     * seconds and shown on the UI thread if it became ready by then.
     */
    private fun showAd() {
        if (waitingShowAd && ad != null) {
            waitingShowAd = false
            canBack = false
            loadDialog.show()
            if (ad?.isReady == true) {
                ad?.show()
            } else {
                MyApp.instance.executor.execute {
                    // Wait up to 3 seconds for the ad to become ready
                    val start = System.currentTimeMillis()
                    while (System.currentTimeMillis() - start < 3000) {
                        if (ad?.isReady == true) {
                            break
                        }
                        Thread.sleep(50)
                    }
                    runOnUiThread {
                        if (ad?.isReady == true) {
                            ad?.show()
                        }
                    }
                }
            }
            // Whatever the ad does, back navigation and the dialog are restored after 3 seconds.
            binding.toolbar.postDelayed({
                canBack = true
                loadDialog.dismiss()
            }, 3000)
        }
    }

    /**
     * Builds the more-actions sheet; items that need a link are added only while the device is
     * connected. Clicks are dispatched by the tag string, not the visible text.
     */
    private fun showBottomSheet() {
        val builder = QMUIBottomSheet.BottomListSheetBuilder(this)
        if (page.device!!.isConnected) {
            // The visible text toggles between resume and pause, but the tag stays the pause tag,
            // so one branch below flips the pause state.
            builder.addItem(
                if (page.logCell.pause)
                    "继续打印"
                else
                    "暂停打印", "暂停打印"
            )
            builder.addItem("清空日志", "清空日志")
            builder.addItem(getString(R.string.clear_count), getString(R.string.clear_count))
            // The label shows the connection's current MTU while the tag is the plain request_mtu
            // string matched below.
            builder.addItem(
                getString(
                    R.string.request_mtu_pattern, page.connection!!.getMtu()
                ), getString(R.string.request_mtu)
            )
            // PHY items are offered only on API 26 and above, and the handlers check the version
            // again.
            if (Build.VERSION.SDK_INT >= 26) {
                builder.addItem("读取PHY")
                builder.addItem("设置PHY")
            }
            // File sending needs both the write service and characteristic chosen on the write
            // cell.
            if (page.writeCell.service != null && page.writeCell.characteristic != null) {
                builder.addItem("发送文件", "发送文件")
            }
        }
        builder.addItem("分享日志", "分享日志")
        builder.addItem("导出日志", "导出日志").setOnSheetItemClickListener { dialog, _, _, tag ->
            dialog.dismiss()
            if (tag == "暂停打印") {
                page.logCell.pause = !page.logCell.pause
            } else if (tag == "清空日志") {
                page.logCell.clear()
                // Posts a plain string event through EventBus so subscribers can react to the
                // cleared log.
                EventBus.getDefault().post("cn.wandersnail.universaldebugging.ACTION_ON_CLEAR_REALTIME_LOG")
            } else if (tag == "读取PHY") {
                if (Build.VERSION.SDK_INT >= 26) {
                    page.readPHY()
                }
            } else if (tag == "设置PHY") {
                if (Build.VERSION.SDK_INT >= 26) {
                    val view = SetPhyContentBinding.inflate(layoutInflater)
                    DefaultAlertDialog(this).setTitle("设置PHY")
                        .setSize(ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(20f), -2)
                        .setContent(view.root, ViewGroup.LayoutParams(-1, -2))
                        .setPositiveButton(R.string.ok) {
                            // Each value comes from the first checked box in order; when none of
                            // the first two boxes is checked the last choice (4) is used for tx
                            // and rx, and 0 for the options.
                            val txPhy = when {
                                view.phy1mCheckBox.isChecked -> 1
                                view.phy2mCheckBox.isChecked -> 2
                                else -> 4
                            }
                            val rxPhy = when {
                                view.secondary1mCheckBox.isChecked -> 1
                                view.secondary2mCheckBox.isChecked -> 2
                                else -> 4
                            }
                            val phyOptions = when {
                                view.codedS2CheckBox.isChecked -> 1
                                view.codedS8CheckBox.isChecked -> 2
                                else -> 0
                            }
                            page.setPHY(txPhy, rxPhy, phyOptions)
                        }.show()
                }
            } else if (tag == getString(R.string.clear_count)) {
                page.logCell.clearCount()
            } else if (tag == getString(R.string.request_mtu)) {
                val editText = ClearEditText(this)
                editText.hint = "23~517"
                editText.setHintTextColor(ContextCompat.getColor(this, R.color.hintTextColor))
                editText.setTextColor(ContextCompat.getColor(this, R.color.textColor))
                // Only digits and at most three characters are accepted, so any value from 0 to
                // 999 reaches page.changeMtu; an empty field sends nothing.
                editText.keyListener = DigitsKeyListener.getInstance("0123456789")
                editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(3))
                DefaultAlertDialog(this).setTitle(R.string.request_mtu)
                    .setContent(editText, ViewGroup.LayoutParams(-1, -2))
                    .setPositiveButton(R.string.ok) {
                        val mtu = editText.text!!.toString()
                        if (mtu.isNotEmpty()) {
                            page.changeMtu(mtu.toInt())
                        }
                    }.show()
            } else if (tag == "导出日志") {
                exportLogOrShare(false)
            } else if (tag == "分享日志") {
                exportLogOrShare(true)
            } else if (tag == "发送文件") {
                // Any running loop write is cancelled before the file sender opens on the same
                // characteristic.
                writeFragment.cancelLoopWrite()
                val intent = Intent(this, SendFileActivity::class.java)
                // The receiving activity reads these extras by exactly these keys.
                intent.putExtra("address", page.device!!.address)
                intent.putExtra("writeService", ParcelUuid(page.writeCell.service))
                intent.putExtra("writeCharacteristic", ParcelUuid(page.writeCell.characteristic))
                intent.putExtra("wirteType", page.writeCell.writeType)
                Utils.startActivity(this, intent)
            }
        }.build().show()
    }

    /**
     * Events for other devices are ignored; type 1 and type 2 each map to their own toast, other
     * types show nothing.
     */
    @RunOn(ThreadMode.MAIN)
    override fun onConnectTimeout(device: Device, type: Int) {
        if (device == page.device) {
            if (type == 1) {
                ToastUtils.show(R.string.connect_fail)
            } else if (type == 2) {
                ToastUtils.show(R.string.cannot_find_ble_service)
            }
        }
    }

    /**
     * Refreshes the menu on each state change of this page's device. On connect it stores the
     * device plus its connection config as JSON under a fixed MMKV key and adds a connection
     * record keyed "0_" plus the address only if none exists yet, so repeat connections add no
     * duplicate and leave the old record unchanged.
     */
    @RunOn(ThreadMode.MAIN)
    override fun onConnectionStateChanged(device: Device) {
        if (device == page.device) {
            invalidateOptionsMenu()
            if (device.isConnected) {
                device as BleDevice
                val record = SimpleBluetoothDevice.valueOf(device)
                record.connConfig = page.connConfig
                val data = MyApp.gson.toJson(record)
                MyApp.mmkv.encode("last_connected_ble_device_with_conn_config", data)
                val primaryKey = "0_${device.address}"
                val connectionRecord = ConnectionRecord(0, primaryKey)
                connectionRecord.time = System.currentTimeMillis()
                connectionRecord.data = data
                MainScope().launch {
                    if (!dataSource.exists(primaryKey)) {
                        dataSource.save(connectionRecord)
                    }
                }
            }
        }
    }

    /**
     * The device extra is required and the force cast fails if it is missing. The page is taken by
     * address, so it is reused when the same device is opened again, and device and config are set
     * on it before the pager and the connection use it.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val device = intent.getParcelableExtra<Parcelable>("device")!! as BleDevice
        val config = intent.getParcelableExtra<BleAdvanceConnConfig?>("ble_advance_conn_config")
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        window.setStatusBarColor(QMUIResHelper.getAttrColor(this, androidx.appcompat.R.attr.colorPrimary))
        onBackPressedDispatcher.addCallback {
            handleBackPressed()
        }
        title = device.name.ifEmpty { "N/A" }
        binding.toolbar.subtitle = device.address
        binding.toolbar.setSubtitleTextAppearance(this, R.style.Toolbar_SubTitleText)
        page = ConnectionPageHolder.getPage(device.address)
        page.device = device
        page.connConfig = config
        initTabAndPager()
        // From Android 12 (S), connecting needs BLUETOOTH_CONNECT. Without it the user is asked,
        // unless they refused within the interval TimeIntervalUtils.isWithinDays checks for 5, in
        // which case only a toast is shown.
        if (Build.VERSION.SDK_INT in Build.VERSION_CODES.S..Int.MAX_VALUE) {
            if (!permissionsRequester.hasPermissions(mutableListOf(Manifest.permission.BLUETOOTH_CONNECT))) {
                val time = MyApp.mmkv.decodeLong("deny_connect_permission_time")
                if (TimeIntervalUtils.isWithinDays(5, System.currentTimeMillis(), time)) {
                    ToastUtils.show("APP未获得蓝牙连接权限，无法与设备建立连接")
                } else {
                    permissionsRequester.getExplanationDialog().setExplanation("蓝牙连接权限是与蓝牙设备建立连接的必需权限")
                    DefaultAlertDialog(this).setTitle("权限申请").setMessage("蓝牙连接权限是与蓝牙设备建立连接的必需权限，应用需要先获取此权限，请授权")
                        .setNegativeButton(R.string.deny) { MyApp.mmkv.encode("deny_connect_permission_time", System.currentTimeMillis()) }
                        .setPositiveButton("立即授权") { permissionsRequester.checkAndRequest(mutableListOf(Manifest.permission.BLUETOOTH_CONNECT)) }
                        .setCancelable(false).show()
                }
            } else {
                page.connect()
            }
        } else {
            page.connect()
        }
        // When the list passed back contains BLUETOOTH_CONNECT the time is stored as a refusal,
        // which starts the toast-only window again; otherwise the page connects.
        permissionsRequester.setCallback {
            if (Build.VERSION.SDK_INT in Build.VERSION_CODES.S..Int.MAX_VALUE) {
                if (it.contains(Manifest.permission.BLUETOOTH_CONNECT)) {
                    MyApp.mmkv.encode("deny_connect_permission_time", System.currentTimeMillis())
                } else {
                    page.connect()
                }
            }
        }
        // The negative button leaves the connection in place; the positive one releases it in
        // BleManager before finishing.
        exitAlertDialog.setNegativeClickListener {
            finish()
        }
        exitAlertDialog.setPositiveClickListener {
            BleManager.getInstance().releaseConnection(device)
            finish()
        }
        val transaction = supportFragmentManager.beginTransaction()
        writeFragment = WriteFragment()
        // The fragment gets the page before the transaction commits, so it is set before the
        // fragment's own lifecycle runs.
        writeFragment.page = page
        transaction.replace(R.id.writeContainer, writeFragment)
        transaction.commit()
        BleManager.getInstance().registerObserver(this)
        // Called directly after registering so the menu and the saved record reflect a device that
        // is already connected.
        onConnectionStateChanged(device)
        val deviceListActivity = AppHolder.getInstance().getActivity(BleDevicesActivity::class.java.name)
        if (deviceListActivity != null) {
            (deviceListActivity as BleDevicesActivity).loadAd()
        }
    }

    /**
     * While disconnected only Connect is shown; in any other state, including connecting, only
     * Disconnect is shown. Re-run through invalidateOptionsMenu on each state change.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.ble_connection, menu)
        if (this::page.isInitialized) {
            if (page.device?.isDisconnected == true) {
                menu?.findItem(R.id.menuDisconnect)?.isVisible = false
                menu?.findItem(R.id.menuConnect)?.isVisible = true
            } else {
                menu?.findItem(R.id.menuDisconnect)?.isVisible = true
                menu?.findItem(R.id.menuConnect)?.isVisible = false
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Unregisters before the activity goes away so BleManager stops calling back into it, and
     * releases any ad still held.
     */
    override fun onDestroy() {
        BleManager.getInstance().unregisterObserver(this)
        ad?.destroy()
        super.onDestroy()
    }

    /**
     * Disconnect and Connect act on the page's device; Home shares the back press rule, so it is
     * ignored while an ad is showing.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuDisconnect -> BleManager.getInstance().disconnect(page.device!!)
            R.id.menuConnect -> page.connect()
            R.id.menuMore -> showBottomSheet()
            android.R.id.home -> handleBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Tells the shared page this activity is no longer in the foreground.
     */
    override fun onPause() {
        if (this::page.isInitialized) {
            page.isVisible = false
        }
        super.onPause()
    }

    /**
     * After resuming, an ad that finished loading while the activity was away is shown.
     */
    override fun onResume() {
        if (this::page.isInitialized) {
            page.isVisible = true
        }
        super.onResume()
        showAd()
    }
}
