/*
 * Turns IP addresses into province, city, district and ISP by querying public lookup sites over
 * HTTP. Each getGeo* method builds one site's URL and a small parser. lookup() sends the request
 * through get(), catches parser failures and hands the result to the callback under the site's
 * source name. Parsers pull an address string from JSON, HTML tables, XML or plain text and pass
 * it to parseAddress. parseAddress matches against the region tree loaded by load() when present,
 * or otherwise against a fixed province list and administrative suffixes. Logging is switched
 * process-wide through the companion.
 */
package com.talberix.ipgeo

import android.content.Context
import android.util.Log
import cn.wandersnail.http.EasyHttp
import cn.wandersnail.http.callback.RequestCallback
import cn.wandersnail.http.converter.StringResponseConverter
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.ResponseBody
import org.jsoup.Jsoup
import retrofit2.Response

/**
 * IP geolocation through public lookup sites. Each lookup answers once through its callback, with
 * null when the site fails or its answer cannot be read. Names are kept short: "广东", "深圳",
 * "南山区", so that answers of different sites compare equal.
 */
class IPGeo {
    /**
     * Null until load() succeeds; parseAddress reads it on each call to choose its matching path.
     */
    private var region: ChinaRegion? = null

    interface GeoCallback {
        fun onResult(source: String, info: GeoInfo?)
    }

    /**
     * Loads the province/city/district tree from the app's assets ("china_region.json") once. Without
     * it, addresses are split by their 省/市/区 suffixes.
     */
    fun load(context: Context) {
        // Loads at most once per instance; a failed load leaves region null, so a later call tries
        // again.
        if (region != null) return
        try {
            // use closes the reader even when Gson throws; any failure is logged and swallowed.
            region = context.assets.open(REGION_ASSET).bufferedReader().use { Gson().fromJson(it, ChinaRegion::class.java) }
        } catch (e: Exception) {
            printDebug("行政区划数据未加载：${e.message ?: e.javaClass.name}")
        }
    }

    fun printDebug(msg: String) {
        // Reads the companion's flag, so one switch covers every instance.
        if (logEnabled) Log.d("IPGeo", msg)
    }

    /** The public IP of this device, or null. */
    fun getClientIp(callback: (ip: String?) -> Unit) {
        get("http://httpbin.org/ip") { body ->
            callback(body?.let { runCatching { JsonParser.parseString(it).asJsonObject.str("origin") }.getOrNull() }?.takeIf { it.isNotEmpty() })
        }
    }

    fun getGeoIpCn(ip: String, callback: GeoCallback) {
        // The IP the site echoes back is preferred; an empty one falls back to the requested ip.
        lookup("IpCn", "https://www.ip.cn/api/index?ip=$ip&type=1", callback) { body ->
            val json = JsonParser.parseString(body).asJsonObject
            parseAddress(json.str("ip").ifEmpty { ip }, json.str("address"))
        }
    }

    fun getGeoBaidu(ip: String, callback: GeoCallback) {
        lookup("Baidu", "http://opendata.baidu.com/api.php?query=$ip&co=&resource_id=6006&oe=utf8", callback) { body ->
            val json = JsonParser.parseString(body).asJsonObject
            val data = json.getAsJsonArray("data")
            // A status other than "0", a missing data array or an empty one counts as no answer;
            // only the first entry's location is used.
            if (json.str("status") != "0" || data == null || data.isEmpty) null
            else parseAddress(ip, data[0].asJsonObject.str("location"))
        }
    }

    fun getGeoPconline(ip: String, callback: GeoCallback) {
        // Without an ip the query string omits it, so the request carries no address to look up.
        val url = if (ip.isEmpty()) "https://whois.pconline.com.cn/ipJson.jsp?json=true"
        else "https://whois.pconline.com.cn/ipJson.jsp?ip=$ip&json=true"
        lookup("Pconline", url, callback) { body ->
            val json = JsonParser.parseString(body).asJsonObject
            val addr = json.str("addr")
            // Joins pro, city and region without spaces, then adds the part of addr after its
            // first space. For example, addr "广东省深圳市 电信" contributes "电信", and an addr with no
            // space contributes nothing.
            parseAddress(json.str("ip").ifEmpty { ip }, json.str("pro") + json.str("city") + json.str("region") + " " + addr.substringAfter(" ", ""))
        }
    }

