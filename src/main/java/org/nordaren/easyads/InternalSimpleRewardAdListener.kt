/*
 * Forwards each reward-ad callback it overrides unchanged to an optional delegate listener.
 * Subclasses can override selected callbacks while the rest still reach the wrapped listener. When
 * the delegate is null, every callback does nothing.
 */
package org.nordaren.easyads

import org.nordaren.easyads.base.IAd

/**
 * 将所有回调转发给可空的[listener]的RewardAdListener
 */
open class InternalSimpleRewardAdListener(
    val listener: RewardAdListener? = null
): RewardAdListener {
    override fun onCreate(ad: IAd) {
        listener?.onCreate(ad)
    }

    override fun onClicked(ad: IAd) {
        listener?.onClicked(ad)
    }

    override fun onLoad(ad: IAd) {
        listener?.onLoad(ad)
    }

    /**
     * The ad may be null here and is passed on as is.
     */
    override fun onLoadFail(ad: IAd?) {
        listener?.onLoadFail(ad)
    }

    override fun onShow(ad: IAd) {
        listener?.onShow(ad)
    }

    override fun onRewardArrived(ad: IAd) {
        listener?.onRewardArrived(ad)
    }

    override fun onClose(ad: IAd) {
        listener?.onClose(ad)
    }

    override fun onSkip(ad: IAd) {
        listener?.onSkip(ad)
    }

    override fun onVideoError(ad: IAd) {
        listener?.onVideoError(ad)
    }

    override fun onRenderSuccess(ad: IAd) {
        listener?.onRenderSuccess(ad)
    }

    override fun onRenderFail(ad: IAd) {
        listener?.onRenderFail(ad)
    }

    /**
     * The dislike text may be null and is forwarded without checks.
     */
    override fun onDislike(ad: IAd, str: String?) {
        listener?.onDislike(ad, str)
    }

}
