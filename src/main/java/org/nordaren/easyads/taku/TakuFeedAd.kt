/*
 * Loads a Taku native feed ad and shows it inside a host view group. The constructor inflates a
 * hidden container with optional indicator text. doLoad picks a placement, requests the ad with
 * size extras, and on load either keeps the ad for a later show() or shows it at once. showAd
 * renders template ads directly and binds self-rendered material first, then prepares the view.
 * The flags adReady, loadFailed and loadedTimestamp, which come from the base class, gate showing
 * and isReady, and destroy releases the ad and detaches the request listeners.
 */
package org.nordaren.easyads.taku

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import cn.wandersnail.commons.util.ScreenUtils
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventExListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.ATNativePrepareExInfo
import com.anythink.nativead.api.ATNativeView
import com.anythink.nativead.api.NativeAd
import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.option.FeedAdOption

internal class TakuFeedAd(
    activity: ComponentActivity,
    container: ViewGroup,
    provider: TakuAdProvider,
    private val option: FeedAdOption
) : BaseTakuAd(activity, provider, option.listener) {
    private val adContainer: View
    private val nativeView: ATNativeView
    private val selfRenderView: View
    private var atNative: ATNative? = null
    private var nativeAd: NativeAd? = null

    init {
        // The container is inflated without attaching, then added explicitly so its width fills
        // the host and its height wraps the content.
        adContainer =
            activity.layoutInflater.inflate(R.layout.easyads_taku_nativead_container, container, false)
        nativeView = adContainer.findViewById(R.id.nativeAdView)
        selfRenderView = adContainer.findViewById(R.id.selfRenderView)
        container.addView(adContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val top = adContainer.findViewById<TextView>(R.id.top)
        val bottom = adContainer.findViewById<TextView>(R.id.bottom)
        // If the indicator text is blank, both indicator lines are hidden. Otherwise the text is
        // framed by arrows pointing toward the ad, above and below.
        if (option.adIndicatorContent.isNotBlank()) {
            top.text = "↓↓↓↓↓↓↓↓  ${option.adIndicatorContent}  ↓↓↓↓↓↓↓↓"
            bottom.text = "↑↑↑↑↑↑↑↑  ${option.adIndicatorContent}  ↑↑↑↑↑↑↑↑"
            top.setTextColor(option.adIndicatorTextColor)
            bottom.setTextColor(option.adIndicatorTextColor)
        } else {
            top.visibility = View.GONE
            bottom.visibility = View.GONE
        }
        // GONE keeps the container from taking layout space until showAd makes it visible.
        adContainer.visibility = View.GONE //初始隐藏
    }

    /**
     * A null message skips logging only. Clearing the listener stops any later callback from
     * reaching it, and loadFailed blocks both showAd and isReady.
     */
    private fun onLoadFail(msg: String?) {
        if (msg != null) {
            EasyAds.logger.e("${logPrefix()} $msg")
        }
        listener?.onLoadFail(this)
        listener = null
        loadFailed = true
    }

    private fun showAd() {
        val activity = activity
        // Nothing is shown after a failed load or once the activity is gone.
        if (loadFailed || activity == null) {
            return
        }
        adContainer.visibility = View.VISIBLE
        // 避免展示多个广告时，View被重复添加
        nativeView.removeAllViews()
        val ad = nativeAd
        if (ad != null) {
            // If an exception is thrown before or during rendering, it is logged and prepare still
            // runs, with null extra info if construction itself threw.
            var extraInfo: ATNativePrepareExInfo? = null
            try {
                extraInfo = ATNativePrepareExInfo()
                if (ad.isNativeExpress) { //模版广告
                    ad.renderAdContainer(nativeView, null)
                } else { //自渲染
                    // Self-rendered ads need their material bound into selfRenderView, filling
                    // extraInfo, before that view is handed to renderAdContainer.
                    SelfRenderHelper.bindSelfRender(activity, ad.adMaterial, selfRenderView, extraInfo)
                    ad.renderAdContainer(nativeView, selfRenderView)
                }
            } catch (e: Exception) {
                EasyAds.logger.e("${logPrefix()} 展示异常：${e.message}")
            }
            ad.prepare(nativeView, extraInfo)
        }
        // Clearing adReady makes isReady false, so a repeated show() does not render the same ad
        // again.
        adReady = false
    }

    override fun destroy() {
        EasyAds.logger.d("${logPrefix()} destroy")
        nativeAd?.destory()
        nativeAd = null
        // The request object is kept, but its listeners are removed so later SDK callbacks do
        // nothing here.
        atNative?.let {
            it.setAdListener(null)
            it.setAdSourceStatusListener(null)
            it.setAdMultipleLoadedListener(null)
        }
        listener = null
        adReady = false
        nativeView.removeAllViews()
    }

    /**
     * 加载广告
     */
    override fun doLoad() {
        val activity = activity
        if (activity == null) {
            onLoadFail(null)
            return
        }
        // A null renderType counts as 0, and a null or blank codeId accepts any placement. For
        // example, renderType null and codeId "" select the first enabled "feed" entry whose
        // renderType is 0.
        val code = provider.media.codeList.firstOrNull {
            it.enabled && it.type == "feed" && (option.renderType ?: 0) == it.renderType && (option.codeId?.isBlank() != false || it.placementId == option.codeId)
        }
        // A matching entry with a blank placementId is treated the same as no match.
        if (code == null || code.placementId.isBlank()) {
            onLoadFail("没有可用广告位")
            return
        }
        atNative = ATNative(activity, code.placementId, object : ATNativeNetworkListener {
            override fun onNativeAdLoadFail(error: AdError?) {
                onLoadFail("onNativeAdLoadFail: $error")
            }

            override fun onNativeAdLoaded() {
                // If the SDK reports a load but has no ad, the callback returns without notifying
                // the listener.
                val ad = atNative?.nativeAd ?: return
                EasyAds.logger.d("${logPrefix()} onNativeAdLoaded，是否模版广告：${ad.isNativeExpress}，${formatATAdInfo(ad.adInfo)}")
                if (!ad.isNativeExpress) {
                    selfRenderView.visibility = View.GONE
                }
                listener?.onLoad(this@TakuFeedAd)
                // Any previously held ad is destroyed before being replaced, so only one ad is
                // kept at a time.
                nativeAd?.destory()
                nativeAd = ad
                ad.setNativeEventListener(object : ATNativeEventExListener {
                    override fun onAdActReward(adInfo: ATAdInfo?, scene: Int) {
                        EasyAds.logger.d("${logPrefix()} onAdActReward")
                    }

                    override fun onAdActRewardSuccess(adInfo: ATAdInfo?) {
                        EasyAds.logger.d("${logPrefix()} onAdActRewardSuccess")
                    }

                    override fun onAdClicked(view: ATNativeAdView?, atAdInfo: ATAdInfo?) {
                        EasyAds.logger.d("${logPrefix()} onAdClicked")
                        listener?.onClicked(this@TakuFeedAd)
                    }

                    override fun onAdImpressed(view: ATNativeAdView?, atAdInfo: ATAdInfo?) {
                        // The impression ends readiness, notifies onShow and records the display
                        // time for the "feed" type.
                        EasyAds.logger.d("${logPrefix()} onAdImpressed，${formatATAdInfo(atAdInfo)}，eCPM：${formatEcpm(atAdInfo?.ecpm, atAdInfo?.currency)}")
                        adReady = false
                        listener?.onShow(this@TakuFeedAd)
                        provider.saveDisplayTime("feed")
                    }

                    override fun onAdRewardEvent(
                        adInfo: ATAdInfo?,
                        extra: Any?,
                        extraMap: MutableMap<Any?, Any?>?
                    ) {
                        EasyAds.logger.d("${logPrefix()} onAdRewardEvent")
                    }

                    override fun onAdVideoEnd(view: ATNativeAdView?) {
                        EasyAds.logger.d("${logPrefix()} onAdVideoEnd")
                    }

                    override fun onAdVideoProgress(
                        view: ATNativeAdView?,
                        progress: Int
                    ) {
                        EasyAds.logger.d("${logPrefix()} onAdVideoProgress，progress = $progress")
                    }

                    override fun onAdVideoStart(view: ATNativeAdView?) {
                        EasyAds.logger.d("${logPrefix()} onAdVideoStart")
                    }

                    override fun onDeeplinkCallback(
                        view: ATNativeAdView?,
                        adInfo: ATAdInfo?,
                        isSuccess: Boolean
                    ) {
                        EasyAds.logger.d("${logPrefix()} onDeeplinkCallback，isSuccess = $isSuccess")
                    }
                })
                // Pressing the ad's close button is reported to the listener as a dislike.
                ad.setDislikeCallbackListener(object : ATNativeDislikeListener() {
                    override fun onAdCloseButtonClick(view: ATNativeAdView?, atAdInfo: ATAdInfo?) {
                        EasyAds.logger.d("${logPrefix()} onDislikeCallback")
                        listener?.onDislike(this@TakuFeedAd, "不喜欢")
                    }
                })

                // In loadOnly mode the ad is marked ready and timestamped for the expiry check in
                // isReady. In both modes onRenderSuccess is reported before any showing happens.
                if (option.loadOnly) {
                    adReady = true
                    loadedTimestamp = System.currentTimeMillis()
                    listener?.onRenderSuccess(this@TakuFeedAd)
                } else {
                    listener?.onRenderSuccess(this@TakuFeedAd)
                    showAd()
                }
            }
        })
        atNative!!.setAdSourceStatusListener(ATAdSourceStatusListenerImpl(this))
        // The width falls back to the screen width, and the height keeps a 4:3 ratio. For example,
        // a width of 1080 gives a height of 810.
        val width = if (option.width > 0) option.width else ScreenUtils.getScreenWidth()
        val height = width * 3 / 4
        atNative!!.setLocalExtra(hashMapOf<String, Any>().apply {
            put("key_width", width)
            put("key_height", height)
            put("tt_image_height", 0)
            // The gdtad_height extra is added only when the gdt network SDK is present.
            if (EasyAds.isADNSdkExists("gdt")) {
                put("gdtad_height", -2)
            }
            // This instance is passed in the extras under a key built from the class name.
            put("inst_${TakuFeedAd::class.java.name}", this@TakuFeedAd)
        })
        atNative!!.makeAdRequest()
        EasyAds.logger.d("${logPrefix()} 发起广告请求，width = $width，height = $height")
    }

    /**
     * Returns false unless adReady is set. Once 10000 ms have passed since loading, the ad also
     * needs the SDK to report it ready. For example, an ad loaded 12 s ago is ready only if the
     * SDK says so, while one loaded 5 s ago is accepted either way. In every accepted case, a
     * failed load still returns false.
     */
    override fun isReady(): Boolean {
        if (adReady) {
            val info = atNative?.checkAdStatus()
            // 10s过期
            if (info?.isReady != true && System.currentTimeMillis() - loadedTimestamp >= 10000) {
                return false
            }
            return !loadFailed
        }
        return false
    }

    /**
     * onClose fires only when v is a direct child of nativeView; any other view is ignored.
     */
    fun onClose(v: View?) {
        for (i in 0 until nativeView.childCount) {
            if (nativeView.getChildAt(i) == v) {
                listener?.onClose(this)
                break
            }
        }
    }

    /**
     * Lifecycle pause and resume are forwarded to the held ad, if there is one.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        nativeAd?.onPause()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        nativeAd?.onResume()
    }

    /**
     * show() renders only while isReady holds, which in practice means a loadOnly ad that has not
     * expired.
     */
    override fun show() {
        if (isReady()) {
            showAd()
        }
    }
}
