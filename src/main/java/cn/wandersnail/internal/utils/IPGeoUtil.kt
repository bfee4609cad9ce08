/*
 * Looks up the public IP address and a Chinese province/city label for a client by querying remote
 * IP-geolocation services. Each public function starts one independent asynchronous lookup and
 * reports through its callback. On network, HTTP or parsing failure it passes nulls. Most lookups
 * go through EasyHttp with a string converter. Two of them scrape an HTML page with jsoup on an
 * RxJava IO thread. All share simplifyProvince to shorten autonomous-region names, and no mutable
 * state is kept, so calls can run in any order or at the same time.
 */
package cn.wandersnail.internal.utils

import cn.wandersnail.commons.util.Logger
import cn.wandersnail.http.Configuration
import cn.wandersnail.http.EasyHttp
import cn.wandersnail.http.callback.RequestCallback
import cn.wandersnail.http.converter.StringResponseConverter

import com.google.gson.JsonParser

import io.reactivex.schedulers.Schedulers

import java.util.regex.Pattern

import okhttp3.ResponseBody

import org.json.JSONObject

import org.jsoup.helper.HttpConnection
import org.jsoup.nodes.Element

import retrofit2.Response

/**
 * Stateless singleton whose only fields are constants, so concurrent lookups do not interfere with
 * each other.
 */
object IPGeoUtil {
    fun getGeoIpApi(ip: String, callback: (ip: String?, prov: String?) -> Unit) {
        // An empty ip leaves the address out of the path, so the service resolves the caller's own
        // address.
        val url =
            if (ip.isEmpty()) "http://ip-api.com/json?lang=zh-CN" else "http://ip-api.com/json/$ip?lang=zh-CN"
        EasyHttp.getRequester().setUrl(url).setConverter(StringResponseConverter())
            .enqueue(object : RequestCallback<String> {
                override fun onError(t: Throwable) {
                    Logger.e(TAG, "ip-api IP定位失败：${t.message ?: t.javaClass.name}")
                    callback(null, null)
                }

                override fun onResponse(
                    response: Response<ResponseBody>,
                    successBody: String?,
                    errorBody: ResponseBody?
                ) {
                    // A non-2xx status or a missing body ends the lookup with nulls before any
                    // parsing is tried.
                    if (!response.isSuccessful || successBody == null) {
                        Logger.e(TAG, "ip-api IP定位失败：${response.code()}，${response.message()}")
                        callback(null, null)
                        return
                    }
                    // Malformed JSON is logged and reported as nulls, and the return leaves
                    // onResponse so the callback is not invoked a second time.
                    val json = try { JSONObject(successBody) } catch (e: Exception) { Logger.e(TAG, "ip-api IP定位失败：${e.message ?: e.javaClass.name}"); callback(null, null); return }
                    // Only a status of "success" counts; any other status is logged and falls
                    // through to the null callback at the end.
                    if (json.optString("status") == "success") {
                        // The reported IP is the one the service echoes in "query", which for an
                        // empty request ip is the caller's own address.
                        val ip = json.optString("query") ?: ""
                        val prov = simplifyProvince(json.optString("regionName") ?: "")
                        val city = json.optString("city") ?: ""
                        val sb = StringBuilder()
                        if (prov.isNotEmpty()) {
                            sb.append(prov)
                        }
                        // The city is appended only when it differs from the province, and "市" is
                        // added if missing. For example, "广西壮族自治区" with city "南宁" becomes "广西南宁市",
                        // while province "北京" with city "北京" stays "北京".
                        if (city.isNotEmpty() && (prov.isEmpty() || prov != city)) {
                            sb.append(if (city.endsWith("市")) city else "${city}市")
                        }
                        Logger.d(TAG, "ip-api IP定位成功：IP = $ip，地址 = $sb")
                        callback(ip, sb.toString())
                        // Returning here skips the failure callback below, which is reached only
                        // for a non-success status.
                        return
                    } else {
                        Logger.e(TAG, "ip-api IP定位失败：${json.optString("status")}")
                    }
                    callback(null, null)
                }
            })
    }

