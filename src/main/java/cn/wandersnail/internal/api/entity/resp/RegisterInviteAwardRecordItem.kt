/*
 * One reward from an invited user; reason names the action that earned it and days the VIP days
 * given.
 */
package cn.wandersnail.internal.api.entity.resp

import java.util.Date

/**
 * 一条邀请奖励
 */
class RegisterInviteAwardRecordItem {
    /**
     * 被邀请用户的昵称
     */
    var nickname: String? = null

    var time: Date? = null

    /**
     * 1为注册，2为签到，3为付费
     */
    var reason: Int? = null

    /**
     * 奖励的VIP天数
     */
    var days: Float? = null
}
