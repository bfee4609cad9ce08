package cn.wandersnail.ad.core

/**
 * 广告平台账号
 */
class AdAccount : IWeight {
    var id: Int? = null
    /**
     * 平台，见AdPlatform.value
     */
    var platform: String? = null
    /**
     * 在广告平台的应用id
     */
    var unionAppId: String? = null
    var enabled: Boolean? = null
    /**
     * 次账号：主账号都分配失败时才使用
     */
    var secondary: Boolean? = null
    var weight: Int? = null
    var codes: List<AdCode>? = null

    override fun weightValue(): Int = weight ?: 0

    /**
     * 是否有该类型的广告位
     */
    fun isCodeExists(type: String): Boolean = codes?.any { it.type == type } == true

    /**
     * 是否有该类型的已启用广告位
     */
    fun hasEnabledCode(type: String): Boolean = codes?.any { it.type == type && it.enabled == true } == true
}
