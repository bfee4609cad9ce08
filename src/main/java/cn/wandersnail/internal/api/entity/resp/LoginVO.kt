/*
 * Login answer that is also kept as the login state. Besides the token and its expiry it holds the
 * user, the bound accounts and account flags. loginType is filled on the device rather than read
 * from the server.
 */
package cn.wandersnail.internal.api.entity.resp

/**
 * 登录结果，缓存后作为登录状态
 */
class LoginVO {
    /**
     * 请求头X-Snail-Token使用的令牌
     */
    var token: String? = null

    /**
     * token到期时间戳（毫秒）
     */
    var expires: Long? = null

    /**
     * 用户信息
     */
    var userInfo: UserDetailInfo? = null

    /**
     * 已绑定的账号
     */
    var boundAccounts: List<BoundAccount>? = null

    /**
     * 登录方式，如"微信"、"QQ"、"邮箱"，由本地设置
     */
    var loginType: String? = null

    /**
     * 是否本次登录新注册的用户
     */
    var isNewUser: Boolean? = null
    /**
     * 是否黑名单用户
     */
    var blacklistUser: Boolean? = null

    /**
     * 是否有有效的购买订单
     */
    var hasValidOrders: Boolean? = null

    /**
     * 注册时是否已填写邀请码
     */
    var regInvited: Boolean? = null

    /**
     * Read-only view of regInvited; the same nullable value, with no default applied.
     */
    val isRegInvited: Boolean?
        get() = regInvited
}
