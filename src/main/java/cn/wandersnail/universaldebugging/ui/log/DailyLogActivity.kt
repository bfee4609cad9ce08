/*
 * Shows one day's log entries, picked by the date and type passed in the intent, and lets the user
 * export or share them, loading an ad alongside. onCreate binds the view model's logs and loading
 * LiveData to the list adapter and a loading dialog, then calls loadLogs. exportOrShare starts
 * loadAd before the network check and the timestamp question, so a load-only full-screen video or
 * interstitial ad may be ready when showAd runs after an export or in onResume. The ad callbacks
 * and showAd share the fields ad, loadingAd, waitingShowAd and canBack. While showAd waits for an
 * ad, canBack blocks going back until the ad shows or three seconds pass.
 */
package cn.wandersnail.universaldebugging.ui.log

import android.os.Bundle
import android.view.Gravity
import androidx.activity.addCallback
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.base.DataBindingActivity
import cn.wandersnail.universaldebugging.databinding.DailyLogActivityBinding
import cn.wandersnail.universaldebugging.helper.AdHelper
import cn.wandersnail.universaldebugging.ui.dialog.LoadingDialog
import cn.wandersnail.universaldebugging.util.Utils
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import java.util.Random
import org.nordaren.easyads.SimpleAdListener
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.option.FullVideoAdOption
import org.nordaren.easyads.option.InterstitialAdOption

class DailyLogActivity : DataBindingActivity<DailyLogViewModel, DailyLogActivityBinding>() {
    /**
     * Ad handed over by the listener's onCreate; it is destroyed on close, on load failure or in
     * onDestroy.
     */
    private var ad: IAd? = null
    /**
     * Set when a request starts and cleared on render success, render failure or load failure, so
     * loadAd never starts a second request while one is pending.
     */
    private var loadingAd = false
    /**
     * Set once an ad object exists and cleared by showAd, so each loaded ad is shown at most once.
     */
    private var waitingShowAd = false
    /**
     * Read by handleBackPressed; showAd sets it false while an ad is about to appear.
     */
    private var canBack = true
    private val loadDialog: QMUITipDialog by lazy {
        QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).create(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the extra is missing, so every caller must supply date_string.
        val dateStr = intent.getStringExtra("date_string")!!
        // Falls back to -1 when no type extra was passed.
        val type = intent.getIntExtra("type", -1)
        binding.viewModel = viewModel
        viewModel.date = dateStr
        viewModel.type = type
        binding.topBar.addLeftBackImageButton().setOnClickListener { handleBackPressed() }
        // System back and the top-bar back button both go through handleBackPressed, so the
        // canBack lock applies to both.
        onBackPressedDispatcher.addCallback {
            handleBackPressed()
        }
        binding.topBar.setTitleGravity(Gravity.START)
        binding.topBar.setTitle("日志")
        binding.topBar.setSubTitle(dateStr)
        binding.topBar.addRightImageButton(ResourceIds.Drawable2.ic_export_24dp, ResourceIds.Id.export).setOnClickListener { 
            exportOrShare(false)
        }
        binding.topBar.addRightImageButton(ResourceIds.Drawable2.ic_share_24dp, ResourceIds.Id.share).setOnClickListener { 
            exportOrShare(true)
        }
        val adapter = DailyLogListAdapter(this)
        binding.listView.setAdapter(adapter)
        // noRecord follows the list, e.g. an empty list sets it true.
        viewModel.logs.observe(this) {
            adapter.refresh(it)
            viewModel.noRecord.value = it.isEmpty()
        }
        // Only an explicit true shows the dialog; false or null dismisses it. The ad flow uses the
        // same dialog.
        viewModel.loading.observe(this) {
            if (it == true) {
                loadDialog.show()
            } else {
                loadDialog.dismiss()
            }
        }
        viewModel.loadLogs()
    }

    private fun alertTimeStamp(function: (Boolean) -> Unit) {
        // Not cancelable, so the callback always receives exactly one answer: false to drop
        // timestamps, true to keep them.
        DefaultAlertDialog(this).setMessage("日志是否保留时间戳？")
            .setNegativeButton("去掉") {
                function.invoke(false)
            }.setPositiveButton("保留") {
                function.invoke(true)
            }.setCancelable(false).show()
    }
    
    private fun exportOrShare(share: Boolean) {
        // Loading starts first so the ad request overlaps the network check and the dialog. The
        // share path does not call showAd here; a loaded ad can still be shown by onResume when
        // the user comes back.
        loadAd()
        Utils.checkNetAndWarn(this) {
            alertTimeStamp {
                if (share) {
                    viewModel.share(this, it)
                } else {
                    viewModel.handleSelectResult(this, it)
                    showAd()
                }
            }
        }
    }
    
    private fun handleBackPressed() {
        if (canBack) {
            finish()
        }
    }

