/*
 * Returns the response JSON text unchanged so the callback receives the raw string.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.RespDataConverter

class PutTransferTempConverter(callback: RespDataCallback<String>) :
    RespDataConverter<String>(callback) {
    override fun convert(json: String): String? {
        return json
    }
}
