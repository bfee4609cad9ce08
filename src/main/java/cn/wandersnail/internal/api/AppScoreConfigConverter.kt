/*
 * Parses the response JSON into one ScoreSubmitConfig object using the Gson instance of the API
 * passed to the constructor.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.RespDataConverter
import cn.wandersnail.internal.api.entity.resp.ScoreSubmitConfig

class AppScoreConfigConverter(
    callback: RespDataCallback<ScoreSubmitConfig>,
    private val api: API
) : RespDataConverter<ScoreSubmitConfig>(callback) {
    /**
     * Malformed JSON makes Gson throw instead of returning null.
     */
    override fun convert(json: String): ScoreSubmitConfig? {
        return api.gson.fromJson(json, ScoreSubmitConfig::class.java)
    }
}
