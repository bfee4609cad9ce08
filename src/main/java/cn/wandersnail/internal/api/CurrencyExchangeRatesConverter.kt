/*
 * Parses JSON text into one CurrencyExchangeRates object with the API's shared Gson, and the
 * callback goes unchanged to the RespDataConverter base.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.RespDataConverter
import cn.wandersnail.internal.api.entity.resp.CurrencyExchangeRates

class CurrencyExchangeRatesConverter(
        callback: RespDataCallback<CurrencyExchangeRates>,
        private val api: API
) : RespDataConverter<CurrencyExchangeRates>(callback) {
    /**
     * Malformed JSON throws JsonSyntaxException.
     */
    override fun convert(json: String): CurrencyExchangeRates {
        return api.gson.fromJson(json, CurrencyExchangeRates::class.java)
    }
}
