/*
 * Reads the response text as a Boolean: toBoolean yields true only for "true", ignoring case, and
 * false otherwise.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.RespDataConverter

internal class QueryRegisterIfInvitedConverter(callback: RespDataCallback<Boolean>) : RespDataConverter<Boolean>(callback) {
    override fun convert(json: String): Boolean {
        return json.toBoolean()
    }
}