    fun getGeoIpShuDi(ip: String, callback: GeoCallback) {
        lookup("IpShuDi", "https://www.ipshudi.com/$ip.htm", callback) { body ->
            val rows = tableRows(body)
            // Rows are matched by key containment and the first match wins; without a location row
            // the lookup answers null.
            val location = rows.entries.firstOrNull { it.key.contains("归属地") }?.value ?: return@lookup null
            parseAddress(ip, location + " " + (rows.entries.firstOrNull { it.key.contains("运营商") }?.value ?: ""))
        }
    }

    fun getGeoPearApi(ip: String, callback: GeoCallback) {
        lookup("PearApi", "https://api.pearktrue.cn/api/ip/details?ip=$ip", callback) { body ->
            val data = JsonParser.parseString(body).asJsonObject.getAsJsonObject("data") ?: return@lookup null
            // Missing fields join as empty strings, and parseAddress drops the resulting blank
            // tokens.
            parseAddress(ip, listOf("province", "city", "district", "isp").joinToString(" ") { data.str(it) })
        }
    }

    fun getGeoIp138(ip: String, callback: GeoCallback) {
        // The page is searched first for a "ASN归属地":"…" pair, then for a table row whose key
        // contains 归属地; if neither is found the lookup answers null.
        lookup("Ip138", "https://www.ip138.com/iplookup.php?ip=$ip&action=2", callback) { body ->
            val location = Regex("\"ASN归属地\"\\s*:\\s*\"([^\"]*)\"").find(body)?.groupValues?.get(1)
                ?: tableRows(body).entries.firstOrNull { it.key.contains("归属地") }?.value
                ?: return@lookup null
            parseAddress(ip, location)
        }
    }

    fun getGeoIp9(ip: String, callback: GeoCallback) {
        lookup("Ip9", "https://ip9.com.cn/get?ip=$ip", callback) { body ->
            val data = JsonParser.parseString(body).asJsonObject.getAsJsonObject("data") ?: return@lookup null
            parseAddress(data.str("ip").ifEmpty { ip }, listOf("prov", "city", "area", "isp").joinToString(" ") { data.str(it) })
        }
    }

    fun getGeoIpByWebxml(ip: String, callback: GeoCallback) {
        val url = "http://www.webxml.com.cn/WebServices/IpAddressSearchWebService.asmx/getCountryCityByIp?theIpAddress=$ip"
        lookup("Webxml", url, callback) { body ->
            // The answer is <ArrayOfString> holding the ip and then "省市 运营商".
            val strings = Regex("<string>([^<]*)</string>").findAll(body).map { it.groupValues[1] }.toList()
            // Fewer than two <string> elements means no location; the second element is the
            // address text.
            if (strings.size < 2) null else parseAddress(ip, strings[1])
        }
    }

    fun getGeoNetart(ip: String, callback: GeoCallback) {
        lookup("Netart", "https://ip.netart.cn/$ip", callback) { body ->
            val json = JsonParser.parseString(body).asJsonObject
            // Accepts the fields either inside a data object or at the top level.
            val data = json.getAsJsonObject("data") ?: json
            parseAddress(data.str("ip").ifEmpty { ip }, listOf("province", "city", "district", "isp").joinToString(" ") { data.str(it) })
        }
    }

    /** Looks up this device's own IP. */
    fun getGeoCip(callback: GeoCallback) {
        lookup("Cip", "https://www.cip.cc/", callback) { body ->
            // The page holds "key : value" lines such as "IP : 1.2.3.4", "地址 : 中国 广东 深圳" and
            // "运营商 : 电信".
            val lines = Jsoup.parse(body).select("pre").text().ifEmpty { body }.split("\n").mapNotNull { line ->
                val kv = line.split(":", limit = 2)
                // Splits at the first colon only, so a value keeps any later colons, and lines
                // without a colon are dropped. The text comes from the page's pre elements, or
                // from the raw body when those are empty.
                if (kv.size == 2) kv[0].trim() to kv[1].trim() else null
            }.toMap()
            // Without an IP line the page is treated as unreadable.
            val ip = lines["IP"] ?: return@lookup null
            parseAddress(ip, (lines["地址"] ?: "") + " " + (lines["运营商"] ?: ""))
        }
    }

