/*
 * Parses login JSON into a LoginVO; the constructor accepts only a LoginInnerCallback, the wrapper
 * that tags and caches the result.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataConverter
import cn.wandersnail.internal.api.entity.resp.LoginVO

internal class LoginConverter(callback: LoginInnerCallback, private val api: API) : RespDataConverter<LoginVO>(callback) {
    override fun convert(json: String): LoginVO? {
        return api.gson.fromJson(json, LoginVO::class.java)
    }
}
