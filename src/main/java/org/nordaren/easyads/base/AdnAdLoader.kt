/*
 * Lets ad loaders report their network and ad unit id and write logs tagged with them.
 */
package org.nordaren.easyads.base

import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.bean.ADN

interface AdnAdLoader {
    fun adn(): ADN?
    val codeId: String?

    fun logD(log: String) {
        val id = codeId
        if (id.isNullOrBlank())
            EasyAds.logger.d("${javaClass.simpleName} $log")
        else
            EasyAds.logger.d("${javaClass.simpleName}[$id] $log")
    }

    fun logE(log: String) {
        val id = codeId
        if (id.isNullOrBlank())
            EasyAds.logger.e("${javaClass.simpleName} $log")
        else
            EasyAds.logger.e("${javaClass.simpleName}[$id] $log")
    }

    companion object {
        /**
         * Thirty seconds in milliseconds, typed as Int rather than Long.
         */
        const val BIDDING_RESULT_TIMEOUT_MILLIS = 30000
    }
}
