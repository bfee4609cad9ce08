/*
 * Parses the response JSON array into a list of BenefitPackage objects with the API's Gson
 * instance.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.RespDataConverter
import cn.wandersnail.internal.api.entity.resp.BenefitPackage

import com.google.gson.reflect.TypeToken

internal class BenefitPackageConverter(
    callback: RespDataCallback<List<BenefitPackage>>,
    private val api: API
) :
    RespDataConverter<List<BenefitPackage>>(callback) {
    override fun convert(json: String): List<BenefitPackage>? {
        // The anonymous TypeToken keeps the element type that erasure would drop, so Gson builds
        // BenefitPackage items rather than generic maps.
        return api.gson.fromJson(json, object : TypeToken<List<BenefitPackage>>() {}.type)
    }
}
