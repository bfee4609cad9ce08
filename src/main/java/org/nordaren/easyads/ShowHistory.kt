/*
 * Stores per-network, per-type display counts and last-display timestamps in MMKV as two JSON
 * strings, each keyed by network name and then by type. It also keeps global first and last show
 * times. setDisplayTime is the only public writer: it reads today's count, adds one, saves it, and
 * then saves the new timestamp. Reading today's count depends on the stored last timestamp, so an
 * old count is reported as zero rather than cleared.
 */
package org.nordaren.easyads

import android.text.format.DateUtils

import org.json.JSONObject

/**
 * 记录单个广告源的广告展示统计业务类
 */
object ShowHistory {

    private fun setOrPutDayDisplayTimes(
        adnName: String,
        type: String,
        times: Int? = null
    ): Int {
        // A missing or blank string starts from an empty object. The whole object is rewritten on
        // each save, so entries for other networks are kept.
        val json = EasyAds.getMMKV().decodeString("ad_show_daily_times")
        val jsonObject: JSONObject =
            if (json.isNullOrBlank())
                JSONObject()
            else
                JSONObject(json)
        // A missing network entry is created here but is only persisted when a count is written.
        var t = jsonObject.optJSONObject(adnName)
        if (t == null) {
            t = JSONObject()
            jsonObject.put(adnName, t)
        }
        // With times null the call only reads, and an absent type yields 0 through optInt.
        if (times != null) {
            t.put(type, times)
            EasyAds.getMMKV().encode("ad_show_daily_times", jsonObject.toString())
            return times
        } else
            return t.optInt(type)
    }

    /**
     * Only a call with a time writes ad_last_show_time. When time is null, the stored time is only
     * read.
     */
    private fun setOrPutDisplayTime(
        adnName: String,
        type: String,
        time: Long? = null
    ): Long {
        // 初始化首次展示广告的时间戳
        if (time != null) {
            // firstDisplayTime is read before any write in this call, so ad_first_show_time is set
            // only while its stored value is 0. In practice that is the first call with a time.
            if (firstDisplayTime == 0L)
                EasyAds.getMMKV().encode("ad_first_show_time", time)
            EasyAds.getMMKV().encode("ad_last_show_time", time)
        }
        val json = EasyAds.getMMKV().decodeString("ad_show_history")
        val jsonObject: JSONObject =
            if (json.isNullOrBlank())
                JSONObject()
            else
                JSONObject(json)
        var t = jsonObject.optJSONObject(adnName)
        if (t == null) {
            t = JSONObject()
            jsonObject.put(adnName, t)
        }
        if (time != null) {
            t.put(type, time)
            EasyAds.getMMKV().encode("ad_show_history", jsonObject.toString())
            return time
        } else
            return t.optLong(type)
    }

    fun getDailyDisplayTimes(adnName: String, type: String): Int {
        val times = setOrPutDayDisplayTimes(adnName, type)
        val lastDisplayTime = setOrPutDisplayTime(adnName, type)
        // 最后一次展示不是今天，则次数归零
        return if (DateUtils.isToday(lastDisplayTime))
            times
        else
            0
    }

    fun getDisplayTime(adnName: String, type: String) =
        setOrPutDisplayTime(adnName, type)

    // 获取首次展示广告的时间戳
    val firstDisplayTime: Long
        get() = EasyAds.getMMKV().decodeLong("ad_first_show_time")

    // 获取最后一次展示广告的时间戳
    val lastDisplayTime: Long
        get() = EasyAds.getMMKV().decodeLong("ad_last_show_time")

    fun setDisplayTime(adnName: String, type: String, time: Long) {
        // 更新今日展示次数
        val times = getDailyDisplayTimes(adnName, type) + 1
        setOrPutDayDisplayTimes(adnName, type, times)
        // 更新最后一次展示广告的时间戳
        setOrPutDisplayTime(adnName, type, time)
    }
}
