/*
 * Parses the response JSON into one Goods object with the Gson instance of the API supplied to the
 * constructor.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.RespDataConverter
import cn.wandersnail.internal.api.entity.resp.Goods

class GoodsInfoConverter(
    callback: RespDataCallback<Goods>,
    private val api: API
) :
    RespDataConverter<Goods>(callback) {
    override fun convert(json: String): Goods? {
        return api.gson.fromJson(json, Goods::class.java)
    }
}
