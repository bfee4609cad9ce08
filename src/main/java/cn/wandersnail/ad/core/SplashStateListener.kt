package cn.wandersnail.ad.core

/**
 * 开屏广告的状态：加载成功时交出广告，展示时记录展示
 */
internal class SplashStateListener(
    private val onAdLoad: (AdBean<SplashAd>?) -> Unit,
    private val bean: AdBean<SplashAd>
) : AdStateListener {
    override fun onLoad() {
        onAdLoad(bean)
    }

    override fun onShow() {
        bean.provider?.account()?.platform?.let { ShowHistory.saveDisplayTime(it, AdConstants.TYPE_SPLASH) }
    }
}
