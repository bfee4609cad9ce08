/*
 * Shows the saved BLE connection records as a swipeable list and routes the user to scanning,
 * settings, advanced connection setup or a connection screen, while also showing a feed ad and
 * full-screen ads. The view model supplies connection records and connection-change events, which
 * feed ConnectionRecordRecyclerAdapter and keep the noDeviceConnected flag current. Full-screen
 * ads take two steps: loadAd only loads a full video or interstitial, its onCreate listener stores
 * it in ad and sets waitingShowAd, and the next onResume calls showAd to display it. While that ad
 * is being brought up, canBack makes back presses do nothing. Quick connect rebuilds the last
 * device and its config from JSON stored in MMKV and skips scanning.
 */
package cn.wandersnail.universaldebugging.ui.ble.device

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.ble.BleManager
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.internal.entity.EventObserver
import cn.wandersnail.internal.uicommon.dialog.LoadDialog
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.base.BaseRecyclerAdapter
import cn.wandersnail.universaldebugging.base.DataBindingActivity
import cn.wandersnail.universaldebugging.databinding.BleDevicesActivityBinding
import cn.wandersnail.universaldebugging.entity.BleAdvanceConnConfig
import cn.wandersnail.universaldebugging.entity.BleDevice
import cn.wandersnail.universaldebugging.entity.SimpleBluetoothDevice
import cn.wandersnail.universaldebugging.helper.AdHelper
import cn.wandersnail.universaldebugging.ui.ble.conn.ConnectionActivity
import cn.wandersnail.universaldebugging.ui.ble.connconfig.AdvanceConnActivity
import cn.wandersnail.universaldebugging.ui.ble.scan.BleScanActivity
import cn.wandersnail.universaldebugging.ui.dialog.LoadingDialog
import cn.wandersnail.universaldebugging.util.Utils
import com.qmuiteam.qmui.recyclerView.QMUIRVItemSwipeAction
import com.qmuiteam.qmui.recyclerView.QMUISwipeAction
import java.util.Random
import org.nordaren.easyads.SimpleAdListener
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.option.FeedAdOption
import org.nordaren.easyads.option.FullVideoAdOption
import org.nordaren.easyads.option.InterstitialAdOption

class BleDevicesActivity : DataBindingActivity<BleDevicesViewModel, BleDevicesActivityBinding>() {
    /**
     * Feed ad set by the feed listener's onCreate, kept only so onDestroy can release it.
     */
    private var feedAd: IAd? = null
    /**
     * Set when a loaded full-screen ad is waiting for showAd; cleared as showAd starts or when
     * loading fails.
     */
    private var waitingShowAd = false
    /**
     * The current full video or interstitial ad; loadAd and both listeners replace or clear it,
     * and showAd and its polling thread read it.
     */
    private var ad: IAd? = null
    /**
     * Built on first use with no locking.
     */
    private val loadDialog by lazy(LazyThreadSafetyMode.NONE) { LoadDialog(this) }
    /**
     * Stays true from the request until load failure or render success or failure, so loadAd does
     * not start a second request meanwhile.
     */
    private var loadingAd = false
    /**
     * False while showAd brings up an ad; onShow, onClose, load failure or showAd's 3-second timer
     * set it back to true.
     */
    private var canBack = true
    /**
     * Makes sure the quick connect button is added to the top bar at most once, even though the
     * check runs on every resume.
     */
    private var quickConnectAdded = false

    override fun getViewModelClass(): Class<BleDevicesViewModel> = BleDevicesViewModel::class.java

    override fun getViewBindingClass(): Class<BleDevicesActivityBinding> = BleDevicesActivityBinding::class.java

    /**
     * Its click goes through the network check and then quick connect; nothing in this class
     * removes the button once added.
     */
    private fun addQuickConnectMenu() {
        if (!quickConnectAdded) {
            quickConnectAdded = true
            binding.topBar.addRightImageButton(R.drawable.ic_quick_connect, R.id.quickConnect)
                .setOnClickListener {
                    Utils.checkNetAndWarn(this) { handleQuickConnect() }
                }
        }
    }

    /**
     * Runs from onResume, so the button appears once a saved device exists and Bluetooth is on;
     * with no saved string or Bluetooth off, nothing changes.
     */
    private fun checkQuickConnectEnabled() {
        val str = MyApp.mmkv.decodeString("last_connected_ble_device_with_conn_config")
        if (str != null) {
            val s = BleManager.getInstance().isBluetoothEnabled
            if (s) {
                addQuickConnectMenu()
            }
        }
    }

