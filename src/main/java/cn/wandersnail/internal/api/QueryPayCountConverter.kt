/*
 * Parses the response text as a Long; toLong throws NumberFormatException if the text is not a
 * whole number.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.RespDataConverter

internal class QueryPayCountConverter(callback: RespDataCallback<Long>) : RespDataConverter<Long>(callback) {
    override fun convert(json: String): Long {
        return json.toLong()
    }
}
