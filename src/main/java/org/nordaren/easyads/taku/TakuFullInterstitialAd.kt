/*
 * Loads and shows a full-screen video interstitial through the AnyThink ATInterstitial SDK,
 * reporting to the listener taken from FullVideoAdOption. doLoad picks a placement from
 * provider.media.codeList, creates the SDK object, attaches a callback object that drives the
 * state changes, and starts the load. With loadOnly the ad waits for the caller to check isReady
 * and call show; otherwise it is shown as soon as it loads. The inherited adReady,
 * loadedTimestamp, loadFailed and listener fields are shared between the callbacks and the public
 * methods.
 */
package org.nordaren.easyads.taku

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialExListener
import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.option.FullVideoAdOption

class TakuFullInterstitialAd(activity: ComponentActivity, provider: TakuAdProvider,
                             private val option: FullVideoAdOption) : BaseTakuAd(
    activity,
    provider,
    option.listener
) {

    private var interstitialAd: ATInterstitial? = null

    override fun show() {
        if (isReady()) {
            // 展示广告
            activity?.let {
                showAd(it)
            }
        }
    }

    /**
     * Needs a successful loadOnly load that no show has cleared and no recorded failure; the SDK's
     * isAdReady is enough, and for 10 seconds after loading the ad also counts as ready without
     * it, e.g. checked 4000 ms after loading with isAdReady false gives 4000 < 10000, so true.
     */
    override fun isReady(): Boolean {
        return (adReady && ((interstitialAd?.isAdReady == true) || (System.currentTimeMillis() -
                loadedTimestamp) < 10 * 1000) && !loadFailed)
    }

    /**
     * Reports the failure once and then drops the listener so later SDK callbacks reach nobody;
     * loadFailed makes isReady and showAd refuse from then on. A null message only skips the log
     * line.
     */
    private fun onLoadFail(errorMessage: String?) {
        option.loadingMask?.dismiss()

        if (errorMessage != null) {
            EasyAds.logger.e("${logPrefix()} $errorMessage")
        }
        listener?.onLoadFail(this)
        listener = null
        loadFailed = true
    }

    /**
     * Clearing adReady right after asking the SDK to show means a second show() does nothing until
     * another loadOnly load sets it again.
     */
    private fun showAd(activity: ComponentActivity) {
        if (loadFailed) {
            return
        }
        interstitialAd?.show(activity)
        adReady = false
    }

    /**
     * Detaches the SDK listeners and drops the caller's listener, so callbacks arriving after
     * destroy reach neither; the SDK object itself is kept.
     */
    override fun destroy() {
        EasyAds.logger.d("${logPrefix()} destroy")
        adReady = false
        interstitialAd?.let {
            it.setAdSourceStatusListener(null)
            it.setAdDownloadListener(null)
            it.setAdListener(null)
            it.setAdMultipleLoadedListener(null)
        }
        listener = null
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        destroy()
    }

    override fun doLoad() {
        val activity = this.activity
        if (activity == null) {
            onLoadFail(null)
            return
        }

        val type = if (option.vertical) {
            "full_video_vertical"
        } else {
            "full_video_landscape"
        }
        val renderType = option.renderType ?: 0

        val codeId = option.codeId
        // Takes the first enabled code whose type and renderType match; a non-blank codeId also
        // restricts it to that placement. For example vertical true, renderType null and blank
        // codeId select the first enabled full_video_vertical code with renderType 0.
        val takuCode = provider.media.codeList.firstOrNull {
            it.enabled && (it.type == type) && (renderType == it.renderType)
                    && (codeId.isNullOrBlank() || (it.placementId == codeId))
        }
        val placeId = takuCode?.placementId
        // Covers both no matching code and a matching code with a blank placement id.
        if (placeId.isNullOrBlank()) {
            onLoadFail("没有可用广告位")
            return
        }

        interstitialAd = ATInterstitial(activity, placeId)
        interstitialAd?.setAdSourceStatusListener(ATAdSourceStatusListenerImpl(this))
        interstitialAd?.setAdListener(object : ATInterstitialExListener {
            override fun onInterstitialAdLoaded() {
                EasyAds.logger.d("${logPrefix()} onInterstitialAdLoaded")
                listener?.onLoad(this@TakuFullInterstitialAd)

                // With loadOnly the timestamp starts the 10 second window that isReady uses;
                // otherwise the ad is shown at once with the activity captured at load time, and
                // adReady stays false so show() cannot show it again.
                if (option.loadOnly) {
                    adReady = true
                    loadedTimestamp = System.currentTimeMillis()
                    listener?.onRenderSuccess(this@TakuFullInterstitialAd)
                } else {
                    listener?.onRenderSuccess(this@TakuFullInterstitialAd)
                    showAd(activity)
                }
            }

            override fun onInterstitialAdLoadFail(errorMsg: AdError?) {
                EasyAds.logger.e("${logPrefix()} onInterstitialAdLoadFail，$errorMsg")
                onLoadFail(errorMsg?.toString())
            }

            override fun onInterstitialAdClicked(entity: ATAdInfo?) {
                EasyAds.logger.d("${logPrefix()} onInterstitialAdClicked")
                listener?.onClicked(this@TakuFullInterstitialAd)
            }

            override fun onInterstitialAdShow(entity: ATAdInfo?) {
                EasyAds.logger.d("${logPrefix()} onInterstitialAdShow，${formatATAdInfo(entity)}，eCPM：" +
                        formatEcpm(entity?.ecpm, entity?.currency)
                )
                // saveDisplayTime receives the same type string used to choose the placement, and
                // clearing adReady makes isReady report false once the ad has appeared.
                option.loadingMask?.dismiss()
                listener?.onShow(this@TakuFullInterstitialAd)
                provider.saveDisplayTime(type)
                adReady = false
            }

            override fun onInterstitialAdClose(entity: ATAdInfo?) {
                EasyAds.logger.d("${logPrefix()} onInterstitialAdClose")
                listener?.onClose(this@TakuFullInterstitialAd)
            }

            override fun onInterstitialAdVideoError(error: AdError?) {
                EasyAds.logger.d("${logPrefix()} onInterstitialAdVideoError，$error")
                // Only hides the mask; the listener is not told and loadFailed stays false.
                option.loadingMask?.dismiss()
            }

            override fun onInterstitialAdVideoStart(entity: ATAdInfo?) {
                EasyAds.logger.d("${logPrefix()} onInterstitialAdVideoStart")
            }

            override fun onInterstitialAdVideoEnd(entity: ATAdInfo?) {
                EasyAds.logger.d("${logPrefix()} onInterstitialAdVideoEnd")
            }

            override fun onInterstitialAdReward(entity: ATAdInfo?) {
                EasyAds.logger.d("${logPrefix()} onInterstitialAdReward")
            }

            override fun onDeeplinkCallback(atAdInfo: ATAdInfo?, isDeeplinkSuccess: Boolean) {
                EasyAds.logger.d("${logPrefix()} onDeeplinkCallback，isSuccess = $isDeeplinkSuccess")
            }

            override fun onDownloadConfirm(
                context: Context?,
                atAdInfo: ATAdInfo?,
                atNetworkConfirmInfo: ATNetworkConfirmInfo?
            ) {
                EasyAds.logger.d("${logPrefix()} onDownloadConfirm")
            }
        })

        if (!option.loadOnly) {
            // The mask only covers loads that show immediately; it is dismissed on show, on load
            // failure or on a video error.
            option.loadingMask?.show()
        }

        interstitialAd!!.load()
    }
}
