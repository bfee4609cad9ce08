/*
 * Lists remembered SPP connection records and sends the user to the connection screen from a
 * record, a scan result or the quick-connect button, after settling which service UUID to use.
 * onCreate ties the top bar, the scan launcher and the swipe-to-delete list to the view model's
 * LiveData. Every path to a device goes through navigateToConnectionActivity, which reuses an open
 * page's UUID, takes a stored UUID when auto-confirm is on, or asks in a dialog, before navigateTo
 * starts ConnectionActivity. Separately, loadAd preloads one full-screen or interstitial ad, and
 * showAd, run from onResume, displays it. The flags loadingAd, waitingShowAd and canBack are
 * shared by the ad callbacks, the back handling and that display step.
 */
package cn.wandersnail.universaldebugging.ui.spp.device

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.bluetooth.BTManager
import cn.wandersnail.bluetooth.Connection
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.entity.EventObserver
import cn.wandersnail.internal.uicommon.dialog.LoadDialog
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.base.BaseRecyclerAdapter
import cn.wandersnail.universaldebugging.base.DataBindingActivity
import cn.wandersnail.universaldebugging.data.DataSourceManager
import cn.wandersnail.universaldebugging.data.Result
import cn.wandersnail.universaldebugging.databinding.SppDevicesActivityBinding
import cn.wandersnail.universaldebugging.entity.SimpleBluetoothDevice
import cn.wandersnail.universaldebugging.entity.SppDevice
import cn.wandersnail.universaldebugging.entity.SppSettings
import cn.wandersnail.universaldebugging.helper.AdHelper
import cn.wandersnail.universaldebugging.ui.dialog.LoadingDialog
import cn.wandersnail.universaldebugging.ui.spp.conn.ConnectionActivity
import cn.wandersnail.universaldebugging.ui.spp.conn.ConnectionPageHolder
import cn.wandersnail.universaldebugging.ui.spp.scan.SppScanActivity
import cn.wandersnail.universaldebugging.util.DialogHelper
import cn.wandersnail.universaldebugging.util.Utils
import com.qmuiteam.qmui.recyclerView.QMUIRVItemSwipeAction
import com.qmuiteam.qmui.recyclerView.QMUISwipeAction
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.nordaren.easyads.SimpleAdListener
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.option.FeedAdOption
import org.nordaren.easyads.option.FullVideoAdOption
import org.nordaren.easyads.option.InterstitialAdOption
import java.util.Random
import java.util.UUID

class SppDevicesActivity : DataBindingActivity<SppDevicesViewModel, SppDevicesActivityBinding>() {
    /**
     * Preloaded full-screen or interstitial ad, set by the listener's onCreate, cleared on close
     * or load failure, and destroyed in onDestroy.
     */
    private var ad: IAd? = null
    /**
     * Feed ad placed in adContainer; it is kept only so onDestroy can release it.
     */
    private var feedAd: IAd? = null
    /**
     * Guards addQuickConnectMenu so the button is added at most once, even if quickConnectEnabled
     * emits true repeatedly.
     */
    private var quickConnectAdded = false
    /**
     * Set just before a request starts and cleared on render success or load failure; while it is
     * set, loadAd starts no new request.
     */
    private var loadingAd = false
    /**
     * Set when an ad object is created and cleared by load failure or by showAd when it takes the
     * ad, so a loaded ad is handed to showAd once.
     */
    private var waitingShowAd = false
    /**
     * False while showAd waits for an ad, so handleBackPressed ignores back; restored by onShow,
     * onClose, onLoadFail or showAd's 3-second timer.
     */
    private var canBack = true
    /**
     * Created on first use without synchronization; shown by showAd and dismissed by the ad
     * callbacks or showAd's timer.
     */
    private val loadDialog by lazy(LazyThreadSafetyMode.NONE) { LoadDialog(this) }

    override fun getViewBindingClass(): Class<SppDevicesActivityBinding> {
        return SppDevicesActivityBinding::class.java
    }

    override fun getViewModelClass(): Class<SppDevicesViewModel> {
        return SppDevicesViewModel::class.java
    }

