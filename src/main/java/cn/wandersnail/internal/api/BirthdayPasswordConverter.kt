/*
 * Parses the response JSON into a single BirthdayPassword object with the Gson instance of the API
 * passed in.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.RespDataConverter
import cn.wandersnail.internal.api.entity.resp.BirthdayPassword

class BirthdayPasswordConverter(
    callback: RespDataCallback<BirthdayPassword>,
    private val api: API
) :
    RespDataConverter<BirthdayPassword>(callback) {
    /**
     * A body that does not match BirthdayPassword's fields leaves those fields unset.
     */
    override fun convert(json: String): BirthdayPassword? {
        return api.gson.fromJson(json, BirthdayPassword::class.java)
    }
}
