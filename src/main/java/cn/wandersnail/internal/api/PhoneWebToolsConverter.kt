/*
 * Parses a JSON array into a List of PhoneWebTool with the API's Gson, and PhoneWebToolListType
 * supplies the generic element type at runtime.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.RespDataConverter
import cn.wandersnail.internal.api.entity.resp.PhoneWebTool

class PhoneWebToolsConverter(
        callback: RespDataCallback<List<PhoneWebTool>>,
        private val api: API
) : RespDataConverter<List<PhoneWebTool>>(callback) {
    override fun convert(json: String): List<PhoneWebTool> {
        return api.gson.fromJson(json, PhoneWebToolListType().type)
    }
}
