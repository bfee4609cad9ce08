package cn.wandersnail.ad.core

/**
 * 没有服务器配置时的展示控制：各类型的默认展示间隔，不限每日次数
 */
class DefaultShowInterval : AdConfig() {
    override fun getInterval(platform: String?, type: String): Long = defaultInterval(type)

    companion object {
        /**
         * 默认最小展示间隔（毫秒）
         */
        fun defaultInterval(type: String): Long {
            return when (type) {
                AdConstants.TYPE_SPLASH -> 60_000L
                AdConstants.TYPE_INSTL -> 60_000L
                AdConstants.TYPE_BANNER -> 30_000L
                else -> 0L
            }
        }
    }
}
