package cn.wandersnail.ad.core

/**
 * 横幅广告，由平台实现。加载结果和展示通过adStateListener通知
 */
abstract class BannerAd {
    var adStateListener: AdStateListener? = null
    /**
     * 加载超时（毫秒）
     */
    var loadTimeoutMillis = 0

    abstract fun load()

    abstract fun destroy()
}
