/*
 * Describes one benefit package. Its type can be compared with the companion constants, and its
 * dates mark creation and expiry.
 */
package cn.wandersnail.internal.api.entity.resp

import java.util.Date

class BenefitPackage {
    /**
     * id
     */
    var id: Int? = null
    /**
     * 类型:1为会员, 2为离线授权码
     */
    var type: Int? = null
    /**
     * 名称
     */
    var name: String? = null
    /**
     * 创建时间
     */
    var createTime: Date? = null
    /**
     * 过期时间
     */
    var expireTime: Date? = null
    /**
     * 详情
     */
    var detail: String? = null
    /**
     * 可否转让
     */
    var canTransfer: Boolean? = null

    /**
     * The type values are 1 for a VIP package and 2 for an offline license code.
     */
    companion object {
        /**
         * 会员
         */
        const val TYPE_VIP = 1
        /**
         * 离线授权码
         */
        const val TYPE_OFFLINE_USE_LICENSE = 2
    }
}
