/*
 * Checks the app's version on an app market in three steps. First the server is asked for the
 * market page address and a User-Agent. Then the page is downloaded on a single background thread.
 * Finally its HTML is sent back to the server through notifyMarketVersion. The checking flag is
 * set while a query runs, and a new check returns early while it is set. Each path in the code
 * that ends a query clears the flag, including a failed request, a failed download and an empty
 * page.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.SimpleRespCallback
import cn.wandersnail.internal.api.entity.resp.AppUniversal
import cn.wandersnail.internal.api.entity.resp.QueryVersionOnMarketParams
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * 查询本应用在应用市场上的版本：服务器要求时，按服务器给出的参数取回应用市场的详情页，交给服务器解析并记录
 */
class MarketVersionChecker {
    /**
     * One thread, so downloads run one after another and never on the caller's thread.
     */
    private val executor = Executors.newSingleThreadExecutor()
    @Volatile
    private var checking = false

    /**
     * @param force 为true时不论服务器是否要求都查询
     */
    fun check(universal: AppUniversal, force: Boolean) {
        // Example: with force false and versionOnMarketQueryRequired null or false, the method
        // returns at once. With force true that test is skipped, but a running query still blocks
        // a new one.
        if ((!force && universal.versionOnMarketQueryRequired != true) || checking) {
            return
        }
        checking = true
        API.inst().getQueryVersionOnMarketParams(object : RespDataCallback<QueryVersionOnMarketParams> {
            override fun onResponse(suc: Boolean, code: Int, msg: String, data: QueryVersionOnMarketParams?) {
                val url = data?.url
                // A failed request, or a missing or blank address, ends the query here; past this
                // check url is non-null.
                if (!suc || url.isNullOrBlank()) {
                    checking = false
                    return
                }
                // The download blocks, so it runs on executor; any exception from connecting or
                // reading turns html into null.
                executor.execute {
                    val html = try {
                        val conn = URL(url).openConnection() as HttpURLConnection
                        conn.connectTimeout = 10000
                        conn.readTimeout = 10000
                        data.userAgent?.let { conn.setRequestProperty("User-Agent", it) }
                        try {
                            // The body is read as UTF-8; the finally disconnects even when reading
                            // throws.
                            conn.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
                        } finally {
                            conn.disconnect()
                        }
                    } catch (e: Exception) {
                        null
                    }
                    if (html.isNullOrEmpty()) {
                        checking = false
                    } else {
                        API.inst().notifyMarketVersion(html, object : SimpleRespCallback {
                            override fun onResponse(suc: Boolean, code: Int, msg: String) {
                                // Cleared whatever the server answers, so a failed notify still
                                // allows the next check.
                                checking = false
                            }
                        })
                    }
                }
            }
        })
    }
}
