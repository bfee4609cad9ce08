/*
 * Parses the response JSON into one WXAccessToken object using the Gson instance held by the given
 * API.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.RespDataConverter
import cn.wandersnail.internal.api.entity.resp.WXAccessToken

class WeiXinAccessTokenConverter(
    callback: RespDataCallback<WXAccessToken>,
    private val api: API
) :
    RespDataConverter<WXAccessToken>(callback) {
    /**
     * The parsed token is returned as is, with no field checks.
     */
    override fun convert(json: String): WXAccessToken? {
        return api.gson.fromJson(json, WXAccessToken::class.java)
    }
}
