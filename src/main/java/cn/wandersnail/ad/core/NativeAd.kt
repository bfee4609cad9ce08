package cn.wandersnail.ad.core

import android.view.View

/**
 * 原生广告，由平台实现。结果通过listener通知
 */
abstract class NativeAd {
    var listener: Listener? = null
    /**
     * 加载超时（毫秒）
     */
    var loadTimeoutMillis = 0

    /**
     * 加载count条广告
     */
    abstract fun load(count: Int)

    abstract fun destroy()

    /**
     * 一条已加载的原生广告
     */
    interface Ad

    interface Listener {
        fun onFail()

        fun onLoad(adList: List<Ad>)

        fun onCached(adView: View)

        fun onShow(adView: View)

        fun onClicked(adView: View)

        fun onClosed(adView: View)
    }
}
