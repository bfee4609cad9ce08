/*
 * Request body for e-mail login: address and password.
 */
package cn.wandersnail.internal.api.entity.req

/**
 * 邮箱登录
 */
class EmailLoginReq {
    var email: String? = null
    var password: String? = null
}
