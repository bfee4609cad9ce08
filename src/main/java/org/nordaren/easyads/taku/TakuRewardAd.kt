/*
 * Loads and plays one AnyThink rewarded video and turns the SDK callbacks into calls on the
 * EasyAds listener. doLoad picks a placement from the provider's media, attaches a listener and
 * loads. Once loaded, the video plays at once, unless the option is load-only; then show() plays
 * it later. The rewarded flag tells a finished reward from a skip when the video closes. fail
 * marks the load failed and drops the listener.
 */
package org.nordaren.easyads.taku

import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import org.nordaren.easyads.AdConstants
import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.RewardAdListener
import org.nordaren.easyads.option.RewardAdOption

class TakuRewardAd(activity: ComponentActivity, provider: TakuAdProvider, private val option: RewardAdOption) :
    BaseTakuAd(activity, provider, option.listener) {

    private var rewardVideoAd: ATRewardVideoAd? = null

    /** Set by the reward; a close without it means the user left the video early. */
    private var rewarded = false

    /**
     * Null when a plain AdListener was given, so the reward, skip and video-error callbacks are
     * then dropped.
     */
    private val rewardListener: RewardAdListener?
        get() = listener as? RewardAdListener

    override fun show() {
        if (isReady()) {
            activity?.let { showAd(it) }
        }
    }

    override fun isReady(): Boolean {
        // Needs the load callback to have run, the SDK to still report the ad ready, and no
        // failure.
        return adReady && rewardVideoAd?.isAdReady == true && !loadFailed
    }

    /** Reports the failed load once; nothing is shown after it. */
    private fun fail(errorMessage: String?) {
        errorMessage?.let { EasyAds.logger.e("${logPrefix()} $it") }
        option.loadingMask?.dismiss()
        loadFailed = true
        listener?.onLoadFail(this)
        // After the failure is reported, any later SDK callback finds no listener.
        listener = null
    }

    private fun showAd(activity: ComponentActivity) {
        rewardVideoAd?.show(activity)
        // Cleared right after show, so isReady turns false and a second show() does nothing until
        // another load callback.
        adReady = false
    }

    override fun destroy() {
        EasyAds.logger.d("${logPrefix()} destroy")
        adReady = false
        // Detaching the SDK listener stops callbacks after destroy.
        rewardVideoAd?.setAdListener(null)
        listener = null
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        destroy()
    }

    override fun doLoad() {
        // Without a live activity, the load fails with no log, because null skips the message.
        val activity = this.activity ?: return fail(null)
        // Reward videos are played upright; the placement is the first enabled one of that type.
        val placeId = provider.media.codeList.firstOrNull {
            // A null option renderType matches placements with renderType 0. A blank codeId
            // accepts the first enabled reward placement; otherwise only the placement with that
            // id qualifies.
            it.enabled && it.type == AdConstants.REWARD_VERTICAL && (option.renderType ?: 0) == it.renderType
                    && (option.codeId.isNullOrBlank() || it.placementId == option.codeId)
        }?.placementId
        if (placeId.isNullOrBlank()) {
            return fail("没有可用广告位")
        }
        val ad = ATRewardVideoAd(activity, placeId)
        rewardVideoAd = ad
        ad.setAdListener(object : ATRewardVideoListener {
            override fun onRewardedVideoAdLoaded() {
                EasyAds.logger.d("${logPrefix()} onRewardedVideoAdLoaded")
                listener?.onLoad(this@TakuRewardAd)
                // adReady is set between onLoad and onRenderSuccess. A listener calling show()
                // from onLoad finds the ad not ready, while one calling it from onRenderSuccess
                // finds it ready.
                adReady = true
                listener?.onRenderSuccess(this@TakuRewardAd)
                if (!option.loadOnly) {
                    showAd(activity)
                }
            }

            override fun onRewardedVideoAdFailed(adError: AdError?) {
                fail("onRewardedVideoAdFailed，$adError")
            }

            override fun onRewardedVideoAdPlayStart(atAdInfo: ATAdInfo?) {
                EasyAds.logger.d("${logPrefix()} onRewardedVideoAdPlayStart，${formatATAdInfo(atAdInfo)}，eCPM：" +
                        formatEcpm(atAdInfo?.ecpm, atAdInfo?.currency))
                option.loadingMask?.dismiss()
                listener?.onShow(this@TakuRewardAd)
                provider.saveDisplayTime(AdConstants.REWARD_VERTICAL)
            }

            override fun onRewardedVideoAdPlayEnd(atAdInfo: ATAdInfo?) {
                EasyAds.logger.d("${logPrefix()} onRewardedVideoAdPlayEnd")
            }

            override fun onRewardedVideoAdPlayFailed(adError: AdError?, atAdInfo: ATAdInfo?) {
                EasyAds.logger.e("${logPrefix()} onRewardedVideoAdPlayFailed，$adError")
                option.loadingMask?.dismiss()
                rewardListener?.onVideoError(this@TakuRewardAd)
            }

            override fun onReward(atAdInfo: ATAdInfo?) {
                EasyAds.logger.d("${logPrefix()} onReward")
                rewarded = true
                rewardListener?.onRewardArrived(this@TakuRewardAd)
            }

            override fun onRewardedVideoAdClosed(atAdInfo: ATAdInfo?) {
                EasyAds.logger.d("${logPrefix()} onRewardedVideoAdClosed")
                // A close with no onReward before it is reported as a skip, ahead of onClose.
                if (!rewarded) {
                    rewardListener?.onSkip(this@TakuRewardAd)
                }
                listener?.onClose(this@TakuRewardAd)
            }

            override fun onRewardedVideoAdPlayClicked(atAdInfo: ATAdInfo?) {
                listener?.onClicked(this@TakuRewardAd)
            }
        })
        // The mask is shown only when the video will play right after load. It is dismissed on
        // play start, play failure or load failure.
        if (!option.loadOnly) {
            option.loadingMask?.show()
        }
        ad.load()
    }
}
