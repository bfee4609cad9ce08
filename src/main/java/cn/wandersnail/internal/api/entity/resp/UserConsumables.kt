package cn.wandersnail.internal.api.entity.resp

/**
 * 个人商品余量（/api/v2/trade/userconsumables/query）。本应用不读取其中的字段
 */
class UserConsumables
