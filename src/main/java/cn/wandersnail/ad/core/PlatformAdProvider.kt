package cn.wandersnail.ad.core

import android.app.Activity
import android.app.Application
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 一个广告平台的实现，由各平台模块以ARouter服务（路径见AdPlatform.routePath）提供
 */
interface PlatformAdProvider : IProvider, IWeight {
    /**
     * 初始化状态：1成功，0失败，其他为初始化中
     */
    val initState: Int

    /**
     * 使用的账号
     */
    fun account(): AdAccount

    /**
     * 权重取自账号
     */
    override fun weightValue(): Int = account().weightValue()

    fun initialize(application: Application, controller: AdController, config: AdConfig?, account: AdAccount, channel: String, logger: AdLogger)

    /**
     * 平台是否支持该类型的广告
     */
    fun isAdSupported(type: String): Boolean

    fun createBannerAd(activity: Activity, container: ViewGroup): BannerAd?

    fun createInstlAd(activity: Activity): InstlAd?

    fun createNativeAd(activity: Activity, width: Int): NativeAd?

    fun createRewardVideoAd(activity: Activity, loadDialog: ILoadingDialog): RewardVideoAd?

    fun createSplashAd(activity: Activity, container: ViewGroup, height: Int): SplashAd?
}
