/*
 * A message with title, body, optional detail page, target user, and creation and expiration
 * times.
 */
package cn.wandersnail.internal.api.entity.resp

import java.util.Date

/**
 * 消息
 */
class Message {
    var id: Int? = null

    var title: String? = null

    var content: String? = null

    var detailUrl: String? = null

    var createTime: Date? = null

    /**
     * 目标用户id，为空时发给所有人
     */
    var targetUserId: String? = null

    var expirationTime: Date? = null
}
