/*
 * Total invite reward VIP days plus the list of single rewards.
 */
package cn.wandersnail.internal.api.entity.resp

/**
 * 邀请奖励记录
 */
class RegisterInviteAwardRecord {
    /**
     * 累计奖励的VIP天数
     */
    var totalDays: Float? = null

    var records: List<RegisterInviteAwardRecordItem>? = null
}
