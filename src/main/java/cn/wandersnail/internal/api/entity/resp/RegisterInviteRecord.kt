/*
 * One invited user: nickname and registration time.
 */
package cn.wandersnail.internal.api.entity.resp

import java.util.Date

/**
 * 邀请记录
 */
class RegisterInviteRecord {
    var nickname: String? = null

    /**
     * 注册时间
     */
    var time: Date? = null
}