    /**
     * Shared by the top-bar back button and the system back callback, so both are ignored while
     * canBack is false.
     */
    private fun handleBackPressed() {
        if (canBack) {
            finish()
        }
    }

    /**
     * Reads the same MMKV key that checkQuickConnectEnabled tests; if the JSON parses to null, the
     * adapter is missing or toBleDevice gives null, the click does nothing.
     */
    private fun handleQuickConnect() {
        val str = MyApp.mmkv.decodeString("last_connected_ble_device_with_conn_config")
        val device = MyApp.gson.fromJson(str, SimpleBluetoothDevice::class.java)
        if (device != null
            && BleManager.getInstance().bluetoothAdapter != null
            && BleManager.getInstance().bluetoothAdapter != null
        ) {
            val d = device.toBleDevice(BleManager.getInstance().bluetoothAdapter!!)
            if (d != null) {
                // The stored connConfig may be null, in which case navigateToConnectionActivity
                // falls back to the per-address saved config.
                navigateToConnectionActivity(d, device.connConfig)
            }
        }
    }

    /**
     * Puts a feed ad into adContainer; the container is shown on create and hidden and emptied on
     * close, dislike or load failure.
     */
    private fun loadFeedAd() {
        val adContainer = binding.adContainer
        AdHelper.showFeed(
            this, adContainer, FeedAdOption().apply {
                // Screen width less an 8 dp margin, e.g. a 1080 px wide screen at density 3 gives
                // 1080 − 24 = 1056 px.
                width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(8f)
                loadTimeoutMillis = 5000
                listener = object : SimpleAdListener() {
                    override fun onClose(ad: IAd) {
                        binding.adContainer.removeAllViews()
                        binding.adContainer.visibility = View.GONE
                        ad.destroy()
                    }

                    override fun onCreate(ad: IAd) {
                        feedAd = ad
                        binding.adContainer.visibility = View.VISIBLE
                    }

                    override fun onDislike(ad: IAd, reason: String?) {
                        binding.adContainer.removeAllViews()
                        binding.adContainer.visibility = View.GONE
                        ad.destroy()
                    }

                    override fun onLoadFail(ad: IAd?) {
                        binding.adContainer.removeAllViews()
                        binding.adContainer.visibility = View.GONE
                        ad?.destroy()
                    }

                    override fun onShow(ad: IAd) {
                        // The 500 ms delay lets the ad view lay out first. UNSPECIFIED specs give
                        // its natural height, which is capped at 1.2 × ScreenUtils.getScreenWidth(): a value of
                        // 1000 caps the height at 1200.
                        binding.adContainer.postDelayed({
                            binding.adContainer.measure(
                                View.MeasureSpec.makeMeasureSpec(
                                    0,
                                    View.MeasureSpec.UNSPECIFIED
                                ),
                                View.MeasureSpec.makeMeasureSpec(
                                    0,
                                    View.MeasureSpec.UNSPECIFIED
                                )
                            )
                            // For a 1080 px wide screen the cap is 1296 px; smaller heights leave
                            // the layout params untouched.
                            val h = ScreenUtils.getScreenWidth() * 1.2
                            if (binding.adContainer.measuredHeight > h) {
                                val params = binding.adContainer.layoutParams
                                params.height = h.toInt()
                                binding.adContainer.layoutParams = params
                            }
                        }, 500)
                    }
                }
            })
    }

    /**
     * An explicit config wins; otherwise the config saved as JSON under "ble_advance_conn_config_"
     * plus the device address is attached, and a missing or empty string adds no config extra.
     */
    private fun navigateToConnectionActivity(device: BleDevice, config: BleAdvanceConnConfig? = null) {
        Utils.checkNetAndWarn(this)
        val intent = Intent(this, ConnectionActivity::class.java)
        intent.putExtra("device", device)
        config?.also {
            intent.putExtra("ble_advance_conn_config", it)
        } ?: run {
            val str = MyApp.mmkv.decodeString("ble_advance_conn_config_${device.address}")
            if (str?.isNotEmpty() == true) {
                intent.putExtra("ble_advance_conn_config", MyApp.gson.fromJson(str, BleAdvanceConnConfig::class.java))
            }
        }
        Utils.startActivity(this, intent)
    }

