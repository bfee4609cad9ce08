/*
 * Access token and open id from a WeChat auth code exchange.
 */
package cn.wandersnail.internal.api.entity.resp

/**
 * 微信授权码换取的AccessToken（/api/v2/weixin/accesstoken）
 */
class WXAccessToken {
    var accessToken: String? = null

    var openId: String? = null
}
