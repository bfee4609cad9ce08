/*
 * Profile of a user: id, nickname, avatar and, in the nested VipInfo, the VIP expiry date.
 */
package cn.wandersnail.internal.api.entity.resp

import java.util.Date

/**
 * 用户信息
 */
class UserDetailInfo {
    var id: String? = null

    var nickname: String? = null

    /**
     * 头像地址
     */
    var figureUrl: String? = null

    /**
     * VIP信息，非VIP时为null
     */
    var vipInfo: VipInfo? = null

    class VipInfo {
        /**
         * VIP到期时间
         */
        var expirationTime: Date? = null
    }
}
