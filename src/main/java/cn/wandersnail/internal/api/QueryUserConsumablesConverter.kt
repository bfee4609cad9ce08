/*
 * Deserializes the response JSON into a single UserConsumables using the Gson instance held by
 * api. The declared return type allows a null result.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.RespDataConverter
import cn.wandersnail.internal.api.entity.resp.UserConsumables

internal class QueryUserConsumablesConverter(callback: RespDataCallback<UserConsumables>, private val api: API) :
    RespDataConverter<UserConsumables>(callback) {
    override fun convert(json: String): UserConsumables? {
        return api.gson.fromJson(json, UserConsumables::class.java)
    }
}
