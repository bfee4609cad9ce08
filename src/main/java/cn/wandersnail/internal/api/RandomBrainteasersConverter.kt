/*
 * Parses the response JSON into a list of RiddleBrain with api's shared Gson. The anonymous
 * TypeToken subclass preserves the generic element type through erasure.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.RespDataConverter
import cn.wandersnail.internal.api.entity.resp.RiddleBrain

import com.google.gson.reflect.TypeToken

internal class RandomBrainteasersConverter(callback: RespDataCallback<List<RiddleBrain>>, private val api: API) :
    RespDataConverter<List<RiddleBrain>>(callback) {
    override fun convert(json: String): List<RiddleBrain>? {
        return api.gson.fromJson(json, object : TypeToken<List<RiddleBrain>>() {}.type)
    }
}
