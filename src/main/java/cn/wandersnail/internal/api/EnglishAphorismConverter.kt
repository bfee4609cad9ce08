/*
 * Parses the response JSON array into a list of AphorismEn objects using the API object's Gson
 * instance.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.RespDataConverter
import cn.wandersnail.internal.api.entity.resp.AphorismEn

import com.google.gson.reflect.TypeToken

internal class EnglishAphorismConverter(
    callback: RespDataCallback<List<AphorismEn>>,
    private val api: API
) :
    RespDataConverter<List<AphorismEn>>(callback) {
    override fun convert(json: String): List<AphorismEn>? {
        // An anonymous TypeToken subclass keeps List<AphorismEn> at runtime, so each element is
        // read as AphorismEn and not a generic map.
        return api.gson.fromJson(json, object : TypeToken<List<AphorismEn>>() {}.type)
    }
}