    /**
     * Same flow as getGeoIpApi, but the body is parsed with Gson, and success is judged by a
     * non-empty "ip" field instead of a status value.
     */
    fun getGeoPconline(ip: String, callback: (ip: String?, prov: String?) -> Unit) {
        val url =
            if (ip.isEmpty()) "https://whois.pconline.com.cn/ipJson.jsp?json=true" else "https://whois.pconline.com.cn/ipJson.jsp?ip=${ip}&json=true"
        EasyHttp.getRequester().setUrl(url).setConverter(StringResponseConverter())
            .enqueue(object : RequestCallback<String> {
                override fun onError(t: Throwable) {
                    Logger.e(TAG, "Pconline IP定位失败：${t.message ?: t.javaClass.name}")
                    callback(null, null)
                }

                override fun onResponse(
                    response: Response<ResponseBody>,
                    successBody: String?,
                    errorBody: ResponseBody?
                ) {
                    if (!response.isSuccessful || successBody == null) {
                        Logger.e(TAG, "Pconline IP定位失败：${response.code()}，${response.message()}")
                        callback(null, null)
                        return
                    }
                    try {
                        // A body that is not a JSON object throws here and is turned into a null
                        // callback by the catch below.
                        val json = JsonParser.parseString(successBody).asJsonObject
                        val ip = json.get("ip")?.asString ?: ""
                        // A missing or empty "ip" field is treated as a failed lookup, even when
                        // other fields are present.
                        if (ip.isNotEmpty()) {
                            val city = json.get("city")?.asString ?: ""
                            val pro = json.get("pro")?.asString ?: ""
                            val prov = simplifyProvince(pro)
                            val sb = StringBuilder()
                            if (prov.isNotEmpty()) {
                                sb.append(prov)
                            }
                            // Uses the same province/city merge as getGeoIpApi, so equal names are
                            // not repeated and "市" is appended once.
                            if (city.isNotEmpty() && (prov.isEmpty() || prov != city)) {
                                sb.append(if (city.endsWith("市")) city else "${city}市")
                            }
                            Logger.d(TAG, "Pconline IP定位成功：IP = $ip，地址 = $sb")
                            callback(ip, sb.toString())
                        } else {
                            Logger.e(TAG, "Pconline IP定位失败")
                            callback(null, null)
                        }
                    } catch (e: Exception) {
                        Logger.e(TAG, "Pconline IP定位失败：${e.message ?: e.javaClass.name}")
                        callback(null, null)
                    }
                }
            })
    }

    /**
     * 获取当前客户端的IP，无需Token
     */
    fun getClientIp(callback: (ip: String?) -> Unit) {
        // No IP is sent; the service echoes the caller's address in "origin". optString returns an
        // empty string when that key is missing, so the callback can receive "" rather than null.
        EasyHttp.getRequester().setUrl("http://httpbin.org/ip").setConverter(StringResponseConverter())
            .enqueue(object : RequestCallback<String> {
                override fun onError(t: Throwable) {
                    Logger.e(TAG, "httpbin 客户端IP获取失败：${t.message ?: t.javaClass.name}")
                    callback(null)
                }

                override fun onResponse(
                    response: Response<ResponseBody>,
                    successBody: String?,
                    errorBody: ResponseBody?
                ) {
                    if (!response.isSuccessful || successBody == null) {
                        Logger.e(TAG, "httpbin 客户端IP获取失败：${response.code()}，${response.message()}")
                        callback(null)
                        return
                    }
                    try {
                        val json = JSONObject(successBody)
                        val ip = json.optString("origin")
                        Logger.d(TAG, "httpbin 客户端IP获取成功：$ip")
                        callback(ip)
                    } catch (e: Throwable) {
                        Logger.e(TAG, "httpbin 客户端IP获取失败：${e.message ?: e.javaClass.name}")
                        callback(null)
                    }
                }
            })
    }