    /**
     * Reads the item before removing it, since removal shifts the positions after it; the BLE
     * connection is released, the row removed, the empty flag updated and the record deleted
     * through the view model.
     */
    fun removeConnectionRecord(adapter: ConnectionRecordRecyclerAdapter, holder: RecyclerView.ViewHolder) {
        val d = adapter.getItem(holder.layoutPosition)
        BleManager.getInstance().releaseConnection(d)
        adapter.remove(holder.layoutPosition)
        // E.g. removing the only record leaves itemCount 0, so the flag becomes true.
        viewModel.noDeviceConnected.value = adapter.itemCount <= 0
        viewModel.delete(d)
    }

    /**
     * Only acts when loadAd's listener has stored an ad and set waitingShowAd; clearing the flag
     * first stops a later resume from showing the same ad again.
     */
    private fun showAd() {
        if (waitingShowAd) {
            ad?.also {
                waitingShowAd = false
                canBack = false
                loadDialog.show()
                if (it.isReady) {
                    it.show()
                } else {
                    // When the ad is not ready yet, a pool thread checks every 50 ms for at most 3
                    // seconds, about 60 checks, then shows the ad on the UI thread only if it
                    // became ready.
                    MyApp.instance.executor.execute {
                        // 最长等待3秒
                        val date = System.currentTimeMillis()
                        while (System.currentTimeMillis() - date < 3000) {
                            // 结束等待，显示广告
                            if (ad?.isReady == true) {
                                break
                            }
                            Thread.sleep(50)
                        }
                        runOnUiThread {
                            ad?.also { ad -> if (ad.isReady) ad.show() }
                        }
                    }
                }
                // Whatever happens with the ad, back presses work again and the dialog closes
                // after 3 seconds.
                binding.recyclerView.postDelayed({
                    canBack = true
                    loadDialog.dismiss()
                }, 3000)
            }
        }
    }

