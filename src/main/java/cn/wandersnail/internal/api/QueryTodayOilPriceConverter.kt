/*
 * Parses the response JSON into a list of OilPrice with api's shared Gson. The anonymous TypeToken
 * subclass preserves the generic element type through erasure.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.RespDataConverter
import cn.wandersnail.internal.api.entity.resp.OilPrice

import com.google.gson.reflect.TypeToken

internal class QueryTodayOilPriceConverter(callback: RespDataCallback<List<OilPrice>>, private val api: API) :
    RespDataConverter<List<OilPrice>>(callback) {
    override fun convert(json: String): List<OilPrice>? {
        return api.gson.fromJson(json, object : TypeToken<List<OilPrice>>() {}.type)
    }
}
