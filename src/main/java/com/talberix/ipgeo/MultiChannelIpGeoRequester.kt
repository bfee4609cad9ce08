/*
 * Queries several IP geolocation sources in parallel through IPGeo and merges their answers into
 * one GeoInfo by majority vote. request resets shared state, increments taskVersion and gives each
 * source its own GeoTaskCallback. Each callback keeps only current-version results with a usable
 * province and city, adds them to list and extends a running address reported through
 * onAddressUpdate. A main-thread timer of 8000 ms, restarted on every accepted result, runs
 * resolveResult. It picks the most common province and city, then the most common district and ISP
 * among matching results, and reports once through onResult.
 */
package com.talberix.ipgeo

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

class MultiChannelIpGeoRequester {

    private val handler = Handler(Looper.getMainLooper())
    
    /**
     * Incremented on every request; callbacks created for an earlier value are ignored.
     */
    private var taskVersion: Int = 0
    
    private var callback: OnResultCallback? = null
    
    private val list : MutableList<Result> = mutableListOf()
    
    private val ipGeo = IPGeo()
    
    /**
     * Set once a result is reported; resolveResult returns early while it is non-null.
     */
    private var geoInfo: GeoInfo? = null
    
    private var address: String = ""
    
    /**
     * 发起网络请求
     * @param context 上下文
     * @param ip 要查询的IPv4地址，为空或格式不正确时改为查询本机IP
     * @param includeSelfIp ip非空时，是否同时请求获取本机IP的源
     * @param callback 请求结果回调
     */
    fun request(context: Context, ip:String?, includeSelfIp: Boolean, callback: OnResultCallback?) {
        var ip = ip.orEmpty()
        if (!ip.isNullOrEmpty() && !ip.matches("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}".toRegex())) {
            ip = ""
        }
        this.callback = callback
        address = ""
        taskVersion += 1
        list.clear()
        geoInfo = null
        ipGeo.load(context)
        // With no usable ip, the self-IP sources run, and Pconline and Netart are called with an
        // empty string.
        if (ip!!.isNotEmpty() ) {
            ipGeo.getGeoIpCn(ip, GeoTaskCallback(taskVersion))
            ipGeo.getGeoBaidu(ip, GeoTaskCallback(taskVersion))
            ipGeo.getGeoPconline(ip, GeoTaskCallback(taskVersion))
            ipGeo.getGeoIpShuDi(ip, GeoTaskCallback(taskVersion))
            ipGeo.getGeoPearApi(ip, GeoTaskCallback(taskVersion))
            ipGeo.getGeoIp138(ip, GeoTaskCallback(taskVersion))
            ipGeo.getGeoIp9(ip, GeoTaskCallback(taskVersion))
            ipGeo.getGeoIpByWebxml(ip, GeoTaskCallback(taskVersion))
            ipGeo.getGeoNetart(ip, GeoTaskCallback(taskVersion))
            if (includeSelfIp){
                ipGeo.getGeoCip(GeoTaskCallback(taskVersion))
                ipGeo.getGeoIpip(GeoTaskCallback(taskVersion))
                ipGeo.getGeoIpMyIpCn(GeoTaskCallback(taskVersion))
            }
        }else {
            ipGeo.getGeoCip(GeoTaskCallback(taskVersion))
            ipGeo.getGeoIpip(GeoTaskCallback(taskVersion))
            ipGeo.getGeoIpMyIpCn(GeoTaskCallback(taskVersion))
            ipGeo.getGeoPconline("", GeoTaskCallback(taskVersion))
            ipGeo.getGeoNetart("", GeoTaskCallback(taskVersion))
        }
        // This timer fires only if no accepted result arrives within 8000 ms.
        handler.postDelayed(timeoutRunnable, 8000)
    }
    
    private fun isValidValue(value: String): Boolean {
        val vt = value.trim()
        // Emptiness is tested on the trimmed text, but the 未知 and unknown comparisons use the
        // untrimmed value.
        return vt.isNotEmpty() && value != "未知" && !value.equals("unknown", true)
    }
    
