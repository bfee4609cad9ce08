/*
 * Parses the response JSON into a single BirthdayFlower object using the Gson instance held by the
 * given API.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.RespDataConverter
import cn.wandersnail.internal.api.entity.resp.BirthdayFlower

class BirthdayFlowerConverter(
    callback: RespDataCallback<BirthdayFlower>,
    private val api: API
) :
    RespDataConverter<BirthdayFlower>(callback) {
    /**
     * Whatever Gson yields is returned as is, including null.
     */
    override fun convert(json: String): BirthdayFlower? {
        return api.gson.fromJson(json, BirthdayFlower::class.java)
    }
}
