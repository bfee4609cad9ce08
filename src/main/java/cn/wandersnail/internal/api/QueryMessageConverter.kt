/*
 * Parses the response JSON into a list of Message with api's shared Gson. The anonymous TypeToken
 * keeps the element type that a plain List class would lose to erasure.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.RespDataConverter
import cn.wandersnail.internal.api.entity.resp.Message

import com.google.gson.reflect.TypeToken

internal class QueryMessageConverter(callback: RespDataCallback<List<Message>>, private val api: API) :
    RespDataConverter<List<Message>>(callback) {
    override fun convert(json: String): List<Message>? {
        return api.gson.fromJson(json, object : TypeToken<List<Message>>() {}.type)
    }
}
