/*
 * Reads the response body as a bare number, not as JSON, and returns it as a Long.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.RespDataConverter

class AddUserConsumablesConverter(callback: RespDataCallback<Long>) : RespDataConverter<Long>(callback) {
    /**
     * Text that is not a plain integer, such as "12a" or "3.0", throws NumberFormatException.
     */
    override fun convert(json: String): Long {
        return json.toLong()
    }
}
