/*
 * One feedback the user sent, with its time and the replies and follow-ups after it.
 */
package cn.wandersnail.internal.api.entity.resp

import java.util.Date

/**
 * 我的反馈
 */
class Feedback {
    var id: Int? = null

    var content: String? = null

    var createTime: Date? = null

    /**
     * 后续的回复和追问
     */
    var entries: List<FeedbackEntry>? = null
}
