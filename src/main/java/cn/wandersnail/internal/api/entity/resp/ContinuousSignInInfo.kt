/*
 * Pairs the server's sign-in reward rule with the user's current streak. Example: with signInDays
 * 7 and record.count 6, one more sign-in reaches the rule.
 */
package cn.wandersnail.internal.api.entity.resp

/**
 * 连续签到信息
 */
class ContinuousSignInInfo {
    var config: Config? = null

    var record: Record? = null

    /**
     * awardVipDays is a Float, so fractional VIP days can be given.
     */
    class Config {
        /**
         * 签到送VIP功能是否开启
         */
        var enabled: Boolean? = null
        /**
         * 连续签到多少天获得奖励
         */
        var signInDays: Int? = null
        /**
         * 奖励的VIP天数
         */
        var awardVipDays: Float? = null
    }

    /**
     * The user's streak and when it last grew.
     */
    class Record {
        /**
         * 已连续签到天数
         */
        var count: Int? = null
        /**
         * 上次签到时间戳（毫秒）
         */
        var lastSignInTime: Long? = null
    }
}
