/*
 * Parses a JSON array of the user's feedback into a List of Feedback with the API's Gson, typed
 * through FeedbackListType.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.RespDataConverter
import cn.wandersnail.internal.api.entity.resp.Feedback

class MyFeedbacksConverter(
        callback: RespDataCallback<List<Feedback>>,
        private val api: API
) : RespDataConverter<List<Feedback>>(callback) {
    override fun convert(json: String): List<Feedback> {
        return api.gson.fromJson(json, FeedbackListType().type)
    }
}
