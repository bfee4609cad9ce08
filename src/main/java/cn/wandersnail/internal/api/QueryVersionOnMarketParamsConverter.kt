/*
 * Parses JSON text into one QueryVersionOnMarketParams object with the Gson owned by the supplied
 * API, and the callback is forwarded unchanged to the RespDataConverter base.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.RespDataConverter
import cn.wandersnail.internal.api.entity.resp.QueryVersionOnMarketParams

class QueryVersionOnMarketParamsConverter(
        callback: RespDataCallback<QueryVersionOnMarketParams>,
        private val api: API
) : RespDataConverter<QueryVersionOnMarketParams>(callback) {
    /**
     * Malformed JSON throws JsonSyntaxException.
     */
    override fun convert(json: String): QueryVersionOnMarketParams {
        return api.gson.fromJson(json, QueryVersionOnMarketParams::class.java)
    }
}
