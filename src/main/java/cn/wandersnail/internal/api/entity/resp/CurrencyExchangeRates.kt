package cn.wandersnail.internal.api.entity.resp

/**
 * 货币汇率（/api/v2/curex/rate/all）。本应用不读取其中的字段
 */
class CurrencyExchangeRates
