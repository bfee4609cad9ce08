/*
 * Ad settings from the server, all nullable and null when a key is missing. Lists prefixed groMore
 * and taku belong to the two requestType values. showCtrlList carries display limits per ad type.
 */
package cn.wandersnail.internal.api.entity.resp

/**
 * 服务器下发的广告数据（/api/v2/ad/config），按请求方式（GroMore或Taku）给出聚合平台、广告位和展示控制
 */
class AdData {
    /**
     * 请求方式："GroMore"或"Taku"
     */
    var requestType: String? = null
    var groMoreAppList: List<AdnApp>? = null
    var groMoreCodeList: List<GroMoreCode>? = null
    var takuAdnList: List<TakuAdn>? = null
    var takuAdCodeList: List<TakuCode>? = null
    /**
     * 各广告类型的展示控制
     */
    var showCtrlList: List<ShowCtrl>? = null

    /**
     * GroMore聚合的广告平台
     */
    open class AdnApp {
        /**
         * Open so that TakuAdn inherits these five fields and only adds delayEnable.
         */
        var adnId: String? = null
        var adnName: String? = null
        var adnAppId: String? = null
        var adnAppKey: String? = null
        var enabled: Boolean? = null
    }

    /**
     * Taku聚合的广告平台
     */
    class TakuAdn : AdnApp() {
        /**
         * 首次展示广告多少秒后才启用
         */
        var delayEnable: Int? = null
    }

    /**
     * One GroMore ad slot; bottomCode optionally names a fallback slot.
     */
    class GroMoreCode {
        var codeId: String? = null
        var type: String? = null
        var aspectRatio: String? = null
        var renderType: Int? = null
        var enabled: Boolean? = null
        /**
         * 兜底广告位
         */
        var bottomCode: BottomCode? = null
    }

    /**
     * Fallback slot: the network name, its app credentials and the slot id.
     */
    class BottomCode {
        var adnName: String? = null
        var appId: String? = null
        var appKey: String? = null
        var codeId: String? = null
    }

    /**
     * One Taku slot; like GroMoreCode, but with placementId in place of codeId and no fallback.
     */
    class TakuCode {
        var placementId: String? = null
        var type: String? = null
        var aspectRatio: String? = null
        var renderType: Int? = null
        var enabled: Boolean? = null
    }

    /**
     * Display limits for one ad type; each limit is nullable, so an absent value stays null rather
     * than zero.
     */
    class ShowCtrl {
        var type: String? = null
        /**
         * 最小展示间隔（秒）
         */
        var interval: Int? = null
        /**
         * 每日最多展示次数，-1为不限
         */
        var dailyMax: Int? = null
        /**
         * 延迟展示（秒）
         */
        var delay: Int? = null
    }
}
