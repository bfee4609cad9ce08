/*
 * One reply or follow-up under a Feedback: its text and time.
 */
package cn.wandersnail.internal.api.entity.resp

import java.util.Date

/**
 * 反馈的回复或追问
 */
class FeedbackEntry {
    var content: String? = null

    var createTime: Date? = null
}
