/*
 * Request body for e-mail registration and password reset, with the mailed code.
 */
package cn.wandersnail.internal.api.entity.req

/**
 * 邮箱注册、重置密码
 */
class EmailRegisterReq {
    var email: String? = null
    /**
     * 邮箱验证码
     */
    var code: String? = null
    var password: String? = null
}
