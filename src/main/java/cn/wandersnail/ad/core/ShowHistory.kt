package cn.wandersnail.ad.core

import android.text.format.DateUtils
import org.json.JSONObject

/**
 * 广告展示记录：按广告类型和按"平台+类型"记录上次展示时间和当天展示次数，存于AdProvider.getMMKV()
 */
object ShowHistory {
    private fun read(key: String): JSONObject {
        val json = AdProvider.getMMKV().decodeString(key)
        return if (json.isNullOrBlank()) JSONObject() else JSONObject(json)
    }

    private fun platformKey(platform: String, type: String) = "${platform}_$type"

    /**
     * 该类型广告上次展示的时间，未展示过为0
     */
    fun getDisplayTime(type: String): Long = read(AdConstants.MMKV_KEY_AD_TYPE_SHOW_HISTORY).optLong(type)

    /**
     * 该平台该类型广告上次展示的时间，未展示过为0
     */
    fun getDisplayTime(platform: String, type: String): Long {
        return read(AdConstants.MMKV_KEY_AD_SHOW_HISTORY).optLong(platformKey(platform, type))
    }

    /**
     * 该类型广告今天的展示次数
     */
    fun getDailyDisplayTimes(type: String): Int {
        if (!DateUtils.isToday(getDisplayTime(type))) {
            return 0
        }
        return read(AdConstants.MMKV_KEY_AD_TYPE_SHOW_DAILY_TIMES).optInt(type)
    }

    /**
     * 该平台该类型广告今天的展示次数
     */
    fun getDailyDisplayTimes(platform: String, type: String): Int {
        if (!DateUtils.isToday(getDisplayTime(platform, type))) {
            return 0
        }
        return read(AdConstants.MMKV_KEY_AD_SHOW_DAILY_TIMES).optInt(platformKey(platform, type))
    }

    /**
     * 记录一次展示：更新时间、当天次数和最近展示的平台
     */
    @Synchronized
    fun saveDisplayTime(platform: String, type: String) {
        val mmkv = AdProvider.getMMKV()
        val now = System.currentTimeMillis()
        val typeTimes = read(AdConstants.MMKV_KEY_AD_TYPE_SHOW_DAILY_TIMES)
        typeTimes.put(type, getDailyDisplayTimes(type) + 1)
        val platformTimes = read(AdConstants.MMKV_KEY_AD_SHOW_DAILY_TIMES)
        platformTimes.put(platformKey(platform, type), getDailyDisplayTimes(platform, type) + 1)
        val typeHistory = read(AdConstants.MMKV_KEY_AD_TYPE_SHOW_HISTORY).put(type, now)
        val platformHistory = read(AdConstants.MMKV_KEY_AD_SHOW_HISTORY).put(platformKey(platform, type), now)
        mmkv.encode(AdConstants.MMKV_KEY_AD_TYPE_SHOW_DAILY_TIMES, typeTimes.toString())
        mmkv.encode(AdConstants.MMKV_KEY_AD_SHOW_DAILY_TIMES, platformTimes.toString())
        mmkv.encode(AdConstants.MMKV_KEY_AD_TYPE_SHOW_HISTORY, typeHistory.toString())
        mmkv.encode(AdConstants.MMKV_KEY_AD_SHOW_HISTORY, platformHistory.toString())
        mmkv.encode(AdConstants.MMKV_KEY_AD_LATEST_SHOW_PLATFORM, platform)
    }
}
