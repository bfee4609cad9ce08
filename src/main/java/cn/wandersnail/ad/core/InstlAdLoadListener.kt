package cn.wandersnail.ad.core

import android.app.Activity

/**
 * 主账号的插屏广告都加载失败时，在超时之前改用次账号再试一次；其他状态原样转给调用者
 */
internal class InstlAdLoadListener(
    private val listener: AdStateListener?,
    private val provider: AdProvider,
    private val startTime: Long,
    private val loadTimeout: Int,
    private val activity: Activity,
    private val fullScreen: Boolean,
    private val vertical: Boolean,
    private val force: Boolean,
    private val onAdLoad: (AdBean<InstlAd>?) -> Unit,
    private val notPlatform: AdPlatform?
) : ForwardingAdStateListener(listener) {
    override fun onLoadFail() {
        if (provider.secondaryAds.isNotEmpty() && System.currentTimeMillis() - startTime < loadTimeout) {
            provider.loadAndShowInstlAd(ArrayList(provider.secondaryAds), startTime, activity, fullScreen, vertical, force, loadTimeout, onAdLoad, listener, notPlatform)
        } else {
            super.onLoadFail()
        }
    }
}