    /**
     * Reports only a location label, not an IP. The ip is placed into the query string without
     * encoding.
     */
    fun getGeoBaidu(ip: String, callback: (prov: String?) -> Unit) {
        val url = "http://opendata.baidu.com/api.php?query=$ip&co=&resource_id=6006&oe=utf8"
        EasyHttp.getRequester().setUrl(url).setConverter(StringResponseConverter())
            .enqueue(object : RequestCallback<String> {
                override fun onError(t: Throwable) {
                    Logger.e(TAG, "baidu IP定位失败：${t.message ?: t.javaClass.name}")
                    callback(null)
                }

                override fun onResponse(
                    response: Response<ResponseBody>,
                    successBody: String?,
                    errorBody: ResponseBody?
                ) {
                    if (!response.isSuccessful || successBody == null) {
                        Logger.e(TAG, "baidu IP定位失败：${response.code()}，${response.message()}")
                        callback(null)
                        return
                    }
                    try {
                        val json = JsonParser.parseString(successBody).asJsonObject
                        var prov = ""
                        // Only a status of "0" is accepted; otherwise prov stays empty and the
                        // lookup is reported as failed below.
                        if (json.get("status")?.asString == "0") {
                            val data = json.get("data")?.asJsonArray
                            if (data != null && !data.isEmpty) {
                                var loc = ""
                                // Location strings from every entry in "data" are concatenated in
                                // order. An entry without "location" makes get(...).asString
                                // throw, which the catch turns into a null callback.
                                for (i in 0 until data.size()) {
                                    val location = data.get(i).asJsonObject.get("location").asString
                                    if (!location.isNullOrEmpty()) {
                                        loc += location
                                    }
                                }
                                // Spaces are removed before simplifying, so "广西壮族自治区 南宁市" becomes
                                // "广西壮族自治区南宁市" and then "广西南宁市".
                                prov = simplifyProvince(loc.replace(" ", ""))
                            }
                        }
                        // An empty result, whether from a bad status, empty data or blank
                        // locations, is reported as null.
                        if (prov.isEmpty()) {
                            Logger.e(TAG, "baidu IP定位失败")
                            callback(null)
                        } else {
                            Logger.d(TAG, "baidu IP定位成功：$prov")
                            callback(prov)
                        }
                    } catch (e: Exception) {
                        Logger.e(TAG, "baidu IP定位失败：${e.message ?: e.javaClass.name}")
                        callback(null)
                    }
                }
            })
    }

    /**
     * Fetches the page synchronously with jsoup inside scheduleDirect, so both the network call
     * and the callback run on an RxJava IO thread, not the caller's thread.
     */
    fun getGeoCip(ip: String, callback: (ip: String?, prov: String?) -> Unit) {
        Schedulers.io().scheduleDirect {
            // Starts as the requested ip and is replaced only if the page contains an "IP" line.
            var currIp: String? = ip
            try {
                val url = "https://www.cip.cc/$ip"
                // Times out after 5000 ms and sends a fixed browser user agent and a referrer with
                // the request.
                val doc: Element = HttpConnection.connect(url).timeout(5000).userAgent(agent).referrer("https://www.cip.cc").get()
                // Finds the element whose own text contains "地址" followed by a tab, falling back
                // to "IP" followed by a tab. If neither exists, elements[0] throws and the lookup
                // reports nulls.
                var elements = doc.getElementsContainingOwnText("地址\t")
                if (elements.size <= 0) {
                    elements = doc.getElementsContainingOwnText("IP\t")
                }
                val addrElement = elements[0]
                val textNode = addrElement.textNodes()[0]
                val addr = textNode.wholeText //取文本
                //按行拆分
                val lines = addr.replace("\n\n", "\n").split("\n")
                var prov = "" //省份
                for (l in lines) {
                    // Only lines that split into exactly two parts on ":" are used; lines with no
                    // colon or several colons are ignored.
                    val keyValues = l.split(":")
                    if (keyValues.size == 2) {
                        if (keyValues[0].startsWith("IP")) {
                            currIp = keyValues[1].replace(" ", "")
                        } else if (keyValues[0].startsWith("地址") || keyValues[0].startsWith("数据")) {
                            // Spaces and "中国" are removed, and anything from the first "|" onward
                            // is cut off, unless "|" is the first character.
                            var p = keyValues[1].replace(" ", "").replace("中国", "")
                            val index = p.indexOf("|")
                            if (index > 0) {
                                p = p.substring(0, index)
                            }
                            // Rows are compared ignoring "省", "市" and spaces. A row already
                            // contained in the accumulated text is skipped, one that contains it
                            // replaces it, and anything else is appended. For example, "广东深圳" is
                            // taken from "" by replacement, and a later "广东省深圳市" is skipped
                            // because it reduces to the same text.
                            var realP = prov
                            realP = realP.replace("省", "").replace("市", "").replace(" ", "")
                            val realNew = p.replace("省", "").replace("市", "").replace(" ", "")
                            if (!realP.contains(realNew)) {
                                //若后者全包含前者，则把前者替换成后者
                                if (realNew.contains(realP)) {
                                    prov = p
                                } else {
                                    //互不包含，直接累加
                                    prov += p
                                }
                            }
                        }
                    }
                }
                // Simplification runs once on the merged text, after all rows are combined.
                prov = simplifyProvince(prov)
                Logger.d(TAG, "cip IP定位成功：IP = $currIp，地址 = $prov")
                callback(currIp, prov)
            } catch (e: Throwable) {
                Logger.e(TAG, "cip IP定位失败：${e.message ?: e.javaClass.name}")
                callback(null, null)
            }
        }
    }

