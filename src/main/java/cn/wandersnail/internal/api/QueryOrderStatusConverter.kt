/*
 * Passes the response JSON string through unchanged, so the callback receives the raw text.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.RespDataConverter

internal class QueryOrderStatusConverter(callback: RespDataCallback<String>) : RespDataConverter<String>(callback) {
    override fun convert(json: String): String = json
}
