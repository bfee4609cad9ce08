/*
 * One rating submission: the market, its review status and when it was made.
 */
package cn.wandersnail.internal.api.entity.resp

import java.util.Date

/**
 * 评分提交记录
 */
class ScoreSubmittedRecord {
    var market: String? = null

    /**
     * 审核状态，如"PROCESSING"
     */
    var status: String? = null

    var createTime: Date? = null
}
