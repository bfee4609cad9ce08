package cn.wandersnail.ad.core

/**
 * 开屏广告，由平台实现。加载和展示通过adStateListener通知
 */
abstract class SplashAd {
    var adStateListener: AdStateListener? = null

    /**
     * 使用自定义的跳过按钮，须在show之前调用
     */
    abstract fun useCustomSkipView()

    /**
     * 加载并显示，结束时（关闭、跳过或失败）调用一次callback，参数为是否显示成功
     */
    abstract fun show(callback: (Boolean) -> Unit)

    abstract fun destroy()
}
