/*
 * Shows the custom USB products (vendor and product IDs) from the view model in a list, adds new
 * ones through a dialog and deletes one after the user confirms. Tapping add first requests an ad
 * in load-only mode, and closing the add dialog calls showAd, which displays that ad at once or
 * after polling for up to 3 seconds. The fields ad, loadingAd, waitingShowAd and canBack are
 * shared between these two methods and the ad listener callbacks, which set and clear them. loadAd
 * must run before showAd, because only a listener's onCreate sets waitingShowAd. Back navigation
 * is blocked while an ad is pending, and ad callbacks or a 3-second timer unblock it.
 */
package cn.wandersnail.universaldebugging.ui.usb.custom

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.commons.util.StringUtils
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.base.DataBindingActivity
import cn.wandersnail.universaldebugging.databinding.CustomProductActivityBinding
import cn.wandersnail.universaldebugging.databinding.CustomProductItemBinding
import cn.wandersnail.universaldebugging.helper.AdHelper
import cn.wandersnail.universaldebugging.ui.dialog.LoadingDialog
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import cn.wandersnail.widget.dialog.DialogEventObserver
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import java.util.Locale
import java.util.Random
import org.nordaren.easyads.SimpleAdListener
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.option.FullVideoAdOption
import org.nordaren.easyads.option.InterstitialAdOption

class CustomProductActivity : DataBindingActivity<CustomProductViewModel, CustomProductActivityBinding>() {
    /**
     * Volatile because the polling loop in showAd reads this from an executor thread while
     * callbacks write it elsewhere.
     */
    @Volatile
    private var ad: IAd? = null

    /**
     * True from the start of a load request until a render result or a load failure, so loadAd
     * never issues a second request while one is in flight.
     */
    private var loadingAd = false

    /**
     * Set once an ad object exists and cleared by showAd, so each loaded ad gets at most one show
     * attempt.
     */
    private var waitingShowAd = false

    /**
     * Shown by showAd while an ad is about to appear, and dismissed by the show, close and
     * render-fail callbacks or by the 3-second timer.
     */
    private val loadDialog by lazy {
        QMUITipDialog.Builder(this)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .create(false)
    }

    /**
     * False only while showAd waits for an ad, and then handleBackPressed ignores both back paths.
     */
    private var canBack = true

    private fun handleBackPressed() {
        if (canBack) {
            finish()
        }
    }

    /**
     * Does nothing unless the app allows ads, no ready ad is held and no load is running. A coin
     * flip picks full video, but only if more than 600,000 ms (10 minutes) have passed since the
     * last full-video showing. Otherwise it falls back to an interstitial, which has its own
     * 10-minute gate. For example, with the coin true, a full video 5 minutes ago and an
     * interstitial 12 minutes ago, an interstitial is loaded.
     */
    private fun loadAd() {
        val app = MyApp.instance
        if (app.canShowAd()) {
            if (ad == null || ad?.isReady != true) {
                if (!loadingAd) {
                    // Drops an unready leftover so the new request replaces it.
                    ad?.destroy()
                    ad = null
                    val isFullVideo = Random().nextBoolean()
                    val mmkv = MyApp.mmkv
                    // A missing key reads as 0, so the first run passes the 10-minute check.
                    val lastFullVideoTime = mmkv.decodeLong("full_video_ad_showing_millis")
                    if (System.currentTimeMillis() - lastFullVideoTime > 1000 * 60 * 10 && isFullVideo) {
                        loadingAd = true
                        AdHelper.showFullVideo(this@CustomProductActivity, FullVideoAdOption().apply {
                            setLoadingMask(LoadingDialog(this@CustomProductActivity))
                            isLoadOnly = true
                            listener = object : SimpleAdListener() {
                                // Clears the reference so the next loadAd starts from scratch.
                                override fun onClose(ad: IAd) {
                                    ad.destroy()
                                    loadDialog.dismiss()
                                    canBack = true
                                    this@CustomProductActivity.ad = null
                                }

                                // The instance arrives before it is ready, and showAd handles
                                // waiting for readiness.
                                override fun onCreate(ad: IAd) {
                                    this@CustomProductActivity.ad = ad
                                    waitingShowAd = true
                                }

                                // Resets every flag so a later loadAd can try again.
                                override fun onLoadFail(ad: IAd?) {
                                    ad?.destroy()
                                    canBack = true
                                    this@CustomProductActivity.ad = null
                                    waitingShowAd = false
                                    loadingAd = false
                                }

                                // Keeps the reference, and since it is not ready the next loadAd
                                // destroys and replaces it.
                                override fun onRenderFail(ad: IAd) {
                                    loadDialog.dismiss()
                                    loadingAd = false
                                }

                                override fun onRenderSuccess(ad: IAd) {
                                    // Any render result or a load failure ends the in-flight state.
                                    loadingAd = false
                                }

                                // Stores the show time that drives the 10-minute gate for
                                // full-video ads.
                                override fun onShow(ad: IAd) {
                                    canBack = true
                                    loadDialog.dismiss()
                                    mmkv.encode("full_video_ad_showing_millis", System.currentTimeMillis())
                                }
                            }
                        })
                    } else {
                        // Reached when the coin is false or a full video was shown within 10
                        // minutes, and if an interstitial was also shown within 10 minutes nothing
                        // is loaded.
                        val lastInstAdMillis = mmkv.decodeLong("inst_ad_showing_millis")
                        if (System.currentTimeMillis() - lastInstAdMillis > 1000 * 60 * 10) {
                            loadingAd = true
                            AdHelper.showInterstitial(this, InterstitialAdOption().apply {
                                isLoadOnly = true
                                listener = object : SimpleAdListener() {
                                    override fun onClose(ad: IAd) {
                                        ad.destroy()
                                        loadDialog.dismiss()
                                        canBack = true
                                        this@CustomProductActivity.ad = null
                                    }

                                    override fun onCreate(ad: IAd) {
                                        this@CustomProductActivity.ad = ad
                                        waitingShowAd = true
                                    }

                                    override fun onLoadFail(ad: IAd?) {
                                        canBack = true
                                        this@CustomProductActivity.ad = null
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
                                        mmkv.encode(
                                            "inst_ad_showing_millis", System.currentTimeMillis()
                                        )
                                    }
                                }
                            })
                        }
                    }
                }
            }
        }
    }

