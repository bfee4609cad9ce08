/*
 * Token and open id from a DouYin auth code exchange, with expiresIn.
 */
package cn.wandersnail.internal.api.entity.resp

/**
 * 抖音授权码换取的AccessToken
 */
class DouYinAccessToken {
    var accessToken: String? = null

    var openId: String? = null

    var expiresIn: Long? = null
}
