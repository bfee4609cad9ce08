/*
 * Parses the response JSON array into a list of ScoreSubmittedRecord objects with the API's Gson
 * instance.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.RespDataConverter
import cn.wandersnail.internal.api.entity.resp.ScoreSubmittedRecord

import com.google.gson.reflect.TypeToken

class ScoreSubmittedRecordConverter(
    callback: RespDataCallback<List<ScoreSubmittedRecord>>,
    private val api: API
) :
    RespDataConverter<List<ScoreSubmittedRecord>>(callback) {
    override fun convert(json: String): List<ScoreSubmittedRecord>? {
        // A plain List class would lose its element type to erasure; the anonymous TypeToken keeps
        // ScoreSubmittedRecord so each item is typed.
        return api.gson.fromJson(json, object : TypeToken<List<ScoreSubmittedRecord>>() {}.type)
    }
}
