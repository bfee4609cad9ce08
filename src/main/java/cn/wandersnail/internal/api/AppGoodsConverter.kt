/*
 * Parses a JSON array into a List of AppGoods with the API's Gson, parsing the same way as
 * AppGoodsByTypeConverter but typed through AppGoodsListType.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.RespDataConverter
import cn.wandersnail.internal.api.entity.resp.AppGoods

class AppGoodsConverter(
        callback: RespDataCallback<List<AppGoods>>,
        private val api: API
) : RespDataConverter<List<AppGoods>>(callback) {
    override fun convert(json: String): List<AppGoods> {
        // Malformed JSON makes Gson throw JsonSyntaxException instead of returning a list.
        return api.gson.fromJson(json, AppGoodsListType().type)
    }
}
