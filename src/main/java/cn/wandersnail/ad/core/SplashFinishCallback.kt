package cn.wandersnail.ad.core

import android.app.Activity
import android.view.ViewGroup

/**
 * 开屏广告结束：主账号都没显示成功时，在超时之前改用次账号再试一次；最后调用onFinish
 */
internal class SplashFinishCallback(
    private val onFinish: () -> Unit,
    private val provider: AdProvider,
    private val startTime: Long,
    private val loadTimeout: Int,
    private val activity: Activity,
    private val container: ViewGroup,
    private val height: Int,
    private val useCustomSkipView: Boolean,
    private val force: Boolean,
    private val onAdLoad: (AdBean<SplashAd>?) -> Unit,
    private val notPlatform: AdPlatform?
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (!success && provider.secondaryAds.isNotEmpty() && System.currentTimeMillis() - startTime < loadTimeout) {
            provider.loadAndShowSplashAd(ArrayList(provider.secondaryAds), activity, container, height, useCustomSkipView, force, loadTimeout, startTime, onAdLoad, { onFinish() }, notPlatform)
        } else {
            onFinish()
        }
    }
}
