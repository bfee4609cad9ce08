/*
 * Base for Taku ads. load clears the ready and failed state and then hands off to the subclass's
 * doLoad. Two helpers build the network and price text that the source status listener writes to
 * the log.
 */
package org.nordaren.easyads.taku

import androidx.activity.ComponentActivity

import com.anythink.core.api.ATAdInfo

import org.nordaren.easyads.AdListener
import org.nordaren.easyads.base.BaseAd

abstract class BaseTakuAd(
    activity: ComponentActivity,
    protected val provider: TakuAdProvider,
    listener: AdListener?
) : BaseAd(activity, listener) {

    protected var loadedTimestamp = 0L
    protected var loadFailed = false

    override fun load() {
        // Reset before doLoad so an ad from an earlier load is not reported as ready while the new
        // load runs.
        adReady = false
        loadFailed = false
        doLoad()
    }

    fun formatEcpm(ecpm: Double?, currency: String?): String {
        val prefix = when (currency) {
            "USD" -> "$"
            "CNY" -> "¥"
            else -> ""
        }
        // Two decimals in the default locale. USD with 1.234 gives "$1.23". An unknown or null
        // currency gets no symbol, and a null ecpm gives "prefix null".
        return if (ecpm == null) "$prefix null" else String.format("$prefix%.2f", ecpm)
    }

    protected abstract fun doLoad()

    fun formatATAdInfo(atAdInfo: ATAdInfo?): String {
        // A null info yields an empty string, so log lines still build.
        atAdInfo ?: return ""

        val adnName = if (atAdInfo.networkName == null) {
            "未知"
        } else if (atAdInfo.networkName.isBlank()) {
            // Blank name: look the network up by its firm id in the configured ADN list
            provider.media.adnList.find { it.id == atAdInfo.networkFirmId.toString() }?.name ?: "未知"
        } else {
            atAdInfo.networkName
        }

        // For example: "平台：name，firmId，代码位ID：placementId".
        return "平台：$adnName，${atAdInfo.networkFirmId}，代码位ID：${atAdInfo.networkPlacementId}"
    }
}
