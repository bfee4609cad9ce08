package cn.wandersnail.internal.api.entity.resp

/**
 * 今日油价（/api/v2/3part/oilprice/today）。本应用不读取其中的字段
 */
class OilPrice
