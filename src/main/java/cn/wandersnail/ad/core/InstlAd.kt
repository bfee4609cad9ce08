package cn.wandersnail.ad.core

/**
 * 插屏广告，由平台实现。加载结果和展示通过adStateListener通知
 */
abstract class InstlAd {
    var adStateListener: AdStateListener? = null
    /**
     * 加载超时（毫秒）
     */
    var loadTimeoutMillis = 0

    /**
     * 加载并显示
     * @param fullScreen 是否全屏插屏
     * @param vertical 是否竖屏
     */
    abstract fun show(fullScreen: Boolean, vertical: Boolean)

    abstract fun destroy()
}
