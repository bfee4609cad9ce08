/*
 * Parses JSON text into one OrderData object with the Gson held by the supplied API, and the
 * callback is only passed on to the base.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.RespDataConverter
import cn.wandersnail.internal.api.entity.resp.OrderData

class CreateTransactionConverter(
        callback: RespDataCallback<OrderData>,
        private val api: API
) : RespDataConverter<OrderData>(callback) {
    override fun convert(json: String): OrderData {
        return api.gson.fromJson(json, OrderData::class.java)
    }
}
