/*
 * Parses a JSON array into a List of CalendarVO through the API's Gson, with CalendarListType
 * supplying the generic element type.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.RespDataConverter
import cn.wandersnail.internal.api.entity.resp.CalendarVO

class CalendarConverter(callback: RespDataCallback<List<CalendarVO>>, private val api: API) : RespDataConverter<List<CalendarVO>>(callback) {
    override fun convert(json: String): List<CalendarVO> {
        return api.gson.fromJson(json, CalendarListType().type)
    }
}
