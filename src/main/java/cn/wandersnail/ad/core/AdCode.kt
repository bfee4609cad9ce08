package cn.wandersnail.ad.core

/**
 * 广告位
 */
class AdCode {
    var codeId: String? = null
    /**
     * 广告位类型，见AdConstants.TYPE_*
     */
    var type: String? = null
    var enabled: Boolean? = null
}
