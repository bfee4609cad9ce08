/*
 * Deserializes the response JSON into a single RegisterInviteInfo using the Gson instance held by
 * api. The declared return type allows a null result.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.RespDataConverter
import cn.wandersnail.internal.api.entity.resp.RegisterInviteInfo

internal class QueryRegisterInviteInfoConverter(callback: RespDataCallback<RegisterInviteInfo>, private val api: API) :
    RespDataConverter<RegisterInviteInfo>(callback) {
    override fun convert(json: String): RegisterInviteInfo? {
        return api.gson.fromJson(json, RegisterInviteInfo::class.java)
    }
}
