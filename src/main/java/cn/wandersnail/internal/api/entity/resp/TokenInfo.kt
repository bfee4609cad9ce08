/*
 * Renewed login token and its new expiry time in milliseconds.
 */
package cn.wandersnail.internal.api.entity.resp

/**
 * 刷新后的token
 */
class TokenInfo {
    var token: String? = null

    /**
     * 到期时间戳（毫秒）
     */
    var expires: Long? = null
}
