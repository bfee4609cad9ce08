/*
 * Contract that one mediation backend fulfils for EasyAds. initialize receives the app, config, ad
 * data and an EasyAdsInitListener, through which it reports completion; isInitialized and
 * isInitSuccess expose the outcome. The query methods let callers check request types, network
 * SDKs and slot availability, and each show method takes its format's own option type.
 */
package org.nordaren.easyads.base

import android.app.Application
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import org.nordaren.easyads.EasyAdsConfig
import org.nordaren.easyads.EasyAdsInitListener
import org.nordaren.easyads.bean.EasyAdsData
import org.nordaren.easyads.option.BannerAdOption
import org.nordaren.easyads.option.FeedAdOption
import org.nordaren.easyads.option.FullVideoAdOption
import org.nordaren.easyads.option.InterstitialAdOption
import org.nordaren.easyads.option.RewardAdOption
import org.nordaren.easyads.option.SplashAdOption

/**
 * 广告提供者：一种请求方式（聚合平台）的实现，由EasyAds按请求方式通过类名创建
 */
interface AdProvider {
    /**
     * 初始化是否成功
     */
    val isInitSuccess: Boolean

    /**
     * 初始化是否已结束（不论成败）
     */
    val isInitialized: Boolean

    /**
     * 初始化，结束时通过listener通知EasyAds
     */
    fun initialize(application: Application, config: EasyAdsConfig, data: EasyAdsData, listener: EasyAdsInitListener)

    /**
     * 支持的请求方式，上报给服务器以获取对应的广告数据
     */
    fun getSupportedRequestTypes(): List<String>

    /**
     * 广告平台的SDK是否已接入
     */
    fun isADNSdkExists(adnName: String): Boolean

    /**
     * 是否有该类型的可用广告位
     */
    fun isCodeIdExists(type: String): Boolean

    /**
     * Banner, feed and splash also take a container view; full video, interstitial and reward take
     * only the activity.
     */
    fun showBanner(activity: ComponentActivity, container: ViewGroup, option: BannerAdOption)

    fun showFeed(activity: ComponentActivity, container: ViewGroup, option: FeedAdOption)

    fun showFullVideo(activity: ComponentActivity, option: FullVideoAdOption)

    fun showInterstitial(activity: ComponentActivity, option: InterstitialAdOption)

    fun showReward(activity: ComponentActivity, option: RewardAdOption)

    fun showSplash(activity: ComponentActivity, container: ViewGroup, option: SplashAdOption)

    /**
     * 退出时的打开或安装应用弹窗，不显示时回调onClick(false)
     */
    fun showOpenOrInstallAppDialog(activity: ComponentActivity, callback: ShowOpenOrInstallAppDialogCallback)
}
