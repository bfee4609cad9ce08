package cn.wandersnail.internal.api.entity.resp

/**
 * 英文名言（/api/v2/3part/aphorism/en）。本应用不读取其中的字段
 */
class AphorismEn
