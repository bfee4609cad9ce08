/*
 * Logs each ad source's load and bidding outcomes reported by the AnyThink SDK for one Taku ad,
 * tagged with that ad's log prefix. Successes go to the debug log with network info and the
 * formatted eCPM. Failures go to the error log with the AdError. Attempt callbacks do nothing.
 */
package org.nordaren.easyads.taku

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError

import org.nordaren.easyads.EasyAds

class ATAdSourceStatusListenerImpl(private val takuAd: BaseTakuAd) : ATAdSourceStatusListener {
    override fun onAdSourceAttempt(atAdInfo: ATAdInfo?) {

    }

    override fun onAdSourceLoadFilled(atAdInfo: ATAdInfo?) {
        // atAdInfo may be null. formatATAdInfo then returns an empty string, and formatEcpm prints
        // the currency prefix followed by null.
        EasyAds.logger.d("${takuAd.logPrefix()} 资源加载成功，${takuAd.formatATAdInfo(atAdInfo)}，eCPM：${takuAd.formatEcpm(atAdInfo?.ecpm, atAdInfo?.currency)}")
    }

    override fun onAdSourceLoadFail(atAdInfo: ATAdInfo?, adError: AdError?) {
        EasyAds.logger.e("${takuAd.logPrefix()} 资源加载失败，${takuAd.formatATAdInfo(atAdInfo)}，error = $adError")
    }

    override fun onAdSourceBiddingAttempt(atAdInfo: ATAdInfo?) {

    }

    override fun onAdSourceBiddingFilled(atAdInfo: ATAdInfo?) {
        EasyAds.logger.d("${takuAd.logPrefix()} 竞价资源加载成功，${takuAd.formatATAdInfo(atAdInfo)}，eCPM：${takuAd.formatEcpm(atAdInfo?.ecpm, atAdInfo?.currency)}")
    }

    override fun onAdSourceBiddingFail(atAdInfo: ATAdInfo?, adError: AdError?) {
        EasyAds.logger.e("${takuAd.logPrefix()} 竞价资源加载失败，${takuAd.formatATAdInfo(atAdInfo)}，error = $adError")
    }

}
