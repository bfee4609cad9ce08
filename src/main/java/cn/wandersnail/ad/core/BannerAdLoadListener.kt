package cn.wandersnail.ad.core

import android.app.Activity
import android.view.ViewGroup

/**
 * 主账号的横幅广告都加载失败时，在超时之前改用次账号再试一次；其他状态原样转给调用者
 */
internal class BannerAdLoadListener(
    private val listener: AdStateListener?,
    private val provider: AdProvider,
    private val startTime: Long,
    private val loadTimeout: Int,
    private val activity: Activity,
    private val container: ViewGroup,
    private val force: Boolean,
    private val onAdLoad: (AdBean<BannerAd>?) -> Unit,
    private val notPlatform: AdPlatform?
) : ForwardingAdStateListener(listener) {
    override fun onLoadFail() {
        if (provider.secondaryAds.isNotEmpty() && System.currentTimeMillis() - startTime < loadTimeout) {
            provider.loadAndShowBannerAd(ArrayList(provider.secondaryAds), startTime, activity, container, force, loadTimeout, onAdLoad, listener, notPlatform)
        } else {
            super.onLoadFail()
        }
    }
}