    /**
     * Returns early when ads are not allowed, when a ready ad is already held, or while a request
     * is in flight; otherwise the old ad is destroyed before a new one is requested.
     */
    fun loadAd() {
        if (!MyApp.instance.canShowAd()) return
        ad?.apply {
            // This return leaves loadAd itself, since apply is inline.
            if (isReady) return
        }
        if (loadingAd) return
        ad?.destroy()
        ad = null
        // With the full video cap passed, a coin flip picks full video about half the time; every
        // other case falls through to the interstitial path with its own cap.
        val bool = Random().nextBoolean()
        val mmkv = MyApp.mmkv
        val fullVideoTime = mmkv.decodeLong("full_video_ad_showing_millis")
        // 广告频控：连续展示间隔（10分钟）
        if (System.currentTimeMillis() - fullVideoTime > 600_000 && bool) {
            loadingAd = true
            AdHelper.showFullVideo(this, FullVideoAdOption().apply {
                loadingMask = LoadingDialog(this@BleDevicesActivity)
                // Only loads; showing waits for showAd on the next resume.
                loadOnly = true
                listener = object : SimpleAdListener() {

                    override fun onClose(ad: IAd) {
                        ad.destroy()
                        loadDialog.dismiss()
                        canBack = true
                        this@BleDevicesActivity.ad = null
                    }

                    // Storing the ad and raising waitingShowAd is what lets showAd display it
                    // later.
                    override fun onCreate(ad: IAd) {
                        this@BleDevicesActivity.ad = ad
                        waitingShowAd = true
                    }

                    override fun onLoadFail(ad: IAd?) {
                        ad?.destroy()
                        canBack = true
                        this@BleDevicesActivity.ad = null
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
                        // This timestamp drives the 10-minute check on the next loadAd call.
                        mmkv.encode("full_video_ad_showing_millis", System.currentTimeMillis())
                    }
                }
            })
        } else {
            // 广告频控：连续展示间隔（10分钟）
            val lastShowTime = mmkv.decodeLong("inst_ad_showing_millis")
            // If the interstitial is also within its 10 minutes, loadAd requests nothing.
            if (System.currentTimeMillis() - lastShowTime > 600_000) {
                loadingAd = true
                AdHelper.showInterstitial(this, InterstitialAdOption().apply {
                    loadOnly = true
                    listener = object : SimpleAdListener() {
                        override fun onClose(ad: IAd) {
                            ad.destroy()
                            loadDialog.dismiss()
                            canBack = true
                            this@BleDevicesActivity.ad = null
                        }

                        override fun onCreate(ad: IAd) {
                            this@BleDevicesActivity.ad = ad
                            waitingShowAd = true
                        }

                        override fun onLoadFail(ad: IAd?) {
                            ad?.destroy()
                            canBack = true
                            this@BleDevicesActivity.ad = null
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
                            // Feeds the interstitial frequency check above.
                            mmkv.encode("inst_ad_showing_millis", System.currentTimeMillis())
                        }
                    }
                })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen stays on while this activity's window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.apply {
            setViewModel(this@BleDevicesActivity.viewModel)
            topBar.addLeftBackImageButton().setOnClickListener {
                handleBackPressed()
            }
            // This callback takes over the system back press, so leaving the screen always goes
            // through canBack.
            onBackPressedDispatcher.addCallback {
                handleBackPressed()
            }
            topBar.setTitleGravity(Gravity.START)
            topBar.setTitle("BLE通信调试")
            // Registered during onCreate; a scan that ends with RESULT_OK and a device extra goes
            // straight to the connection screen.
            val launcher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result: ActivityResult ->
                if (result.resultCode == RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        val device = data.getParcelableExtra<BleDevice>("device")
                        if (device != null) {
                            navigateToConnectionActivity(device)
                        }
                    }
                }
            }

            topBar.addRightImageButton(R.drawable.ic_params, R.id.params).setOnClickListener {
                Utils.startActivity(this@BleDevicesActivity, Intent(this@BleDevicesActivity, BleSettingsActivity::class.java))
            }
            searchDevice.setOnClickListener {
                launcher.launch(Intent(this@BleDevicesActivity, BleScanActivity::class.java))
            }
            val adapter = ConnectionRecordRecyclerAdapter(this@BleDevicesActivity)
            // A connection-change event means at least one record is in play, so the empty flag is
            // cleared.
            this@BleDevicesActivity.viewModel.onDeviceConnectionChanged.observe(this@BleDevicesActivity, EventObserver { pair ->
                adapter.onDeviceConnectionChanged(pair)
                this@BleDevicesActivity.viewModel.noDeviceConnected.value = false
            })
            // Each new record list replaces the adapter data and recomputes the empty flag from
            // the adapter count.
            this@BleDevicesActivity.viewModel.connectionRecords.observe(this@BleDevicesActivity) { list ->
                adapter.setData(list)
                this@BleDevicesActivity.viewModel.noDeviceConnected.value = adapter.itemCount <= 0
            }
            QMUIRVItemSwipeAction(true, object : QMUIRVItemSwipeAction.Callback() {
                override fun onClickAction(
                    swipeAction: QMUIRVItemSwipeAction?,
                    viewHolder: RecyclerView.ViewHolder?,
                    action: QMUISwipeAction?
                ) {
                    // Delete removes the record; any other action first closes the open swipe, and
                    // the advanced action opens AdvanceConnActivity for that row's device.
                    if (action == adapter.deleteAction) {
                        removeConnectionRecord(adapter, viewHolder!!)
                    } else {
                        swipeAction?.clear()
                        if (action == adapter.advanceConnAction) {
                            val intent = Intent(this@BleDevicesActivity, AdvanceConnActivity::class.java)
                            intent.putExtra("device", adapter.getItem(viewHolder!!.layoutPosition))
                            Utils.startActivity(this@BleDevicesActivity, intent)
                        }
                    }
                }

                override fun getSwipeDirection(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                    return 1
                }

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
            }).attachToRecyclerView(recyclerView)
            // With no item animator, setData and connection-state updates redraw rows without
            // animation.
            recyclerView.itemAnimator = null
            recyclerView.layoutManager = object : LinearLayoutManager(this@BleDevicesActivity) {
                // Item views created without their own layout params fill the list width and wrap
                // their height.
                override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                    return RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
            }
            adapter.itemClickListener = object : BaseRecyclerAdapter.OnItemClickListener<BleDevice> {
                override fun onItemClick(itemView: View, position: Int, t: BleDevice) {
                    // A tap opens a connection with the saved per-address config, if any.
                    navigateToConnectionActivity(t)
                }
            }
            recyclerView.adapter = adapter
            loadFeedAd()
        }
    }

    override fun onDestroy() {
        // Both ads are released before the activity is torn down.
        feedAd?.destroy()
        ad?.destroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from a connection or scan can add the quick connect
        // button and show an ad loaded meanwhile.
        checkQuickConnectEnabled()
        showAd()
    }
}
