/*
 * Describes a third-party or local login identity bound to the user. It can be matched by its
 * identity type string.
 */
package cn.wandersnail.internal.api.entity.resp

/**
 * All fields are nullable and start as null, so a missing field in the response stays null.
 */
class BoundAccount {
    var identifier: String? = null
    /**
     * Compare this value with the IDENTITY_TYPE_ constants, such as "qq" or "mobile". Any other
     * value matches none of them.
     */
    var identityType: String? = null
    var nickname: String? = null
    var figureUrl: String? = null
    /**
     * 是否为当前登录账号
     */
    var currentLogin: Boolean? = null

    /**
     * These are plain lowercase string keys, so a match must be exact and case-sensitive.
     */
    companion object {
        /**
         * qq登录
         */
        const val IDENTITY_TYPE_QQ = "qq"

        /**
         * 微信登录
         */
        const val IDENTITY_TYPE_WEIXIN = "weixin"

        /**
         * 微博登录
         */
        const val IDENTITY_TYPE_WEIBO = "weibo"

        /**
         * 抖音登录
         */
        const val IDENTITY_TYPE_DOUYIN = "douyin"

        /**
         * 百度登录
         */
        const val IDENTITY_TYPE_BAIDU = "baidu"

        /**
         * 手机号登录
         */
        const val IDENTITY_TYPE_MOBILE = "mobile"

        /**
         * 邮箱登录
         */
        const val IDENTITY_TYPE_EMAIL = "email"

        /**
         * 用户名登录
         */
        const val IDENTITY_TYPE_USERNAME = "username"
    }
}