    /**
     * Nothing happens if ads are disallowed, an ad is already ready, or a request is in flight.
     * Otherwise any unready ad is dropped, and a full video is tried if more than 10 minutes
     * passed since one was shown and a coin flip allows it; else an interstitial is tried if its
     * own 10 minutes passed. Example: a full video shown 5 minutes ago forces the interstitial
     * branch, and if an interstitial was also shown within 10 minutes, nothing is requested.
     */
    fun loadAd() {
        if (!MyApp.instance.canShowAd()) {
            return
        }
        if (ad?.isReady == true) {
            return
        }
        if (!loadingAd) {
            ad?.destroy()
            ad = null
            val random = Random()
            val mmkv = MyApp.mmkv
            // 全屏视频10分钟时间不显示
            val fullLast = mmkv.decodeLong("full_video_ad_showing_millis")
            // 10 * 60 * 1000L is 600000 ms; a missing timestamp reads as 0, so the gap is large
            // and the check passes.
            if (System.currentTimeMillis() - fullLast > 10 * 60 * 1000L && random.nextBoolean()) {
                val option = FullVideoAdOption()
                option.loadingMask = LoadingDialog(this)
                // Load-only, so nothing appears here; showAd later calls show() on the stored ad.
                option.isLoadOnly = true
                option.listener = object : SimpleAdListener() {
                    override fun onCreate(ad: IAd) {
                        // Storing the ad and setting waitingShowAd lets the next onResume, through
                        // showAd, display it.
                        this@SppDevicesActivity.ad = ad
                        waitingShowAd = true
                    }

                    override fun onRenderSuccess(ad: IAd) {
                        loadingAd = false
                    }

                    override fun onShow(ad: IAd) {
                        canBack = true
                        loadDialog.dismiss()
                        // This timestamp feeds the 10-minute check in the next loadAd call.
                        mmkv.encode("full_video_ad_showing_millis", System.currentTimeMillis())
                    }

                    override fun onRenderFail(ad: IAd) {
                        loadDialog.dismiss()
                    }

                    override fun onClose(ad: IAd) {
                        // The closed ad is released and the field cleared, so the next loadAd sees
                        // no ready ad and can request a new one.
                        ad.destroy()
                        loadDialog.dismiss()
                        canBack = true
                        this@SppDevicesActivity.ad = null
                    }

                    override fun onLoadFail(ad: IAd?) {
                        // Resetting every flag lets a later loadAd retry and stops showAd from
                        // waiting on an ad that will not come.
                        ad?.destroy()
                        canBack = true
                        this@SppDevicesActivity.ad = null
                        waitingShowAd = false
                        loadingAd = false
                    }
                }
                // Set before the request so a loadAd call arriving during loading does not start a
                // second one.
                loadingAd = true
                AdHelper.showFullVideo(this, option)
            } else { // 插屏10分钟时间不显示
                val instLast = mmkv.decodeLong("inst_ad_showing_millis")
                if (System.currentTimeMillis() - instLast > 10 * 60 * 1000L) {
                    val option = InterstitialAdOption()
                    // Same load-only mode as the full-video branch; display is left to showAd.
                    option.setLoadOnly(true)
                    option.listener = object : SimpleAdListener() {
                        override fun onCreate(ad: IAd) {
                            this@SppDevicesActivity.ad = ad
                            waitingShowAd = true
                        }

                        override fun onRenderSuccess(ad: IAd) {
                            loadingAd = false
                        }

                        override fun onShow(ad: IAd) {
                            canBack = true
                            loadDialog.dismiss()
                            // Feeds the interstitial 10-minute check in the next loadAd call.
                            mmkv.encode("inst_ad_showing_millis", System.currentTimeMillis())
                        }

                        override fun onRenderFail(ad: IAd) {
                            loadDialog.dismiss()
                        }

                        override fun onClose(ad: IAd) {
                            ad.destroy()
                            loadDialog.dismiss()
                            canBack = true
                            this@SppDevicesActivity.ad = null
                        }

                        override fun onLoadFail(ad: IAd?) {
                            ad?.destroy()
                            canBack = true
                            this@SppDevicesActivity.ad = null
                            waitingShowAd = false
                            loadingAd = false
                        }
                    }
                    // Set before the request for the same reason as in the full-video branch.
                    loadingAd = true
                    AdHelper.showInterstitial(this, option)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.topBar.addLeftBackImageButton().setOnClickListener {
            handleBackPressed()
        }
        // The top-bar button and the system back both go through handleBackPressed, so the canBack
        // gate covers both.
        onBackPressedDispatcher.addCallback {
            handleBackPressed()
        }
        binding.topBar.setTitleGravity(Gravity.START)
        binding.topBar.setTitle("SPP通信调试")
        // Registered in onCreate, as the Activity Result API requires registration before the
        // activity starts. Only RESULT_OK with data holding a "device" parcelable navigates; a
        // cancelled scan does nothing.
        val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            // 扫描完成，并选择了一个设备
            if (result.resultCode == RESULT_OK && data != null) {
                val device = data.getParcelableExtra<SppDevice>("device")
                if (device != null) {
                    navigateToConnectionActivity(device)
                }
            }
        }
        binding.topBar.addRightImageButton(R.drawable.ic_params, R.id.params).setOnClickListener {
            Utils.startActivity(this, Intent(this, SppSettingsActivity::class.java))
        }
        binding.searchDevice.setOnClickListener {
            launcher.launch(Intent(this, SppScanActivity::class.java))
        }
        // Only true adds the button; a later false does not remove it.
        viewModel.quickConnectEnabled.observe(this) {
            if (it) {
                addQuickConnectMenu()
            }
        }
        val adapter = ConnectionRecordRecyclerAdapter(this)
        // A connection change means at least one record exists, so the empty state is cleared at
        // once.
        viewModel.onDeviceConnectionChanged.observe(this, EventObserver {
            adapter.onDeviceConnectionChanged(it)
            viewModel.noDeviceConnected.value = false
        })
        viewModel.connectionRecords.observe(this) {
            adapter.setData(it)
            // The empty-state flag follows the adapter's item count after each new list.
            viewModel.noDeviceConnected.value = adapter.itemCount <= 0
        }
        val touchCallback = QMUIRVItemSwipeAction(true, object : QMUIRVItemSwipeAction.Callback() {
            // A full swipe and a tap on the delete action both remove the record; tapping any
            // other action only closes the swipe menu.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                removeConnectionRecord(adapter, viewHolder)
            }

            override fun getSwipeDirection(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                return 1
            }

            override fun onClickAction(action: QMUIRVItemSwipeAction?, holder: RecyclerView.ViewHolder?, clickedAction: QMUISwipeAction?) {
                if (clickedAction == adapter.deleteAction) {
                    removeConnectionRecord(adapter, holder!!)
                } else {
                    action?.clear()
                }
            }
        })
        touchCallback.attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.itemAnimator = null
        // Default params are overridden so each row fills the list's width and wraps its height.
        binding.recyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
        adapter.itemClickListener = object : BaseRecyclerAdapter.OnItemClickListener<SppDevice> {
            override fun onItemClick(itemView: View, position: Int, item: SppDevice) {
                navigateToConnectionActivity(item)
            }
        }
        binding.recyclerView.setAdapter(adapter)
        loadFeedAd()
    }

    /**
     * Requests a feed ad into adContainer, which is made visible once the ad object exists and
     * emptied and hidden again on dislike, close or load failure. The width is the screen width
     * minus 8dp of padding, and a load taking more than 5000 ms times out.
     */
    private fun loadFeedAd() {
        val parent = binding.adContainer
        val option = FeedAdOption()
        // 从屏幕宽度减去padding的值
        option.width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(8f)
        option.loadTimeoutMillis = 5000
        option.listener = object : SimpleAdListener() {
            override fun onCreate(ad: IAd) {
                feedAd = ad
                binding.adContainer.visibility = View.VISIBLE
            }

            override fun onShow(ad: IAd) {
                // Measures the container unconstrained and caps its height at 1.2 × screen width;
                // on a 1080 px wide screen the cap is 1296 px, so a 1500 px ad gets a layout
                // height of 1296.
                val runnable = Runnable {
                    binding.adContainer.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                    // 限制广告最大高度
                    val maxHeight = ScreenUtils.getScreenWidth() * 1.2
                    if (binding.adContainer.measuredHeight > maxHeight) {
                        val params = binding.adContainer.layoutParams
                        params.height = maxHeight.toInt()
                        binding.adContainer.layoutParams = params
                    }
                }
                // 延迟一会儿再获取高度
                binding.adContainer.postDelayed(runnable, 500)
            }

            override fun onDislike(ad: IAd, reason: String?) {
                binding.adContainer.removeAllViews()
                binding.adContainer.visibility = View.GONE
                ad.destroy()
            }

            override fun onClose(ad: IAd) {
                binding.adContainer.removeAllViews()
                binding.adContainer.visibility = View.GONE
                ad.destroy()
            }

            override fun onLoadFail(ad: IAd?) {
                binding.adContainer.removeAllViews()
                binding.adContainer.visibility = View.GONE
                ad?.destroy()
            }
        }
        AdHelper.showFeed(this, parent, option)
    }

    override fun onDestroy() {
        // Both ads are released before super.onDestroy so their resources do not outlive the
        // activity.
        ad?.destroy()
        feedAd?.destroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Showing here makes an ad loaded while the user was on another screen appear on return.
        showAd()
    }

    private fun handleBackPressed() {
        // While showAd is waiting for an ad, back is ignored and the screen stays open.
        if (canBack) {
            finish()
        }
    }

    /**
     * Acts only when an ad is pending and present. waitingShowAd is cleared first so the same ad
     * is not shown again on the next resume, and back is blocked while the load dialog shows. A
     * ready ad is shown at once; otherwise a background task polls every 50 ms for up to 3000 ms
     * and shows the ad on the UI thread if it became ready.
     */
    private fun showAd() {
        if (waitingShowAd) {
            if (ad != null) {
                waitingShowAd = false
                canBack = false
                loadDialog.show()
                if (ad?.isReady == true) {
                    ad?.show()
                } else {
                    // Polling runs on the executor so Thread.sleep does not block the UI thread;
                    // the show call is posted back with runOnUiThread.
                    MyApp.instance.executor.execute {
                        // 最多等待3秒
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
                // Whether or not the ad ever shows, back is unblocked and the dialog closed after
                // 3 seconds, so the screen cannot stay locked.
                binding.recyclerView.postDelayed({
                    canBack = true
                    loadDialog.dismiss()
                }, 3000)
            }
        }
    }

    private fun removeConnectionRecord(adapter: ConnectionRecordRecyclerAdapter, holder: RecyclerView.ViewHolder) {
        // The item is read before adapter.remove, because removal shifts positions and the
        // holder's position would then point at another row.
        val item = adapter.getItem(holder.layoutPosition)
        // The live Bluetooth connection for the address is released before the record is dropped
        // from the list and from storage through viewModel.delete.
        BTManager.getInstance().releaseConnection(item.address)
        adapter.remove(holder.layoutPosition)
        viewModel.noDeviceConnected.value = adapter.itemCount <= 0
        viewModel.delete(item)
    }

    /**
     * 添加快速连接按钮
     */
    private fun addQuickConnectMenu() {
        if (!quickConnectAdded) {
            quickConnectAdded = true
            val button = binding.topBar.addRightImageButton(R.drawable.ic_quick_connect, R.id.quickConnect)
            button.setOnClickListener {
                Utils.checkNetAndWarn(this) {
                    // A missing entry makes Gson return null, and a null adapter or a null
                    // toSppDevice result also ends the click without navigating.
                    var lastConnectedDeviceJson = MyApp.mmkv.decodeString("last_connected_spp_device")
                    val simple = MyApp.gson.fromJson(lastConnectedDeviceJson, SimpleBluetoothDevice::class.java)
                    if (simple != null) {
                        if (BTManager.getInstance().getBluetoothAdapter() != null) {
                            BTManager.getInstance().getBluetoothAdapter()?.let {
                                val device = simple.toSppDevice(it)
                                if (device != null) {
                                    navigateToConnectionActivity(device)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 进入通信界面
     */
    private fun navigateToConnectionActivity(device: SppDevice) {
        Utils.checkNetAndWarn(this)
        //check是否已经有窗口连接过了
        if (ConnectionPageHolder.exits(device.address)) {
            val data = ConnectionPageHolder.getPage(device.address)
            val uuidString = data.serviceUuid.toString()
            navigateTo(uuidString, device)
        } else {
            // The stored UUID is looked up in a coroutine on the main dispatcher, so the dialog
            // and navigation run on the UI thread.
            MainScope().launch {
                val result = DataSourceManager.getServiceUuidDataSource(this@SppDevicesActivity).selectOne(device.address)
                val settings = SppSettings.get()
                // The dialog is skipped only when auto-confirm is on and the lookup succeeded with
                // a non-null UUID.
                if (settings.autoConfirmUuid && result is Result.Success && result.data?.uuid != null) {
                    navigateTo(result.data.uuid.toString(), device)
                } else {
                    // The dialog is prefilled with the stored UUID, or with Connection.c0072 when none is
                    // found or the lookup fails.
                    val uuid = (if (result is Result.Success) result.data?.uuid?.toString() else null) ?: Connection.c0072.toString()
                    // The confirmed text goes to UuidDialogClickListener, which calls navigateTo
                    // with it.
                    DialogHelper.showInputUuidDialog(
                        this@SppDevicesActivity,
                        getString(R.string.confirm_uuid),
                        getString(R.string.connect),
                        uuid,
                        UuidDialogClickListener(this@SppDevicesActivity, device, settings)
                    )
                }
            }
        }
    }

    /**
     * UUID.fromString only checks the text: an invalid string such as "abc" throws, and the catch
     * shows a toast and starts nothing. The raw string, not the parsed value, goes into the intent
     * as "uuid_string".
     */
    internal fun navigateTo(uuidStr: String, device: SppDevice) {
        try {
            val uuid = UUID.fromString(uuidStr)
            val intent = Intent(this, ConnectionActivity::class.java)
            intent.putExtra("device", device)
            intent.putExtra("uuid_string", uuidStr)
            Utils.startActivity(this,intent)
        } catch (e: Exception) {
            ToastUtils.show(R.string.input_error_uuid_warn)
        }
    }
}