    override fun getViewModelClass(): Class<DailyLogViewModel> = DailyLogViewModel::class.java
    override fun getViewBindingClass(): Class<DailyLogActivityBinding> = DailyLogActivityBinding::class.java

    override fun onDestroy() {
        ad?.destroy()
        super.onDestroy()
    }

    private fun loadAd() {
        // A null ad counts as not ready, so the first call loads one; an ad that is already ready
        // is kept as is.
        if (MyApp.instance.canShowAd() && ad?.isReady != true) {
            if (!loadingAd) {
                ad?.destroy()
                ad = null
                // A full-screen video is tried only on a coin flip and when the last one was shown
                // over 600000 ms ago. Example: last shown 5 minutes ago gives 300000 < 600000, so
                // the code falls through to the interstitial check.
                val take1 = Random().nextBoolean()
                val mmkv = MyApp.mmkv
                val lastFullVideoAdMillis = mmkv.decodeLong("full_video_ad_showing_millis")
                //间隔10分钟
                if (System.currentTimeMillis() - lastFullVideoAdMillis > 10 * 60 * 1000 && take1) {
                    val option = FullVideoAdOption()
                    option.loadingMask = LoadingDialog(this)
                    option.isLoadOnly = true
                    option.setListener(object : SimpleAdListener() {
                        override fun onClose(ad: IAd) {
                            ad.destroy()
                            loadDialog.dismiss()
                            canBack = true
                            this@DailyLogActivity.ad = null
                        }

                        override fun onCreate(ad: IAd) {
                            this@DailyLogActivity.ad = ad
                            waitingShowAd = true
                        }

                        override fun onLoadFail(ad: IAd?) {
                            ad?.destroy()
                            canBack = true
                            this@DailyLogActivity.ad = null
                            waitingShowAd = false
                            loadingAd = false
                        }

                        override fun onRenderFail(ad: IAd) {
                            loadingAd = false
                            loadDialog.dismiss()
                        }

                        override fun onRenderSuccess(ad: IAd) {
                            loadingAd = false
                        }

                        override fun onShow(ad: IAd) {
                            canBack = true
                            loadDialog.dismiss()
                            // This stored time drives the ten-minute spacing check above.
                            mmkv.encode("full_video_ad_showing_millis", System.currentTimeMillis())
                        }
                    })
                    loadingAd = true
                    AdHelper.showFullVideo(this, option)
                    // Returning here means each call requests at most one kind of ad.
                    return
                }
                // Interstitial fallback with the same ten-minute spacing. If both ad kinds were
                // shown recently, nothing loads.
                val lastInstAdMillis = mmkv.decodeLong("inst_ad_showing_millis")
                //间隔10分钟
                if (System.currentTimeMillis() - lastInstAdMillis > 10 * 60 * 1000) {
                    val option = InterstitialAdOption()
                    option.isLoadOnly = true
                    option.setListener(object : SimpleAdListener() {
                        override fun onClose(ad: IAd) {
                            ad.destroy()
                            loadDialog.dismiss()
                            canBack = true
                            this@DailyLogActivity.ad = null
                        }

                        override fun onCreate(ad: IAd) {
                            this@DailyLogActivity.ad = ad
                            waitingShowAd = true
                        }

                        override fun onLoadFail(ad: IAd?) {
                            canBack = true
                            this@DailyLogActivity.ad = null
                            waitingShowAd = false
                            loadingAd = false
                        }

                        override fun onRenderFail(ad: IAd) {
                            loadingAd = false
                            loadDialog.dismiss()
                        }

                        override fun onRenderSuccess(ad: IAd) {
                            loadingAd = false
                        }

                        override fun onShow(ad: IAd) {
                            canBack = true
                            loadDialog.dismiss()
                            mmkv.encode("inst_ad_showing_millis", System.currentTimeMillis())
                        }
                    })
                    loadingAd = true
                    AdHelper.showInterstitial(this, option)
                }
            }
        }
    }

    private fun showAd() {
        // Shows the ad only if a load reached onCreate and no show has happened since.
        if (waitingShowAd && ad != null) {
            waitingShowAd = false
            canBack = false
            loadDialog.show()
            if (ad?.isReady == true) {
                ad?.show()
            } else {
                // The ad is not ready yet, so a background thread polls every 50 ms for up to 3000
                // ms. It then shows the ad on the UI thread only if it became ready; otherwise
                // nothing is shown.
                MyApp.instance.executor.execute {
                    val startMillis = System.currentTimeMillis()
                    //3seconds
                    while (System.currentTimeMillis() - startMillis < 3000) {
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
            // Whatever happens to the ad, back is re-enabled and the dialog dismissed after 3000
            // ms, so the lock never lasts much longer than that.
            binding.listView.postDelayed({
                canBack = true
                loadDialog.dismiss()
            }, 3000)
        }
    }

    override fun onResume() {
        // Shows a pending ad when the activity returns to the foreground, for example after
        // leaving for the share screen.
        super.onResume()
        showAd()
    }
}
