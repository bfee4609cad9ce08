package cn.wandersnail.ad.core

import android.app.Activity

/**
 * 激励视频的状态：展示时记录展示，播放结果转给调用者；加载失败时去掉该平台，在超时之前用其余平台重试
 */
internal class RewardVideoStateListener(
    private val bean: AdBean<RewardVideoAd>,
    private val callback: RewardVideoAd.Callback?,
    private val ads: MutableList<PlatformAdProvider>,
    private val startTime: Long,
    private val loadTimeout: Int,
    private val provider: AdProvider,
    private val activity: Activity,
    private val loadDialog: ILoadingDialog,
    private val vertical: Boolean,
    private val force: Boolean,
    private val notPlatform: AdPlatform?
) : AdStateListener {
    init {
        bean.ad?.callback = object : RewardVideoAd.Callback {
            override fun onLoadFail(ad: RewardVideoAd?) {
                this@RewardVideoStateListener.onLoadFail()
            }

            override fun onAbort(ad: RewardVideoAd) {
                callback?.onAbort(ad)
            }

            override fun onFinish(ad: RewardVideoAd) {
                callback?.onFinish(ad)
            }
        }
    }

    override fun onLoadFail() {
        bean.ad?.destroy()
        ads.remove(bean.provider)
        if (System.currentTimeMillis() - startTime < loadTimeout) {
            provider.loadAndShowRewardVideoAd(ads, startTime, activity, loadDialog, vertical, force, loadTimeout, callback, notPlatform)
        } else {
            callback?.onLoadFail(bean.ad)
        }
    }

    override fun onShow() {
        bean.provider?.account()?.platform?.let { ShowHistory.saveDisplayTime(it, AdConstants.TYPE_REWARD_VIDEO) }
    }
}
