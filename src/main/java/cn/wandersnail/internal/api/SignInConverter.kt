/*
 * Deserializes the sign-in response JSON into one ContinuousSignInResult using the Gson instance
 * held by api; the return type is declared non-null.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.RespDataConverter
import cn.wandersnail.internal.api.entity.resp.ContinuousSignInResult

internal class SignInConverter(callback: RespDataCallback<ContinuousSignInResult>, private val api: API) :
    RespDataConverter<ContinuousSignInResult>(callback) {
    override fun convert(json: String): ContinuousSignInResult {
        return api.gson.fromJson(json, ContinuousSignInResult::class.java)
    }
}
