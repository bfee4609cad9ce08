package cn.wandersnail.ad.core

import android.app.Activity
import android.view.ViewGroup

/**
 * 开屏广告显示结束：显示成功时结束；失败时去掉该平台并清空容器，在超时之前用其余平台重试
 */
internal class SplashShowCallback(
    private val callback: (Boolean) -> Unit,
    private val container: ViewGroup,
    private val bean: AdBean<SplashAd>,
    private val ads: MutableList<PlatformAdProvider>,
    private val startTime: Long,
    private val timeout: Int,
    private val provider: AdProvider,
    private val activity: Activity,
    private val height: Int,
    private val useCustomSkipView: Boolean,
    private val force: Boolean,
    private val onAdLoad: (AdBean<SplashAd>?) -> Unit,
    private val notPlatform: AdPlatform?
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            callback(true)
            return
        }
        bean.ad?.destroy()
        container.removeAllViews()
        ads.remove(bean.provider)
        if (System.currentTimeMillis() - startTime < timeout) {
            provider.loadAndShowSplashAd(ads, activity, container, height, useCustomSkipView, force, timeout, startTime, onAdLoad, callback, notPlatform)
        } else {
            provider.logger.e("SplashAd加载失败")
            callback(false)
        }
    }
}