    /** Looks up this device's own IP. */
    fun getGeoIpip(callback: GeoCallback) {
        lookup("Ipip", "https://myip.ipip.net/json", callback) { body ->
            val data = JsonParser.parseString(body).asJsonObject.getAsJsonObject("data") ?: return@lookup null
            // location is [country, province, city, district, isp].
            val location = data.getAsJsonArray("location")?.map { if (it.isJsonNull) "" else it.asString } ?: return@lookup null
            // The first location entry is dropped, and JSON nulls in the array become empty
            // strings; a missing ip field passes an empty ip.
            parseAddress(data.str("ip"), location.drop(1).joinToString(" "))
        }
    }

    /** Looks up this device's own IP. */
    fun getGeoIpMyIpCn(callback: GeoCallback) {
        lookup("MyIpCn", "https://myip.cn/", callback) { body ->
            // The page says "您的IP地址：1.2.3.4 来自：中国 广东 深圳 电信".
            val text = Jsoup.parse(body).wholeText()
            // Takes the first dotted quad anywhere in the text without range-checking it. If
            // either regex finds nothing, the lookup answers null.
            val ip = Regex("\\d{1,3}(\\.\\d{1,3}){3}").find(text)?.value ?: return@lookup null
            val from = Regex("来自[：:]\\s*([^\\n]+)").find(text)?.groupValues?.get(1) ?: return@lookup null
            parseAddress(ip, from)
        }
    }

    private fun lookup(source: String, url: String, callback: GeoCallback, parse: (String) -> GeoInfo?) {
        get(url) { body ->
            val info = try {
                // A null body skips parsing, and an exception from parse becomes null as well, so
                // a parser failure still ends in onResult.
                body?.let(parse)
            } catch (e: Exception) {
                printDebug("${source}定位失败：${e.message ?: e.javaClass.name}")
                null
            }
            callback.onResult(source, info)
        }
    }

    private fun get(url: String, callback: (body: String?) -> Unit) {
        // The request is queued, and its body is converted to a String before the callback sees
        // it.
        EasyHttp.getRequester().setUrl(url).setConverter(StringResponseConverter())
            .enqueue(object : RequestCallback<String> {
                override fun onResponse(response: Response<ResponseBody>, successBody: String?, errorBody: ResponseBody?) {
                    // A failing status and an empty body are treated alike, as no answer.
                    if (!response.isSuccessful || successBody.isNullOrEmpty()) {
                        printDebug("请求失败：$url，${response.code()}，${response.message()}")
                        callback(null)
                    } else {
                        callback(successBody)
                    }
                }

                override fun onError(t: Throwable) {
                    printDebug("请求失败：$url，${t.message ?: t.javaClass.name}")
                    callback(null)
                }
            })
    }

    /** The cells of two-column table rows in an HTML page, first cell to second. */
    private fun tableRows(html: String): Map<String, String> {
        // Rows with fewer than two cells are skipped; if two rows share a first cell, toMap keeps
        // the later one.
        return Jsoup.parse(html).select("tr").mapNotNull { tr ->
            val cells = tr.select("td, th")
            if (cells.size >= 2) cells[0].text().trim() to cells[1].text().trim() else null
        }.toMap()
    }

