package cn.wandersnail.internal.api.entity.resp

/**
 * 应用市场上的版本（/api/v2/app/parse/veronmarket）。本应用不读取其中的字段
 */
class AppVersion