    /**
     * Acts only on an ad that loadAd created and that has not been shown yet. It blocks back and
     * shows the loading dialog, then either shows the ad at once or hands the wait to the executor
     * so the UI thread is not blocked.
     */
    private fun showAd() {
        if (waitingShowAd && ad != null) {
            waitingShowAd = false
            canBack = false
            loadDialog.show()
            if (ad?.isReady == true) {
                ad?.show()
            } else {
                val app = MyApp.instance
                // Wait up to 3 seconds in the background for the ad to become ready
                app.executor.execute {
                    val start = System.currentTimeMillis()
                    // Checks every 50 ms for up to 3000 ms, which is about 60 checks.
                    while (System.currentTimeMillis() - start < 3000) {
                        if (ad?.isReady == true) {
                            break
                        } else {
                            Thread.sleep(50)
                        }
                    }

                    runOnUiThread {
                        // Checked again because a callback may have cleared or replaced the ad
                        // during the wait.
                        if (ad != null && ad!!.isReady) {
                            ad?.show()
                        }
                    }
                }
            }
            // Restores back and hides the dialog after 3 seconds even if the ad never appears or
            // no callback fires.
            binding.topBar.postDelayed({
                canBack = true
                loadDialog.dismiss()
            }, 3000)
        }
    }

    override fun getViewBindingClass() = CustomProductActivityBinding::class.java

    override fun getViewModelClass() = CustomProductViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.topBar.addLeftBackImageButton().setOnClickListener { handleBackPressed() }
        // The registered callback intercepts the system back press, so the activity finishes only
        // when canBack allows it.
        onBackPressedDispatcher.addCallback { handleBackPressed() }
        binding.topBar.setTitle("适配USB设备")
        binding.topBar.setTitleGravity(Gravity.START)
        // The ad starts loading while the user fills in the dialog, and dismissing the dialog then
        // tries to show it.
        binding.topBar.addRightImageButton(ResourceIds.Drawable2.ic_add, ResourceIds.Id.add).setOnClickListener {
            loadAd()
            val dialog = AddCustomProductDialog(this)
            dialog.registerEventObserver(object : DialogEventObserver {
                override fun onDismiss() {
                    showAd()
                    // Removes the observer after its first dismiss, so showAd runs once per
                    // dialog.
                    dialog.unregisterAllEventObserver()
                }
            })
            dialog.show()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = Adapter()
        // Any change to the list rebinds the whole adapter.
        viewModel.items.observe(this) {
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        ad?.destroy()
        super.onDestroy()
    }

    private inner class Adapter : RecyclerView.Adapter<ViewHolder>() {
        /**
         * Zero until the LiveData has delivered a list.
         */
        override fun getItemCount() = viewModel.items.value?.size ?: 0

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = viewModel.items.value?.get(position)
            if (item != null) {
                holder.itemBinding.data = item
                // Shows the IDs as uppercase hex text.
                holder.itemBinding.tvVid.text = StringUtils.toHex(item.vid).uppercase(Locale.ENGLISH)
                holder.itemBinding.tvPid.text = StringUtils.toHex(item.pid).uppercase(Locale.ENGLISH)
                holder.itemBinding.executePendingBindings()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = CustomProductItemBinding.inflate(layoutInflater, parent, false)
            val holder = ViewHolder(binding)
            // Set once per holder and reads binding.data at click time, so it deletes whichever
            // item is bound when the user clicks.
            binding.ivDel.setOnClickListener {
                DefaultAlertDialog(this@CustomProductActivity).setMessage("确定删除此产品吗？").setPositiveButton("确定") {
                    viewModel.delete(binding.data!!)
                }.setNegativeButton("取消", null).show()
            }

            return holder
        }
    }

    private inner class ViewHolder(val itemBinding: CustomProductItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root)
}
