/*
 * Parses a JSON array of phone number states into a List of PhoneNumState with the API's Gson,
 * typed through PhoneNumStateListType.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.RespDataConverter
import cn.wandersnail.internal.api.entity.resp.PhoneNumState

class CheckPhoneNumStateConverter(
        callback: RespDataCallback<List<PhoneNumState>>,
        private val api: API
) : RespDataConverter<List<PhoneNumState>>(callback) {
    override fun convert(json: String): List<PhoneNumState> {
        // Malformed JSON makes Gson throw JsonSyntaxException.
        return api.gson.fromJson(json, PhoneNumStateListType().type)
    }
}
