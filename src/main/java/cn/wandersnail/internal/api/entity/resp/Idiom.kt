package cn.wandersnail.internal.api.entity.resp

/**
 * 成语（/api/v2/3part/idiom）。本应用不读取其中的字段
 */
class Idiom
