/*
 * Parses the response JSON into one ContinuousSignInInfo object using the Gson instance of the API
 * given to the constructor.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.RespDataConverter
import cn.wandersnail.internal.api.entity.resp.ContinuousSignInInfo

internal class SignInfoConverter(
    callback: RespDataCallback<ContinuousSignInInfo>,
    private val api: API
) : RespDataConverter<ContinuousSignInInfo>(callback) {
    /**
     * Gson throws on malformed JSON rather than returning null.
     */
    override fun convert(json: String): ContinuousSignInInfo? {
        return api.gson.fromJson(json, ContinuousSignInInfo::class.java)
    }
}
