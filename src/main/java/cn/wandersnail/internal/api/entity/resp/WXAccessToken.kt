package cn.wandersnail.internal.api.entity.resp

/**
 * 微信授权码换取的AccessToken（/api/v2/weixin/accesstoken）。本应用不读取其中的字段
 */
class WXAccessToken
