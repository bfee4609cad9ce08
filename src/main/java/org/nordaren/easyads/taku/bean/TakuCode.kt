package org.nordaren.easyads.taku.bean

/**
 * Taku广告位
 */
class TakuCode(
    val placementId: String,
    /**
     * 广告类型，见AdConstants
     */
    val type: String,
    val renderType: Int,
    val aspectRatio: String,
    val enabled: Boolean
)
