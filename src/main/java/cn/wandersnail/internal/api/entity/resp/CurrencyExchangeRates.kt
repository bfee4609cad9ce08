package cn.wandersnail.internal.api.entity.resp

/**
 * 货币汇率（/api/v2/curex/rate/all）
 */
class CurrencyExchangeRates {
    /**
     * 基准货币，如"CNY"
     */
    var base: String? = null

    /**
     * 一个单位的基准货币可兑换的各货币数量，键为货币代码
     */
    var rates: Map<String, Double>? = null
}
