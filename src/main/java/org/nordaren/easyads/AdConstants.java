/*
 * Shared string constants naming ad networks and device vendors, ad formats with their
 * orientation, and keys for stored show times and counts.
 */
package org.nordaren.easyads;

/**
 * Interface fields are implicitly public static final, so each value is a compile-time constant
 * copied into the code that uses it.
 */
public interface AdConstants {
    String NONE = "none";

    String GRO_MORE = "GroMore";
    String BAIDU = "baidu";
    String GDT = "gdt";
    String PANGLE = "pangle";
    String BEIZI = "beizi";
    String SIGMOB = "sigmob";
    String ADMOB = "admob";
    String TAKU = "taku";
    /**
     * Differs from TAKU only in letter case, so an equals comparison must use the matching one.
     */
    String TAKU_NAME = "Taku";
    String KS = "ks";
    String MINTEGRAL = "mintegral";
    String MIMO = "mimo";

    String OPPO = "oppo";
    String VIVO = "vivo";
    String HUAWEI = "huawei";
    String FEED = "feed";
    String BANNER = "banner";
    String INTERSTITIAL_LANDSCAPE = "interstitial_landscape";
    String INTERSTITIAL_VERTICAL = "interstitial_vertical";
    String SPLASH = "splash";
    String FULL_VIDEO_LANDSCAPE = "full_video_landscape";
    String FULL_VIDEO_VERTICAL = "full_video_vertical";
    String REWARD_LANDSCAPE = "reward_landscape";
    String REWARD_VERTICAL = "reward_vertical";


    /**
     * sdk首次初始化时间 key
     */
    String SDK_FIRST_INIT_TIME_KEY = "sdk_first_init_time";
    /**
     * 广告第一次显示时间 key
     */
    String AD_FIRST_SHOW_TIME_KEY = "ad_first_show_time";
    /**
     * 广告上次显示时间 key
     */
    String AD_LAST_SHOW_TIME_KEY = "ad_last_show_time";
    /**
     * 广告显示历史记录 key
     */
    String AD_SHOW_HISTORY_KEY = "ad_show_history";

    /**
     * 广告每日显示次数记录 key
     */
    String AD_SHOW_DAILY_TIMES_KEY = "ad_show_daily_times";
}
