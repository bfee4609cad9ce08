/*
 * Parses JSON text into one IpGeoInfo object with the API's Gson, and the callback is simply
 * forwarded to the base class.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.RespDataConverter
import cn.wandersnail.internal.api.entity.resp.IpGeoInfo

class IpGeoConverter(
        callback: RespDataCallback<IpGeoInfo>,
        private val api: API
) : RespDataConverter<IpGeoInfo>(callback) {
    override fun convert(json: String): IpGeoInfo {
        return api.gson.fromJson(json, IpGeoInfo::class.java)
    }
}
