/*
 * Sets up the AnyThink (Taku) SDK from server data and gates each ad request. initialize splits
 * the data's network list into the Taku app entry and the other networks, and copies the
 * placements into media. It calls ATSDK.init only when that entry is enabled and has an app id and
 * key, then records the outcome and notifies the listener. Each show method maps its option to a
 * type key and checks canShow. It then builds the matching Taku ad and loads it through start, or
 * reports a load failure to the option's listener. Banner and splash requests are refused every
 * time.
 */
package org.nordaren.easyads.taku

import android.app.Application
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import com.anythink.core.api.ATSDK
import org.nordaren.easyads.AdConstants
import org.nordaren.easyads.AdListener
import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.EasyAdsConfig
import org.nordaren.easyads.EasyAdsInitListener
import org.nordaren.easyads.ShowHistory
import org.nordaren.easyads.base.BaseAd
import org.nordaren.easyads.base.BaseAdProvider
import org.nordaren.easyads.base.ShowOpenOrInstallAppDialogCallback
import org.nordaren.easyads.bean.EasyAdsData
import org.nordaren.easyads.bean.ShowCtrl
import org.nordaren.easyads.option.AdOption
import org.nordaren.easyads.option.BannerAdOption
import org.nordaren.easyads.option.FeedAdOption
import org.nordaren.easyads.option.FullVideoAdOption
import org.nordaren.easyads.option.InterstitialAdOption
import org.nordaren.easyads.option.RewardAdOption
import org.nordaren.easyads.option.SplashAdOption
import org.nordaren.easyads.taku.bean.TakuADN
import org.nordaren.easyads.taku.bean.TakuCode

/**
 * Taku（AnyThink）聚合广告提供者。支持信息流、插屏、全屏视频和激励视频；其他类型回调加载失败。
 * 每种广告类型按服务器下发的展示控制（间隔、每日次数、延迟）限制展示。
 */
class TakuAdProvider : BaseAdProvider() {
    /**
     * Taku应用及其聚合的平台和广告位，初始化前为空配置
     */
    var media = TakuMedia("", "", false)
        /**
         * Only initialize replaces it, assigning a fully built TakuMedia. The ad classes read its
         * codeList to pick placements.
         */
        private set
    /**
     * Used for canShowAd in canShow. While it is null, canShow refuses every request that is not
     * forced.
     */
    private var config: EasyAdsConfig? = null
    /**
     * Show limits keyed by ad type. A type with no entry has no interval, daily or delay limit.
     */
    private var showCtrl: Map<String, ShowCtrl> = emptyMap()

    override fun initialize(application: Application, config: EasyAdsConfig, data: EasyAdsData, listener: EasyAdsInitListener) {
        this.config = config
        showCtrl = data.showCtrl ?: emptyMap()
        val adnList = data.adnList ?: emptyList()
        // Taku自身的应用账号以平台名区分，其余为聚合的平台
        val app = adnList.firstOrNull { it.name.equals(AdConstants.TAKU, true) }
        val media = TakuMedia(app?.appId ?: "", app?.appKey ?: "", app?.isEnabled == true)
        // The identity check excludes only the entry picked as the app. Any later entry also named
        // Taku still goes into adnList.
        adnList.filter { it !== app }.forEach {
            media.adnList.add(TakuADN(it.id ?: "", it.name ?: "", it.appId ?: "", it.appKey ?: "", it.isEnabled))
        }
        data.codeList?.forEach {
            // Null fields become empty strings, so a placement without an id is kept but fails the
            // non-blank checks in isCodeIdExists and the ad classes.
            media.codeList.add(TakuCode(it.codeId ?: "", it.type ?: "", it.renderType, it.aspectRatio ?: "", it.isEnabled))
        }
        this.media = media
        // Disabled, blank id or blank key each fail without touching the SDK.
        val success = if (!media.enabled || media.appId.isBlank() || media.appKey.isBlank()) {
            EasyAds.logger.e("Taku初始化失败：没有可用的Taku应用")
            false
        } else {
            try {
                ATSDK.setNetworkLogDebug(config.isLogEnabled)
                ATSDK.init(application, media.appId, media.appKey)
                true
            } catch (e: Throwable) {
                EasyAds.logger.e("Taku初始化失败：${e.message ?: e.javaClass.name}")
                false
            }
        }
        // The state is stored before the listener runs.
        finalInitState = if (success) INIT_STATE_SUCCESS else INIT_STATE_FAILED
        initResultMap[AdConstants.TAKU] = finalInitState
        listener.onInitComplete(this, success)
    }

