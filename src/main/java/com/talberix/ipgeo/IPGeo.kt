package com.talberix.ipgeo

import android.os.Handler
import android.os.Looper
import android.util.Log
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors
import org.json.JSONObject

/**
 * IP地理位置查询。
 * 这里只有本机IP查询（API用到的部分）；各渠道的定位查询见MultiChannelIpGeoRequester。
 */
class IPGeo {
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 获取本机的公网IP，依次尝试各来源，回调在主线程，全部失败时为null
     */
    fun getClientIp(callback: (ip: String?) -> Unit) {
        executor.execute {
            var ip: String? = null
            for ((url, field) in CLIENT_IP_SOURCES) {
                try {
                    val conn = URL(url).openConnection() as HttpURLConnection
                    conn.connectTimeout = 5000
                    conn.readTimeout = 5000
                    val text = try {
                        conn.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
                    } finally {
                        conn.disconnect()
                    }
                    // httpbin may list several addresses ("a, b"); the first is the client's
                    val value = JSONObject(text).optString(field).split(",")[0].trim()
                    if (value.matches(IPV4)) {
                        ip = value
                        break
                    }
                } catch (e: Exception) {
                    if (logEnabled) Log.e("IPGeo", "本机IP获取失败：$url，${e.message}")
                }
            }
            if (logEnabled) Log.d("IPGeo", "本机IP：$ip")
            mainHandler.post { callback(ip) }
        }
    }

    companion object {
        private val executor = Executors.newCachedThreadPool()
        private val IPV4 = Regex("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}")
        private val CLIENT_IP_SOURCES = listOf(
            "https://api.ipify.org?format=json" to "ip",
            "http://httpbin.org/ip" to "origin"
        )

        @Volatile
        private var enabled = false

        val logEnabled: Boolean
            get() = enabled

        @JvmStatic
        fun setLogEnabled(enabled: Boolean) {
            this.enabled = enabled
        }
    }
}
