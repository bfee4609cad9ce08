/*
 * Parses JSON text into one RegisterInviteAwardRecord object with the API's shared Gson, and the
 * callback is handed to the RespDataConverter base unchanged.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.RespDataConverter
import cn.wandersnail.internal.api.entity.resp.RegisterInviteAwardRecord

class RegisterInviteAwardRecordConverter(
        callback: RespDataCallback<RegisterInviteAwardRecord>,
        private val api: API
) : RespDataConverter<RegisterInviteAwardRecord>(callback) {
    override fun convert(json: String): RegisterInviteAwardRecord {
        return api.gson.fromJson(json, RegisterInviteAwardRecord::class.java)
    }
}
