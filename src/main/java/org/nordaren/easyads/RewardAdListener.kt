/*
 * Adds reward-specific callbacks to AdListener. onClose, onLoad, onClicked and onShow get empty
 * defaults, so implementers must still write onRewardArrived, onSkip and onVideoError.
 */
package org.nordaren.easyads

import org.nordaren.easyads.base.IAd

interface RewardAdListener: AdListener {

    fun onRewardArrived(ad: IAd)

    override fun onClose(ad: IAd) { }

    /**
     * 通知用户跳过了广告，无需发放奖励
     */
    fun onSkip(ad: IAd)

    override fun onLoad(ad: IAd) { }

    override fun onClicked(ad: IAd) { }

    override fun onShow(ad: IAd) { }

    fun onVideoError(ad: IAd)

}
