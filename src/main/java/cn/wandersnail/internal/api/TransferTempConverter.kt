/*
 * Hands back the response JSON as the raw String, with no parsing.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.RespDataConverter

class TransferTempConverter(callback: RespDataCallback<String>) :
    RespDataConverter<String>(callback) {
    override fun convert(json: String): String? {
        return json
    }
}
