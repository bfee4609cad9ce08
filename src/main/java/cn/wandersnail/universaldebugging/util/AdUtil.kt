/*
 * Turns a backend AdData response into the EasyAdsData shape the ad library consumes.
 * toEasyAdsData returns an anonymous adapter that keeps reading the given AdData, and its getters
 * rebuild their lists on every call. requestType picks which source lists are read, "GroMore" or
 * "Taku", and each getter maps the entries into ADN, MediationCode or CustomBottomCode wrappers.
 * Null fields become "", 0 or false, so callers never see null. Taku ADN enablement also reads the
 * shared ShowHistory.firstDisplayTime, so its answer can change once the first ad has been shown.
 */
package cn.wandersnail.universaldebugging.util

import cn.wandersnail.internal.api.entity.resp.AdData
import org.nordaren.easyads.ShowHistory
import org.nordaren.easyads.bean.ADN
import org.nordaren.easyads.bean.CustomBottomCode
import org.nordaren.easyads.bean.EasyAdsData
import org.nordaren.easyads.bean.MediationCode
import org.nordaren.easyads.bean.ShowCtrl

object AdUtil {

    /**
     * 转换广告数据格式
     */
    fun toEasyAdsData(data: AdData): EasyAdsData {
        return object : EasyAdsData {

            /**
             * Builds a fresh list per call from groMoreAppList or takuAdnList. A null source list,
             * or a requestType other than "GroMore" or "Taku" (null included), gives an empty
             * list.
             */
            override fun getADNList(): MutableList<ADN> {
                return ArrayList<ADN>().apply {
                    when (data.requestType) {
                        "GroMore" -> {
                            data.groMoreAppList.also {
                                if (it != null) {
                                    // Adds one ADN per app entry, in source order. Each getter
                                    // reads the entry when called, so a null field yields "".
                                    it.forEach { app ->
                                        add(object : ADN {
                                            override fun getAppId(): String {
                                                return app.adnAppId ?: ""
                                            }

                                            override fun getAppKey(): String {
                                                return app.adnAppKey ?: ""
                                            }

                                            override fun getId(): String {
                                                return app.adnId ?: ""
                                            }

                                            override fun getName(): String {
                                                return app.adnName ?: ""
                                            }

                                            override fun isEnabled(): Boolean {
                                                // `enabled == true` treats a null Boolean as
                                                // disabled.
                                                return app.enabled == true
                                            }
                                        })
                                    }
                                }
                            }
                        }
                        "Taku" -> {
                            data.takuAdnList.also {
                                if (it != null) {
                                    it.forEach { adn ->
                                        add(object : ADN {
                                            override fun getAppId(): String {
                                                return adn.adnAppId ?: ""
                                            }

                                            override fun getAppKey(): String {
                                                return adn.adnAppKey ?: ""
                                            }

                                            override fun getId(): String {
                                                return adn.adnId ?: ""
                                            }

                                            override fun getName(): String {
                                                return adn.adnName ?: ""
                                            }

                                            // Evaluated on every call rather than once, because
                                            // the answer depends on the current clock and on
                                            // ShowHistory.firstDisplayTime. Example: a delayEnable
                                            // of 30 means 30000 ms, so if the first ad was shown
                                            // 20 s ago, 20000 < 30000 gives false, and after 30 s
                                            // it turns true. Before anything has been shown,
                                            // elapsed stays 0, so any positive delay keeps this
                                            // ADN disabled.
                                            override fun isEnabled(): Boolean {
                                                // 多少秒后才请求聚合广告位
                                                val delay = adn.delayEnable ?: 0

                                                // 距第一次展示的时间，未展示过时为0
                                                val elapsed = if (ShowHistory.firstDisplayTime == 0L) {
                                                    0L
                                                } else {
                                                    System.currentTimeMillis() - ShowHistory.firstDisplayTime
                                                }

                                                // 如果延时大于0， 则聚合广告起作用要满足： 当前时间和第一次展示的时间的差 大于 延时时间
                                                val canEnable = if (delay > 0) {
                                                    // Converting to Long before multiplying keeps large
                                                    // second counts from overflowing Int.
                                                    elapsed >= delay.toLong() * 1000
                                                } else {
                                                    true
                                                }
                                                return adn.enabled == true && canEnable
                                            }
                                        })
                                    }
                                }
                            }
                        }
                    }
                }
            }

            /**
             * Uses the same selection as getADNList: GroMore codes come from groMoreCodeList and
             * Taku codes from takuAdCodeList, each mapped one-to-one. An unmatched requestType or
             * a null list gives an empty list.
             */
            override fun getCodeList(): MutableList<MediationCode> {
                return ArrayList<MediationCode>().apply {
                    when (data.requestType) {
                        "GroMore" -> {
                            data.groMoreCodeList.also {
                                if (it != null) {
                                    it.forEach { code ->
                                        add(object : MediationCode {
                                            override fun getAspectRatio(): String {
                                                return code.aspectRatio ?: ""
                                            }

                                            override fun getCodeId(): String {
                                                return code.codeId ?: ""
                                            }

                                            override fun getRenderType(): Int {
                                                // A null renderType maps to 0.
                                                return code.renderType ?: 0
                                            }

                                            override fun getType(): String {
                                                return code.type ?: ""
                                            }

                                            override fun isEnabled(): Boolean {
                                                return code.enabled == true
                                            }
                                        })
                                    }
                                }
                            }
                        }
                        "Taku" -> {
                            data.takuAdCodeList.also {
                                if (it != null) {
                                    it.forEach { code ->
                                        add(object : MediationCode {
                                            override fun getAspectRatio(): String {
                                                return code.aspectRatio ?: ""
                                            }

                                            override fun getCodeId(): String {
                                                // Taku entries supply placementId as the code id, so
                                                // GroMore and Taku codes look alike to the library.
                                                return code.placementId ?: ""
                                            }

                                            override fun getRenderType(): Int {
                                                return code.renderType ?: 0
                                            }

                                            override fun getType(): String {
                                                return code.type ?: ""
                                            }

                                            override fun isEnabled(): Boolean {
                                                return code.enabled == true
                                            }
                                        })
                                    }
                                }
                            }
                        }
                    }
                }
            }

            /**
             * Only GroMore yields bottom codes. Any other requestType returns an empty list, and a
             * GroMore code whose bottomCode is null contributes nothing.
             */
            override fun getCustomBottomCodeList(): List<CustomBottomCode> {
                return if (data.requestType == "GroMore") {
                    ArrayList<CustomBottomCode>().apply {
                        data.groMoreCodeList.also {
                            if (it != null) {
                                it.forEach { code ->
                                    code.bottomCode.also { bottomCode ->
                                        if (bottomCode != null) {
                                            // The getters re-read code.bottomCode instead of using
                                            // the checked bottomCode, so they use a safe call and
                                            // fall back to "" if the field is null when read.
                                            add(object : CustomBottomCode {
                                                override fun getAdnName(): String {
                                                    return code.bottomCode?.adnName ?: ""
                                                }

                                                override fun getAppId(): String {
                                                    return code.bottomCode?.appId ?: ""
                                                }

                                                override fun getAppKey(): String {
                                                    return code.bottomCode?.appKey ?: ""
                                                }

                                                override fun getCodeId(): String {
                                                    return code.bottomCode?.codeId ?: ""
                                                }

                                                // Links the bottom code back to the mediation code
                                                // that owns it. For example, a code with codeId "A"
                                                // and a bottomCode yields an entry whose
                                                // getMediationCodeId is "A".
                                                override fun getMediationCodeId(): String {
                                                    return code.codeId ?: ""
                                                }
                                            })
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    emptyList()
                }
            }

            override fun getRequestType(): String {
                // A null requestType reports "Taku", while the list getters compare requestType
                // directly and return empty lists for null.
                return data.requestType ?: "Taku"
            }

            /**
             * Builds a map keyed by show-control type. Null or blank types are skipped, and a
             * repeated type overwrites the earlier entry because HashMap.put replaces it. Missing
             * numbers take the defaults interval 60, dailyMax -1 and delay 0, so an entry with
             * type "splash" and only interval 30 becomes ShowCtrl(30, -1, 0).
             */
            override fun getShowCtrl(): MutableMap<String, ShowCtrl> {
                return HashMap<String, ShowCtrl>().apply {
                    data.showCtrlList.also {
                        if (it != null) {
                            for (ctl in it) {
                                if (!ctl.type.isNullOrBlank()) {
                                    put(
                                        ctl.type!!,
                                        ShowCtrl(
                                            ctl.interval ?: 60,
                                            ctl.dailyMax ?: -1,
                                            ctl.delay ?: 0
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
