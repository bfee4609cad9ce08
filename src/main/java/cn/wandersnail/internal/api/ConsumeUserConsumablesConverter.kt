/*
 * Treats the response body as a bare integer and returns it as a Long.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.RespDataConverter

class ConsumeUserConsumablesConverter(callback: RespDataCallback<Long>) : RespDataConverter<Long>(callback) {
    /**
     * A quoted or decimal value throws NumberFormatException.
     */
    override fun convert(json: String): Long {
        return json.toLong()
    }
}
