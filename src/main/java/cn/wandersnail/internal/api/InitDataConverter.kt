package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataConverter
import cn.wandersnail.internal.api.entity.resp.AppUniversal

/**
 * Takes QueryInitDataInnerCallback, so the parsed AppUniversal always passes through it.
 */
internal class InitDataConverter(callback: QueryInitDataInnerCallback, private val api: API) :
    RespDataConverter<AppUniversal>(callback) {
    override fun convert(json: String): AppUniversal? {
        // Null when json is empty or the literal null.
        return api.gson.fromJson(json, AppUniversal::class.java)
    }
}
