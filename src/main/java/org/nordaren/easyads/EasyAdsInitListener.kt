/*
 * Ends EasyAds' initializing state whether or not the provider succeeded: initialized is set and
 * initializing cleared. The outcome is then logged with the provider's class name.
 */
package org.nordaren.easyads

import org.nordaren.easyads.base.AdProvider

/**
 * 广告提供者初始化结束时回调，结束EasyAds的初始化状态
 */
class EasyAdsInitListener {
    fun onInitComplete(provider: AdProvider, success: Boolean) {
        EasyAds.initialized = true
        EasyAds.initializing = false
        if (success) {
            EasyAds.logger.d("EasyAds初始化成功，方式 = ${provider.javaClass.simpleName}")
        } else {
            EasyAds.logger.e("EasyAds初始化失败，方式 = ${provider.javaClass.simpleName}")
        }
    }
}
