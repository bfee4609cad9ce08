/*
 * Deserializes the response JSON into a single ScoreSubmittable using the Gson instance held by
 * api. The declared return type allows a null result.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.RespDataConverter
import cn.wandersnail.internal.api.entity.resp.ScoreSubmittable

internal class QueryScoreSubmittableConverter(callback: RespDataCallback<ScoreSubmittable>, private val api: API) :
    RespDataConverter<ScoreSubmittable>(callback) {
    override fun convert(json: String): ScoreSubmittable? {
        return api.gson.fromJson(json, ScoreSubmittable::class.java)
    }
}
