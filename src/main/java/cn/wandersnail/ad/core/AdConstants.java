/*
 * Shared string constants: a route path for each ad platform's provider, key strings for ad show
 * counts, histories and the latest platform, and an identifier for each ad type.
 */
package cn.wandersnail.ad.core;

public interface AdConstants {
    // 字节跳动
    String ROUTE_PATH_BYTE_DANCE = "/ad_bytedance/provider";
    // 腾讯
    String ROUTE_PATH_TENCENT = "/ad_tencent/provider";
    // 百度
    String ROUTE_PATH_BAIDU = "/ad_baidu/provider";
    // 华为
    String ROUTE_PATH_HUAWEI = "/ad_huawei/provider";
    // AdView
    String ROUTE_PATH_ADVIEW = "/ad_adview/provider";
    // 快手
    String ROUTE_PATH_KUAI_SHOU = "/ad_kuaishou/provider";

    String MMKV_KEY_AD_SHOW_DAILY_TIMES = "_router_ad_show_daily_times";
    String MMKV_KEY_AD_SHOW_HISTORY = "_router_ad_show_histories";
    String MMKV_KEY_AD_SHOW_SUCCESS_HISTORY = "_router_ad_show_success_history";
    /**
     * The three type keys mirror the three keys above and differ from them only by the added
     * "_type" segment.
     */
    String MMKV_KEY_AD_TYPE_SHOW_DAILY_TIMES = "_router_ad_type_show_daily_times";
    String MMKV_KEY_AD_TYPE_SHOW_HISTORY = "_router_ad_type_show_history";
    String MMKV_KEY_AD_TYPE_SHOW_SUCCESS_HISTORY = "_router_ad_type_show_success_history";
    String MMKV_KEY_AD_LATEST_SHOW_PLATFORM = "_router_ad_latest_show_platform";

    String TYPE_SPLASH = "splash";
    String TYPE_REWARD_VIDEO = "reward_video";
    /**
     * The native type's value is "feed", not "native", so any type comparison must use that text.
     */
    String TYPE_NATIVE = "feed";
    String TYPE_INSTL = "instl";
    String TYPE_BANNER = "banner";
}