    override fun getSupportedRequestTypes(): List<String> = listOf(AdConstants.TAKU_NAME)

    /**
     * Returns true only when the name maps to a known SDK entry class, an enabled aggregated
     * network of that name is configured, and the class loads. The map is looked up with the
     * lowercased name, so only lowercase keys can match. The adnList check ignores case.
     */
    override fun isADNSdkExists(adnName: String): Boolean {
        val className = ADN_SDK_CLASSES[adnName.lowercase()] ?: return false
        if (media.adnList.none { it.enabled && it.name.equals(adnName, true) }) {
            return false
        }
        return try {
            Class.forName(className)
            true
        } catch (e: Throwable) {
            false
        }
    }

    override fun isCodeIdExists(type: String): Boolean {
        // Needs an enabled placement with a non-blank id whose type string equals the given one
        // exactly; the comparison is case-sensitive.
        return media.codeList.any { it.enabled && it.type == type && it.placementId.isNotBlank() }
    }

    /**
     * 记录该类型广告的展示时间，用于展示控制
     */
    fun saveDisplayTime(type: String) {
        // TakuRewardAd calls this when playback starts, so the interval and daily checks in
        // canShow count shown ads, not loads.
        ShowHistory.setDisplayTime(AdConstants.TAKU, type, System.currentTimeMillis())
    }

    /**
     * 是否满足显示条件：允许显示广告，且未超出该类型的展示间隔、每日次数和首次延迟限制
     */
    private fun canShow(type: String, force: Boolean, ignoreLimit: Boolean): Boolean {
        // Checks run in this order: initialization, the global show switch, then the per-type
        // limits.
        if (!isInitSuccess) {
            EasyAds.logger.e("[$type]Taku未初始化成功")
            return false
        }
        // force skips only the global show switch. The init check above still applies.
        if (!force && config?.canShowAd() != true) {
            EasyAds.logger.d("[$type]不显示广告")
            return false
        }
        // ignoreLimit skips the interval, daily and delay checks, but not the two above.
        if (ignoreLimit) {
            return true
        }
        val ctrl = showCtrl[type] ?: return true
        val now = System.currentTimeMillis()
        // interval is in seconds. With interval 30 and a last show 20000 ms ago, 20000 < 30000, so
        // the request is refused.
        if (now - ShowHistory.getDisplayTime(AdConstants.TAKU, type) < ctrl.interval * 1000L) {
            EasyAds.logger.d("[$type]距离上次显示小于间隔限制")
            return false
        }
        // A negative dailyMax means no daily cap. A dailyMax of 0 refuses every show, since any
        // count is >= 0.
        if (ctrl.dailyMax >= 0 && ShowHistory.getDailyDisplayTimes(AdConstants.TAKU, type) >= ctrl.dailyMax) {
            EasyAds.logger.d("[$type]已达日最大显示次数")
            return false
        }
        val firstInitTime = EasyAds.getMMKV().decodeLong(AdConstants.SDK_FIRST_INIT_TIME_KEY)
        // delay is also in seconds and counts from the first SDK init time. With delay 60 and
        // first init 45 s ago, the request is refused.
        if (ctrl.delay > 0 && now - firstInitTime < ctrl.delay * 1000L) {
            EasyAds.logger.d("[$type]未到首次显示时间")
            return false
        }
        return true
    }

