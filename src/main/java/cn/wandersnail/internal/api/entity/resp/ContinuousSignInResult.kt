package cn.wandersnail.internal.api.entity.resp

/**
 * 签到结果
 */
class ContinuousSignInResult {
    /**
     * 已连续签到天数
     */
    var count: Int? = null

    /**
     * 本次签到是否获得了VIP奖励
     */
    var awarded: Boolean? = null
}
