/*
 * Market-rating reward settings and the user's state in them: whether it is on, the reward, and
 * past submissions.
 */
package cn.wandersnail.internal.api.entity.resp

/**
 * 应用市场评分活动配置
 */
class ScoreSubmitConfig {
    var enabled: Boolean? = null

    /**
     * 奖励的VIP天数
     */
    var awardVipDays: Float? = null

    /**
     * 是否已成功提交过
     */
    var successfullySubmitted: Boolean? = null

    /**
     * 提交记录
     */
    var reviewRecords: List<ScoreSubmittedRecord>? = null
}
