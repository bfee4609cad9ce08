package org.nordaren.easyads

import org.nordaren.easyads.base.IAd

/**
 * 用于监听广告的各个事件，比如点击、加载、渲染、关闭、展示
 */
interface AdListener {
    /**
     * 加载完成时回调。
     */
    fun onLoad(ad: IAd)

    /**
     * 加载失败时回调
     * ad有可能为空
     */
    fun onLoadFail(ad: IAd?)

    /**
     * 广告创建时回调。
     */
    fun onCreate(ad: IAd)

    /**
     * 显示到界面时回调
     */
    fun onShow(ad: IAd)

    /**
     * 广告点击时回调。
     */
    fun onClicked(ad: IAd)

    /**
     * 不感兴趣时回调
     */
    fun onDislike(ad: IAd, s: String?) {}

    /**
     * 从界面上移除时回调
     */
    fun onClose(ad: IAd)

    /**
     * 渲染成功
     */
    fun onRenderSuccess(ad: IAd) {}

    /**
     * 渲染失败
     */
    fun onRenderFail(ad: IAd) {}
}
