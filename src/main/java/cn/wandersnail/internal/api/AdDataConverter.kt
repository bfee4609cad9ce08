/*
 * Parses a response's JSON text into one AdData object, handing the callback unchanged to the
 * RespDataConverter base.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.RespDataConverter
import cn.wandersnail.internal.api.entity.resp.AdData

class AdDataConverter(
        callback: RespDataCallback<AdData>,
        private val api: API
) : RespDataConverter<AdData>(callback) {
    /**
     * Reuses the Gson instance held by the supplied API.
     */
    override fun convert(json: String): AdData {
        return api.gson.fromJson(json, AdData::class.java)
    }
}
