/*
 * Post-processes the init-data response before handing it to the wrapped callback. When data is
 * present, it runs the market version check, but only if the app is not debuggable. It then caches
 * the AppUniversal object and fills the IP location fields on api from ipGeoInfo. The IP data is
 * used only when both the IP and the province are non-empty.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.entity.resp.AppUniversal

import okhttp3.ResponseBody

import retrofit2.Response

internal class QueryInitDataInnerCallback(
    private val api: API,
    private val callback: RespDataCallback<AppUniversal>?
) :
    RespDataCallback<AppUniversal> {
    override fun onOriginResponse(response: Response<ResponseBody>) {
        callback?.onOriginResponse(response)
    }

    override fun onResponse(success: Boolean, code: Int, msg: String, data: AppUniversal?) {
        if (data != null) {
            api.application?.let {
                if (!cn.wandersnail.commons.util.AppUtils.isDebuggable(it)) {
                    api.marketVersionChecker.check(data, false)
                }
            }
            api.cache.cache(data)
            //缓存IP归属地信息
            data.ipGeoInfo?.ip?.let { ip ->
                if (ip.isNotEmpty() && !data.ipGeoInfo?.province.isNullOrEmpty()) {
                    // Each field is set only while it is still empty, so a value already held by
                    // api is never overwritten here.
                    if (api.ipAddress.isEmpty()) {
                        api.ipAddress = ip
                    }
                    if (api.ipGeoProvince.isEmpty()) {
                        api.ipGeoProvince = data.ipGeoInfo!!.province!!
                    }
                    if (api.ipGeoCity.isEmpty()) {
                        api.ipGeoCity = data.ipGeoInfo!!.city ?: ""
                    }
                    if (api.ipGeoAddress.isEmpty()) {
                        // The address is province, city and district joined with no separator;
                        // with a null city, province "A" and district "C" give "AC".
                        api.ipGeoAddress =
                            data.ipGeoInfo!!.province + (data.ipGeoInfo!!.city ?: "") + data.ipGeoInfo!!.district
                    }
                    //当返回的数据中来自server_db才存
                    if (data.ipGeoInfo!!.src == "server_db" && api.getIpGeoFromCache(ip) == null) {
                        // The entry is stored only when api has nothing cached for this ip yet, so
                        // repeated responses add no duplicates.
                        val geo = API.IpGeoCache()
                        geo.ip = ip
                        geo.province = data.ipGeoInfo!!.province!!
                        geo.city = data.ipGeoInfo!!.city ?: ""
                        geo.address =
                            data.ipGeoInfo!!.province + (data.ipGeoInfo!!.city ?: "") + data.ipGeoInfo!!.district
                        api.cacheIpGeo(geo)
                    }
                }
            }
        }
        // Forwarded on every response, including failures and null data; the wrapped callback may
        // itself be null.
        callback?.onResponse(success, code, msg, data)
    }
}
