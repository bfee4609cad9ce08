package cn.wandersnail.ad.core

import android.app.Activity
import android.view.ViewGroup

/**
 * 横幅广告的状态：加载成功时交出广告，展示时记录展示，加载失败时去掉该平台，在超时之前用其余平台重试
 */
internal class BannerAdStateListener(
    private val onAdLoad: (AdBean<BannerAd>?) -> Unit,
    private val bean: AdBean<BannerAd>,
    private val listener: AdStateListener?,
    private val ads: MutableList<PlatformAdProvider>,
    private val startTime: Long,
    private val loadTimeout: Int,
    private val provider: AdProvider,
    private val activity: Activity,
    private val container: ViewGroup,
    private val force: Boolean,
    private val notPlatform: AdPlatform?
) : ForwardingAdStateListener(listener) {
    override fun onLoad() {
        onAdLoad(bean)
        super.onLoad()
    }

    override fun onLoadFail() {
        bean.ad?.destroy()
        ads.remove(bean.provider)
        if (System.currentTimeMillis() - startTime < loadTimeout) {
            provider.loadAndShowBannerAd(ads, startTime, activity, container, force, loadTimeout, onAdLoad, listener, notPlatform)
        } else {
            super.onLoadFail()
            provider.logger.e("BannerAd加载失败")
        }
    }

    override fun onShow() {
        bean.provider?.account()?.platform?.let { ShowHistory.saveDisplayTime(it, AdConstants.TYPE_BANNER) }
        super.onShow()
    }
}
