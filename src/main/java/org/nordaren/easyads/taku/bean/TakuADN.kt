package org.nordaren.easyads.taku.bean

/**
 * Taku聚合的广告平台
 */
class TakuADN(
    val id: String,
    val name: String,
    val appId: String,
    val appKey: String,
    val enabled: Boolean
)
