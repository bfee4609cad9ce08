package cn.wandersnail.ad.core

import android.app.Activity

/**
 * 插屏广告的状态：加载成功时交出广告，展示时记录展示，加载失败时去掉该平台，在超时之前用其余平台重试
 */
internal class InstlAdStateListener(
    private val onAdLoad: (AdBean<InstlAd>?) -> Unit,
    private val bean: AdBean<InstlAd>,
    private val listener: AdStateListener?,
    private val ads: MutableList<PlatformAdProvider>,
    private val startTime: Long,
    private val loadTimeout: Int,
    private val provider: AdProvider,
    private val activity: Activity,
    private val fullScreen: Boolean,
    private val vertical: Boolean,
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
            provider.loadAndShowInstlAd(ads, startTime, activity, fullScreen, vertical, force, loadTimeout, onAdLoad, listener, notPlatform)
        } else {
            super.onLoadFail()
            provider.logger.e("InstlAd加载失败")
        }
    }

    override fun onShow() {
        bean.provider?.account()?.platform?.let { ShowHistory.saveDisplayTime(it, AdConstants.TYPE_INSTL) }
        super.onShow()
    }
}
