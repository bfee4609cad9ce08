package cn.wandersnail.internal.api.entity.resp

/**
 * 脑筋急转弯（/api/v2/3part/brainteasers/random）。本应用不读取其中的字段
 */
class RiddleBrain