    private inner class GeoTaskCallback(private val version: Int) : IPGeo.GeoCallback {
        
        override fun onResult(source: String, info: GeoInfo?) {
            // Locks the requester so that list and address updates from separate callbacks do not
            // interleave.
            synchronized(this@MultiChannelIpGeoRequester) {
                if (taskVersion == version) {
                    if (info != null) {
                        if (isValidValue(info.province) && isValidValue(info.city)) {
                            ipGeo.printDebug("${source}定位成功, ${info}")
                            val result = Result(source, info)
                            list.add(result)
                            
                            // 每收到一个有效结果就重新计时，超时后汇总结果
                            handler.removeCallbacks(timeoutRunnable)
                            handler.postDelayed(timeoutRunnable, 8000)
                            
                            // Each part is appended only if it is not already in the text, so
                            // repeated answers do not duplicate it; an empty district always
                            // counts as contained.
                            if (!address.contains(info.province)) {
                                address += info.province
                            }
                            if (!address.contains(info.city)) {
                                address += info.city
                            }
                            if (!address.contains(info.district)) {
                                address += info.district
                            }
                            callback?.onAddressUpdate(address)
                        }
                    }
                }
            }
        }
    }
    
    interface OnResultCallback {
        
        fun onResult(geo: GeoInfo)
        
        fun onAddressUpdate(address: String)
    }
    
    private data class Result(val source: String, val geo: GeoInfo, var count : Int = 1)
    
    private val timeoutRunnable = Runnable { 
        resolveResult()
    }
    
    private fun resolveResult() {
        // Prevents a second report when a later timer fires after the result is already resolved.
        if (geoInfo != null) return
        try {
            val list2 = list.toList()
            // If list is empty, maxBy throws; the catch below swallows it, and onResult is never
            // called.
            val mostFrequentCityInfo = getMostFrequentElement(list2) { it.geo.province + it.geo.city }
            val finalList = mutableListOf<Result>()
            // This is the same object as the winning result's geo, so the district and ISP written
            // below change it in place.
            val result = mostFrequentCityInfo.geo
            list2.forEach {
                //相同城市，收集区县归属
                if (it.geo.province == mostFrequentCityInfo.geo.province &&
                    it.geo.city == mostFrequentCityInfo.geo.city &&
                    it.geo.district.isNotEmpty()) {

                    finalList.add(it)
                }
            }
            // If no matching result has a district, the winner keeps its own district.
            if (finalList.isNotEmpty()){
                val mostFrequentDistrictInfo = getMostFrequentElement(finalList) { it.geo.district }
                result.district = mostFrequentDistrictInfo.geo.district
            }
            finalList.clear()
            list2.forEach {
                //相同城市和区县，收集运营商归属
                if (it.geo.province == mostFrequentCityInfo.geo.province &&
                    it.geo.city == mostFrequentCityInfo.geo.city &&
                    it.geo.district == mostFrequentCityInfo.geo.district &&
                    it.geo.isp.isNotEmpty()) {
                    
                    finalList.add(it)
                }
            }
            if (finalList.isNotEmpty()){
                val mostFrequentISPInfo = getMostFrequentElement(finalList) { it.geo.isp }
                result.isp = mostFrequentISPInfo.geo.isp
            }
            if (IPGeo.logEnabled) Log.d("IPGeo", "获取到IP定位结果：${result.province}${result.city}${result.district}${result.isp}")
            // Setting geoInfo and clearing callback ensure onResult fires at most once per
            // request.
            geoInfo = mostFrequentCityInfo.geo
            callback?.onResult(mostFrequentCityInfo.geo)
            callback = null
        }catch (e: Exception) {
            if (IPGeo.logEnabled) Log.e("IPGeo", "获取定位结果异常：${e.message}")
        }
    }
    
    /**
     * Groups results by the key from function and returns the first result seen for the key with
     * the most members. For keys A, B, A, A's first result gets count 2 and is returned. On ties,
     * the winner depends on HashMap iteration order.
     */
    private fun getMostFrequentElement(list: List<Result>, function: (Result) -> String): Result {
        val map = HashMap<String, Result>()
        // Result objects are shared across successive calls, so counts left over from the previous
        // vote must be reset.
        list.forEach { it.count = 1 }
        list.forEach {
            val element = map[function(it)]
            if (element != null) {
                element.count += 1
            }else {
                map[function(it)] = it
            }
        }
        return map.values.maxBy { it.count }
    }
}