    /**
     * Splits an address text such as "中国 广东省深圳市南山区 电信" into province, city, district and ISP.
     * Returns null when no province is found.
     */
    fun parseAddress(ip: String, text: String): GeoInfo? {
        // e.g. "中国 广东省深圳市南山区 电信" becomes the tokens [广东省深圳市南山区, 电信]; 中国 and | act as separators,
        // and lone "0" tokens are dropped.
        val tokens = text.replace("中国", " ").replace("|", " ").split(Regex("\\s+")).filter { it.isNotBlank() && it != "0" }
        // The first token containing a known ISP name, e.g. "电信", or "" if there is none.
        val isp = tokens.firstOrNull { t -> ISPS.any { t.contains(it) } } ?: ""
        // All remaining tokens are joined back together, giving "广东省深圳市南山区" in the example.
        val loc = tokens.filter { it != isp }.joinToString("")
        val info = GeoInfo(ip)
        info.isp = isp
        val tree = region
        if (tree != null && tree.provinces.isNotEmpty()) {
            // Provinces match by short name at the start, e.g. 广东省 as 广东; no match returns null
            // rather than a partial result.
            val province = tree.provinces.firstOrNull { loc.startsWith(shortName(it.name)) } ?: return null
            // Removing the full name first handles both "广东省深圳" and "广东深圳".
            var rest = loc.removePrefix(province.name).removePrefix(shortName(province.name))
            info.province = shortName(province.name)
            val city = province.cities.firstOrNull { rest.startsWith(shortName(it.name)) }
                ?: province.cities.firstOrNull { c -> c.districts.any { rest.startsWith(it) } }
            if (city != null) {
                info.city = shortName(city.name)
                rest = rest.removePrefix(city.name).removePrefix(shortName(city.name))
                // Districts are matched by their full names, so the suffix stays, e.g. 南山区.
                info.district = city.districts.firstOrNull { rest.startsWith(it) } ?: ""
            }
        } else {
            val province = PROVINCES.firstOrNull { loc.startsWith(it) } ?: return null
            info.province = province
            // Strips one province suffix: "广东省深圳市南山区" leaves "深圳市南山区".
            var rest = loc.removePrefix(province).replaceFirst(Regex("^(省|市|壮族自治区|回族自治区|维吾尔自治区|自治区|特别行政区)"), "")
            if (province in MUNICIPALITIES) {
                info.city = province
                // e.g. for "北京北京市朝阳区", the suffix strip leaves "北京市朝阳区", and these removals leave
                // "朝阳区".
                rest = rest.removePrefix(province).removePrefix("市")
            } else {
                // Lazily takes text up to the first 自治州, 地区, 盟 or 市, e.g. "深圳市". Without such a
                // suffix the whole rest becomes the city, unless it ends in 区, 县 or 旗.
                val city = Regex("^(.+?(自治州|地区|盟|市))").find(rest)?.value ?: rest.takeIf { it.isNotEmpty() && !Regex("(区|县|旗)$").containsMatchIn(it) }
                if (city != null) {
                    info.city = shortName(city)
                    rest = rest.removePrefix(city)
                }
            }
            // Lazy match up to the first 区, 县, 旗 or 市, e.g. "南山区"; if none is found the district
            // stays empty.
            info.district = Regex("^(.+?(区|县|旗|市))").find(rest)?.value ?: ""
        }
        return info
    }

    private fun shortName(name: String): String {
        // Strips one trailing suffix, e.g. "广西壮族自治区" gives "广西" and "深圳市" gives "深圳".
        return name.replace(Regex("(省|市|壮族自治区|回族自治区|维吾尔自治区|自治区|特别行政区)$"), "")
    }

    private fun JsonObject.str(key: String): String {
        val e = get(key)
        // Missing keys, JSON null, arrays and objects all read as ""; other values are returned as
        // trimmed strings.
        return if (e == null || e.isJsonNull || !e.isJsonPrimitive) "" else e.asString.trim()
    }

    companion object {
        private const val REGION_ASSET = "china_region.json"
        private val MUNICIPALITIES = setOf("北京", "天津", "上海", "重庆")
        private val PROVINCES = listOf(
            "北京", "天津", "上海", "重庆", "河北", "山西", "辽宁", "吉林", "黑龙江", "江苏", "浙江", "安徽", "福建", "江西",
            "山东", "河南", "湖北", "湖南", "广东", "海南", "四川", "贵州", "云南", "陕西", "甘肃", "青海", "台湾", "内蒙古",
            "广西", "西藏", "宁夏", "新疆", "香港", "澳门"
        )
        private val ISPS = listOf("电信", "联通", "移动", "铁通", "广电", "教育网", "长城宽带", "鹏博士", "阿里云", "腾讯云", "华为云")

        /**
         * Shared by all instances and read through logEnabled.
         */
        private var logOn = false

        /** Whether lookups write to the log. */
        @JvmStatic
        val logEnabled: Boolean
            get() = logOn

        @JvmStatic
        fun setLogEnabled(enabled: Boolean) {
            logOn = enabled
        }
    }
}
