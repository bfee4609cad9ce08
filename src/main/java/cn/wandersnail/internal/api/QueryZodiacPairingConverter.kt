/*
 * Deserializes the response JSON into one ZodiacPairing using the Gson instance held by api. The
 * declared return type allows a null result.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.RespDataConverter
import cn.wandersnail.internal.api.entity.resp.ZodiacPairing

internal class QueryZodiacPairingConverter(
    callback: RespDataCallback<ZodiacPairing>,
    private val api: API
) : RespDataConverter<ZodiacPairing>(callback) {
    override fun convert(json: String): ZodiacPairing? {
        return api.gson.fromJson(json, ZodiacPairing::class.java)
    }
}
