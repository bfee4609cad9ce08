/* Stand-in for the maker's Huawei (HMS Ads) platform module of cn.wandersnail.ad, which is not in
 * this tree: the provider that ARouter's ad_huawei route tables name. The HMS Ads SDK is not here,
 * so initialization reports failure and it supports no ad type and creates no ad ("no ad").
 * Written from its callers (the route tables and PlatformAdProvider). In Kotlin, because
 * PlatformAdProvider declares initState as a Kotlin property. */
package cn.wandersnail.ad.huawei

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.ViewGroup
import cn.wandersnail.ad.core.AdAccount
import cn.wandersnail.ad.core.AdConfig
import cn.wandersnail.ad.core.AdController
import cn.wandersnail.ad.core.AdLogger
import cn.wandersnail.ad.core.BannerAd
import cn.wandersnail.ad.core.ILoadingDialog
import cn.wandersnail.ad.core.InstlAd
import cn.wandersnail.ad.core.NativeAd
import cn.wandersnail.ad.core.PlatformAdProvider
import cn.wandersnail.ad.core.RewardVideoAd
import cn.wandersnail.ad.core.SplashAd

class HMSAdProvider : PlatformAdProvider {
    private var account = AdAccount()

    /** 0: the SDK is not present, so initialization fails. -1 until initialize runs. */
    override var initState: Int = -1
        private set

    override fun init(context: Context?) {
    }

    override fun account(): AdAccount = account

    override fun initialize(application: Application, controller: AdController, config: AdConfig?, account: AdAccount, channel: String, logger: AdLogger) {
        this.account = account
        initState = 0
        logger.e("华为广告SDK未接入")
    }

    override fun isAdSupported(type: String): Boolean = false

    override fun createBannerAd(activity: Activity, container: ViewGroup): BannerAd? = null

    override fun createInstlAd(activity: Activity): InstlAd? = null

    override fun createNativeAd(activity: Activity, width: Int): NativeAd? = null

    override fun createRewardVideoAd(activity: Activity, loadDialog: ILoadingDialog): RewardVideoAd? = null

    override fun createSplashAd(activity: Activity, container: ViewGroup, height: Int): SplashAd? = null
}