    /**
     * The token travels in the query string. The Configuration with bypassAuth off applies only to
     * this request.
     */
    fun getGeoDouyacun(token: String, ip: String, callback: (prov: String?) -> Unit) {
        val configuration = Configuration()
        configuration.bypassAuth = false
        val url = "https://www.douyacun.com/api/openapi/geo/location?ip=$ip&token=$token"
        EasyHttp.getRequester().setUrl(url).setConverter(StringResponseConverter())
            .setConfiguration(configuration)
            .enqueue(object : RequestCallback<String> {
                override fun onError(t: Throwable) {
                    Logger.e(TAG, "douyacun IP定位失败：${t.message ?: t.javaClass.name}")
                    callback(null)
                }

                override fun onResponse(
                    response: Response<ResponseBody>,
                    successBody: String?,
                    errorBody: ResponseBody?
                ) {
                    if (!response.isSuccessful || successBody == null) {
                        Logger.e(TAG, "douyacun IP定位失败：${response.code()}，${response.message()}")
                        callback(null)
                        return
                    }
                    val json = try { JSONObject(successBody) } catch (e: Exception) { Logger.e(TAG, "douyacun IP定位失败：${e.message ?: e.javaClass.name}"); callback(null); return }
                    // A code of 0 means success. Because optInt defaults to -1, a missing code
                    // counts as failure.
                    if (json.optInt("code", -1) == 0) {
                        val data = json.optJSONObject("data")
                        // If "data" is absent, both province and city are empty and the callback
                        // receives an empty string rather than null.
                        val prov = simplifyProvince(data?.optString("province") ?: "")
                        val city = data?.optString("city") ?: ""
                        var rst = ""
                        if (prov.isNotEmpty()) {
                            rst = prov
                        }
                        if (city.isNotEmpty() && (prov.isEmpty() || prov != city)) {
                            rst += if (city.endsWith("市")) city else "${city}市"
                        }
                        Logger.d(TAG, "douyacun IP定位成功：$rst")
                        callback(rst)
                        return
                    } else {
                        Logger.e(TAG, "douyacun IP定位失败：${json.optInt("code")}")
                    }
                    callback(null)
                }
            })
    }

    /**
     * Takes no ip and asks the page for the caller's own address. It runs on an RxJava IO thread
     * like getGeoCip, so the callback runs there too.
     */
    fun getGeoHao7188(callback: (ip: String?, prov: String?) -> Unit) {
        Schedulers.io().scheduleDirect {
            try {
                val url = "https://www.hao7188.com/"
                val doc: Element = HttpConnection.connect(url).timeout(5000).userAgent(agent).referrer("https://www.hao7188.com").get()
                // Only the first element with class "hao_myip" is examined; if there is none, the
                // callback receives two empty strings.
                val elements = doc.getElementsByClass("hao_myip")
                var realAddress = ""
                var realIp = ""
                if (elements.isNotEmpty()) {
                    for (element in elements[0].children()) {
                        val html = element.toString()
                        // Text nodes under the child whose markup contains "我的IP地址" are matched
                        // against four dot-separated groups of one to three digits, and the last
                        // match wins.
                        if (html.contains("我的IP地址")) {
                            for (element2 in element.children()) {
                                for (node in element2.textNodes()) {
                                    val text = node.wholeText.trim()
                                    if (Regex("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}").matches(
                                            text
                                        )
                                    ) {
                                        realIp = text
                                    }
                                }
                            }
                        } else if (html.contains("地理位置")) {
                            for (element2 in element.children()) {
                                for (node in element2.textNodes()) {
                                    var text = node.wholeText.trim()
                                    if (text.isNotBlank() && Pattern.compile("[\u4e00-\u9fa5]")
                                            .matcher(text).find()
                                    ) {
                                        //有中文就解析
                                        val index = text.indexOf("国")
                                        if (index >= 0 && index < text.length) {
                                            text = text.substring(index + 1).trim()
                                        }
                                        realAddress =
                                            simplifyProvince(text).replace("省", "").replace("市", "")
                                                .replace(" ", "")
                                    }
                                }
                            }
                        }
                    }
                }
                // Success is logged and reported even when nothing matched, in which case both
                // values are empty strings rather than null.
                Logger.d(TAG, "Hao7188 IP定位成功：IP = $realIp，地址 = $realAddress")
                callback(realIp, realAddress)
            } catch (e: Throwable) {
                Logger.e(TAG, "Hao7188 IP定位失败：${e.message ?: e.javaClass.name}")
                callback(null, null)
            }
        }
    }

