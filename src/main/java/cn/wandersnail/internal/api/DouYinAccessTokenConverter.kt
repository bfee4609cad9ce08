/*
 * Parses JSON text into one DouYinAccessToken object with the Gson held by the given API, and the
 * callback is handed to the base unchanged.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.RespDataConverter
import cn.wandersnail.internal.api.entity.resp.DouYinAccessToken

class DouYinAccessTokenConverter(
        callback: RespDataCallback<DouYinAccessToken>,
        private val api: API
) : RespDataConverter<DouYinAccessToken>(callback) {
    override fun convert(json: String): DouYinAccessToken {
        return api.gson.fromJson(json, DouYinAccessToken::class.java)
    }
}
