/*
 * Maps the response JSON to a TokenInfo with api's Gson. Its constructor accepts only a
 * RefreshTokenInnerCallback, which then updates the cached login.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataConverter
import cn.wandersnail.internal.api.entity.resp.TokenInfo

internal class RefreshTokenConverter(o: RefreshTokenInnerCallback, private val api: API) :
    RespDataConverter<TokenInfo>(o) {
    override fun convert(json: String): TokenInfo {
        return api.gson.fromJson(json, TokenInfo::class.java)
    }
}
