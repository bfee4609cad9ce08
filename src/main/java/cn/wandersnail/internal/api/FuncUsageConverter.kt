/*
 * Parses a JSON array into a List of FuncUsage through the API's Gson, with FuncUsageListType
 * carrying the element type that erasure would otherwise drop.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.RespDataConverter
import cn.wandersnail.internal.api.entity.resp.FuncUsage

class FuncUsageConverter(
        callback: RespDataCallback<List<FuncUsage>>,
        private val api: API
) : RespDataConverter<List<FuncUsage>>(callback) {
    override fun convert(json: String): List<FuncUsage> {
        return api.gson.fromJson(json, FuncUsageListType().type)
    }
}
