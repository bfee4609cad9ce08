package cn.wandersnail.ad.core

/**
 * 广告分配和展示控制。展示间隔和每日次数的键为广告类型（对所有平台），或"平台_广告类型"（对单个平台）
 */
open class AdConfig {
    /**
     * 分配方式："waterfalls"为取权重最高的平台，其他为按权重随机
     */
    var dispatchMode: String? = null
    /**
     * 最小展示间隔（秒）
     */
    var showInterval: Map<String, Int>? = null
    /**
     * 每日最多展示次数，-1为不限
     */
    var dailyMax: Map<String, Int>? = null

    private fun key(platform: String?, type: String) = if (platform == null) type else "${platform}_$type"

    /**
     * 最小展示间隔（毫秒），未配置时使用默认间隔
     */
    open fun getInterval(platform: String?, type: String): Long {
        val seconds = showInterval?.get(key(platform, type)) ?: return DefaultShowInterval.defaultInterval(type)
        return seconds * 1000L
    }

    /**
     * 每日最多展示次数，未配置时为-1（不限）
     */
    open fun getDailyMaxTimes(platform: String?, type: String): Int {
        return dailyMax?.get(key(platform, type)) ?: -1
    }
}