    private fun start(ad: BaseAd, option: AdOption<*>) {
        // The option's load timeout is copied before load is called, so it applies to this load.
        ad.loadTimeoutMillis = option.loadTimeoutMillis
        ad.registerLifecycleObserver()
        ad.load()
    }

    private fun fail(listener: AdListener?) {
        // Passes null because no ad object exists on this path, so listeners must accept a null
        // ad.
        listener?.onLoadFail(null)
    }

    override fun showBanner(activity: ComponentActivity, container: ViewGroup, option: BannerAdOption) {
        EasyAds.logger.e("Taku不支持横幅广告")
        fail(option.listener)
    }

    override fun showFeed(activity: ComponentActivity, container: ViewGroup, option: FeedAdOption) {
        if (canShow(AdConstants.FEED, false, false)) {
            start(TakuFeedAd(activity, container, this, option), option)
        } else {
            fail(option.listener)
        }
    }

    override fun showFullVideo(activity: ComponentActivity, option: FullVideoAdOption) {
        // Each orientation has its own type key, and so its own show limits.
        val type = if (option.vertical) AdConstants.FULL_VIDEO_VERTICAL else AdConstants.FULL_VIDEO_LANDSCAPE
        if (canShow(type, false, false)) {
            start(TakuFullInterstitialAd(activity, this, option), option)
        } else {
            fail(option.listener)
        }
    }

    override fun showInterstitial(activity: ComponentActivity, option: InterstitialAdOption) {
        val type = if (option.vertical) AdConstants.INTERSTITIAL_VERTICAL else AdConstants.INTERSTITIAL_LANDSCAPE
        if (canShow(type, false, false)) {
            start(TakuInterstitialAd(activity, this, option), option)
        } else {
            fail(option.listener)
        }
    }

    override fun showReward(activity: ComponentActivity, option: RewardAdOption) {
        // Reward videos always use the vertical reward type. The option's forceShow and
        // ignoreLimit can lift the global switch and the limits.
        if (canShow(AdConstants.REWARD_VERTICAL, option.forceShow, option.ignoreLimit)) {
            start(TakuRewardAd(activity, this, option), option)
        } else {
            fail(option.listener)
        }
    }

    override fun showSplash(activity: ComponentActivity, container: ViewGroup, option: SplashAdOption) {
        EasyAds.logger.e("Taku不支持开屏广告")
        // onFinish(false) runs before the load failure is reported.
        option.onFinish.invoke(false)
        fail(option.listener)
    }

    override fun showOpenOrInstallAppDialog(activity: ComponentActivity, callback: ShowOpenOrInstallAppDialogCallback) {
        // Answers false at once and shows no dialog.
        callback.onClick(false)
    }

    companion object {
        /**
         * 各广告平台SDK的入口类，用于判断SDK是否接入
         */
        private val ADN_SDK_CLASSES = mapOf(
            AdConstants.GDT to "com.qq.e.comm.managers.GDTAdSdk",
            AdConstants.PANGLE to "com.bytedance.sdk.openadsdk.TTAdSdk",
            AdConstants.KS to "com.kwad.sdk.api.KsAdSDK",
            AdConstants.BAIDU to "com.baidu.mobads.sdk.api.BDAdConfig",
            AdConstants.SIGMOB to "com.sigmob.windad.WindAds",
            AdConstants.MINTEGRAL to "com.mbridge.msdk.MBridgeSDK",
            AdConstants.BEIZI to "com.beizi.fusion.BeiZis",
            AdConstants.ADMOB to "com.google.android.gms.ads.MobileAds",
            AdConstants.OPPO to "com.heytap.msp.mobad.api.MobAdManager",
            AdConstants.VIVO to "com.vivo.mobilead.manager.VivoAdManager",
            AdConstants.HUAWEI to "com.huawei.hms.ads.HwAds",
            AdConstants.MIMO to "com.miui.zeus.mimo.sdk.MimoSdk"
        )
    }
}
