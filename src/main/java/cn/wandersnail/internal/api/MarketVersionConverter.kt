/*
 * Parses the response JSON into one AppVersion object with the Gson instance of the API passed to
 * the constructor.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.RespDataConverter
import cn.wandersnail.internal.api.entity.resp.AppVersion

class MarketVersionConverter(callback: RespDataCallback<AppVersion>, private val api: API) :
    RespDataConverter<AppVersion>(callback) {
    /**
     * The result is returned unchecked, so null or partly filled fields reach the callback.
     */
    override fun convert(json: String): AppVersion? {
        return api.gson.fromJson(json, AppVersion::class.java)
    }
}
