package cn.wandersnail.ad.core

/**
 * 广告状态
 */
interface AdStateListener {
    fun onLoad() {}

    fun onLoadFail() {}

    fun onShow() {}

    fun onClicked() {}

    fun onClose() {}
}
