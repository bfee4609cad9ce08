/*
 * Parses JSON text into one AppDownloadInfo object using the Gson owned by the supplied API, while
 * the callback is only forwarded to the base class.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.RespDataConverter
import cn.wandersnail.internal.api.entity.resp.AppDownloadInfo

class AppDownloadInfoConverter(
        callback: RespDataCallback<AppDownloadInfo>,
        private val api: API
) : RespDataConverter<AppDownloadInfo>(callback) {
    override fun convert(json: String): AppDownloadInfo {
        return api.gson.fromJson(json, AppDownloadInfo::class.java)
    }
}
