package cn.wandersnail.internal.api.entity.resp

/**
 * 离线使用授权（/api/v2/trade/getofflineuselicense）。本应用不读取其中的字段
 */
class OfflineUseLicense
