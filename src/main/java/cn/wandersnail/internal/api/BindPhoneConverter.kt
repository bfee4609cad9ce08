/*
 * Parses a JSON array into a List of BoundAccount with the API's Gson, and its callback must be a
 * BindPhoneInnerCallback, the wrapper that updates the cached login.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataConverter
import cn.wandersnail.internal.api.entity.resp.BoundAccount

class BindPhoneConverter(o: BindPhoneInnerCallback, private val api: API) : RespDataConverter<List<BoundAccount>>(o) {
    override fun convert(json: String): List<BoundAccount> {
        return api.gson.fromJson(json, BoundAccountListType().type)
    }
}
