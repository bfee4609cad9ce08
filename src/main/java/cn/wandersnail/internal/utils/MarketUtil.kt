package cn.wandersnail.internal.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import java.util.Locale

/**
 * 应用市场跳转
 */
object MarketUtil {
    /**
     * 品牌商店渠道对应的手机品牌及商店包名
     */
    private class BrandMarket(val brands: List<String>, val marketPkg: String)

    /**
     * Keys are lower-case channels. The brand names are matched as substrings of the lower-cased
     * Build.BRAND.
     */
    private val brandMarkets = mapOf(
        "huawei" to BrandMarket(listOf("huawei", "honor"), "com.huawei.appmarket"),
        "honor" to BrandMarket(listOf("honor"), "com.hihonor.appmarket"),
        "xiaomi" to BrandMarket(listOf("xiaomi", "redmi"), "com.xiaomi.market"),
        "oppo" to BrandMarket(listOf("oppo", "realme", "oneplus"), "com.heytap.market"),
        "vivo" to BrandMarket(listOf("vivo", "iqoo"), "com.bbk.appstore"),
        "meizu" to BrandMarket(listOf("meizu"), "com.meizu.mstore"),
        "samsung" to BrandMarket(listOf("samsung"), "com.sec.android.app.samsungapps")
    )

    /**
     * These stores are not tied to a phone brand and are used only when the brand table has no
     * entry for the channel.
     */
    private val channelMarkets = mapOf(
        "tencent" to "com.tencent.android.qqdownloader",
        "baidu" to "com.baidu.appsearch",
        "360" to "com.qihoo.appstore",
        "wandoujia" to "com.wandoujia.phoenix2",
        "coolapk" to "com.coolapk.market"
    )

    /**
     * 渠道是品牌商店时，手机品牌须与之相符；其他渠道的商店任何手机都可安装，视为相符
     */
    @JvmStatic
    fun isBrandChannelMatched(context: Context, channel: String): Boolean {
        /**
         * A channel missing from the brand table gives true. Otherwise the result is true only if
         * Build.BRAND contains one of that entry's brand names.
         */
        val market = brandMarkets[channel.lowercase(Locale.ROOT)] ?: return true
        val brand = Build.BRAND.lowercase(Locale.ROOT)
        return market.brands.any { brand.contains(it) }
    }

    /**
     * 打开本应用在应用市场的详情页
     * @param channelMarket 为true时优先打开当前渠道的应用市场
     */
    @JvmStatic
    fun navigateToAppMarket(activity: Activity, channelMarket: Boolean) {
        val channel = AppInfoUtil.getChannel(activity).lowercase(Locale.ROOT)
        // The brand table is checked first, then the general table. An unknown channel, or
        // channelMarket false, gives null, which means any store.
        val marketPkg = if (channelMarket) brandMarkets[channel]?.marketPkg ?: channelMarkets[channel] else null
        // An untargeted retry happens only after a specific store was tried, since retrying with
        // null would repeat the same failed attempt.
        if (!openMarket(activity, activity.packageName, marketPkg) && marketPkg != null) {
            openMarket(activity, activity.packageName, null)
        }
    }

    /**
     * 打开指定应用在应用市场的详情页，没有可用的应用市场时用浏览器打开详情链接
     */
    @JvmStatic
    fun navigateToAppMarket(activity: Activity, pkgName: String, detailUrl: String?, defaultDetailUrl: String?) {
        if (openMarket(activity, pkgName, null)) {
            return
        }
        // detailUrl is used unless it is blank. If both URLs are blank, nothing opens.
        val url = if (!detailUrl.isNullOrBlank()) detailUrl else defaultDetailUrl
        if (!url.isNullOrBlank()) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    private fun openMarket(activity: Activity, pkgName: String, marketPkg: String?): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkgName"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (marketPkg != null) {
            intent.setPackage(marketPkg)
        }
        // A missing handler, or a named store that is not installed, is reported as false instead
        // of throwing.
        return try {
            activity.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}
