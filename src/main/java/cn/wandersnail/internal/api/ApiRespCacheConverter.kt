/*
 * Returns the response JSON text unchanged, so the callback gets the raw string instead of a
 * parsed object.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.RespDataConverter

/**
 * 网络请求缓存转换器
 *
 */
class ApiRespCacheConverter(callback: RespDataCallback<String>) :
    RespDataConverter<String>(callback) {
    override fun convert(json: String): String? {
        return json
    }
}
