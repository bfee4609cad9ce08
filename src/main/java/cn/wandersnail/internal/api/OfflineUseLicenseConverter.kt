/*
 * Parses JSON text into one OfflineUseLicense object with the Gson held by the supplied API, and
 * the callback is only passed on to the base.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.RespDataConverter
import cn.wandersnail.internal.api.entity.resp.OfflineUseLicense

class OfflineUseLicenseConverter(
        callback: RespDataCallback<OfflineUseLicense>,
        private val api: API
) : RespDataConverter<OfflineUseLicense>(callback) {
    override fun convert(json: String): OfflineUseLicense {
        return api.gson.fromJson(json, OfflineUseLicense::class.java)
    }
}
