package cn.wandersnail.ad.core

/**
 * 激励视频广告，由平台实现。加载失败和展示通过adStateListener通知，播放结果通过callback通知
 */
abstract class RewardVideoAd {
    var callback: Callback? = null
    var adStateListener: AdStateListener? = null
    /**
     * 加载超时（毫秒）
     */
    var loadTimeoutMillis = 0

    /**
     * 加载完成后立即播放
     */
    abstract fun loadAndShow(vertical: Boolean)

    abstract fun destroy()

    interface Callback {
        /**
         * 加载失败，没有创建广告时ad为null
         */
        fun onLoadFail(ad: RewardVideoAd?)

        /**
         * 中途退出，不发放奖励
         */
        fun onAbort(ad: RewardVideoAd)

        /**
         * 播放完成，发放奖励
         */
        fun onFinish(ad: RewardVideoAd)
    }
}
