/*
 * Parses the response JSON into one Idiom object using the API object's Gson instance for the
 * typed callback.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.RespDataConverter
import cn.wandersnail.internal.api.entity.resp.Idiom

class IdiomConverter(callback: RespDataCallback<Idiom>, private val api: API) :
    RespDataConverter<Idiom>(callback) {
    override fun convert(json: String): Idiom? {
        return api.gson.fromJson(json, Idiom::class.java)
    }
}
