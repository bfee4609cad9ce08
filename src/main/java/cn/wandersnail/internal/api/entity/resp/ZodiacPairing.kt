package cn.wandersnail.internal.api.entity.resp

/**
 * 星座配对（/api/v2/3part/zodiac/pairing）。本应用不读取其中的字段
 */
class ZodiacPairing