    fun getGeoSohu(callback: (ip: String?, prov: String?) -> Unit) {
        // The body is a script snippet, not bare JSON, so the object is cut out below.
        EasyHttp.getRequester().setUrl("https://pv.sohu.com/cityjson?ie=utf-8").setConverter(StringResponseConverter())
            .enqueue(object : RequestCallback<String> {
                override fun onError(t: Throwable) {
                    Logger.e(TAG, "sohu 本机IP获取失败：${t.message ?: t.javaClass.name}")
                    callback(null, null)
                }

                override fun onResponse(
                    response: Response<ResponseBody>,
                    successBody: String?,
                    errorBody: ResponseBody?
                ) {
                    if (!response.isSuccessful || successBody == null) {
                        Logger.e(TAG, "sohu 本机IP获取失败：${response.code()}，${response.message()}")
                        callback(null, null)
                        return
                    }
                    try {
                        // Takes the text from the first '{' to the last '}'. With no braces both
                        // indexes are -1, substring throws, and the catch reports nulls.
                        val start = successBody.indexOfFirst { it == '{' }
                        val end = successBody.indexOfLast { it == '}' }
                        val jsonStr = successBody.substring(start, end + 1)
                        val json = JSONObject(jsonStr)
                        val ip = json.optString("cip")
                        // "cname" is only simplified; no separate city is appended for this
                        // service.
                        val prov = simplifyProvince(json.optString("cname"))
                        Logger.d(TAG, "sohu 本机IP = $ip，地址 = $prov")
                        callback(ip, prov)
                    } catch (e: Throwable) {
                        Logger.e(TAG, "sohu 本机IP获取失败：${e.message ?: e.javaClass.name}")
                        callback(null, null)
                    }
                }
            })
    }

    /**
     * Uses the same province/city merge as getGeoIpApi. Missing fields become empty strings, so a
     * successful HTTP reply always yields non-null values.
     */
    fun getGeoUseragentInfo(ip: String, callback: (ip: String?, prov: String?) -> Unit) {
        EasyHttp.getRequester().setUrl("https://ip.useragentinfo.com/json?ip=$ip").setConverter(StringResponseConverter())
            .enqueue(object : RequestCallback<String> {
                override fun onError(t: Throwable) {
                    Logger.e(TAG, "UseragentInfo IP定位失败：${t.message ?: t.javaClass.name}")
                    callback(null, null)
                }

                override fun onResponse(
                    response: Response<ResponseBody>,
                    successBody: String?,
                    errorBody: ResponseBody?
                ) {
                    if (!response.isSuccessful || successBody == null) {
                        Logger.e(TAG, "UseragentInfo IP定位失败：${response.code()}，${response.message()}")
                        callback(null, null)
                        return
                    }
                    try {
                        val json = JsonParser.parseString(successBody).asJsonObject
                        val ip = json.get("ip")?.asString ?: ""
                        val city = json.get("city")?.asString ?: ""
                        val prov = json.get("province")?.asString ?: ""
                        var p = ""
                        val proSub = simplifyProvince(prov)
                        if (proSub.isNotEmpty()) {
                            p = proSub
                        }
                        if (city.isNotEmpty() && (proSub.isEmpty() || proSub != city)) {
                            p += if (city.endsWith("市")) city else "${city}市"
                        }
                        Logger.d(TAG, "UseragentInfo IP定位成功：IP = $ip，地址 = $p")
                        callback(ip, p)
                    } catch (e: Exception) {
                        Logger.e(TAG, "UseragentInfo IP定位失败：${e.message ?: e.javaClass.name}")
                        callback(null, null)
                    }
                }
            })
    }

    /**
     * Tag used for every log line written by these lookups.
     */
    private const val TAG = "IPGeoUtil"

    /**
     * Replaces only the five full autonomous-region names with their short forms, wherever they
     * occur in the text. For example, "宁夏回族自治区银川市" becomes "宁夏银川市", and all other text is returned
     * unchanged.
     */
    fun simplifyProvince(province: String): String {
        return province.replace("内蒙古自治区", "内蒙古").replace("新疆维吾尔自治区", "新疆")
            .replace("广西壮族自治区", "广西").replace("宁夏回族自治区", "宁夏").replace("西藏自治区", "西藏")
    }

    /**
     * Desktop browser user-agent string sent by the two jsoup page fetches in getGeoCip and
     * getGeoHao7188.
     */
    private const val agent =
        "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6"
}
