/*
 * Lets the host app allow or deny data-sensitive abilities (MAC address, app list, location,
 * storage, Android ID, ad display) and supply device identifiers, WeChat details, currency rates,
 * ad data and GroMore local configuration itself. canInit has no body, so every implementer must
 * answer it. Every other member has a default returning null, so each answer has three states:
 * true or a value, false, or null when the app gave no answer and the reader decides.
 */
package org.nordaren.easyads

import android.content.pm.PackageInfo
import org.nordaren.easyads.bean.EasyAdsData
import org.nordaren.easyads.bean.GeoInfo

/**
 * 自定义广告配置项目，不实现时默认返回null
 */
interface CustomAdConfig {

    /**
     * 是否可以初始化EasyAds
     */
    fun canInit(): Boolean?

    /**
     * 是否可读取WIFI MAC地址
     */
    fun canReadMacAddress(): Boolean? {
        // Returning null rather than false keeps "no answer" apart from an explicit refusal.
        return null
    }
    /**
     * 是否可以安装应用
     */
    fun canInstallPackage(): Boolean? {
        // Null here is not a denial; the same three-state reading as the other permission checks
        // applies.
        return null
    }

    /**
     * 是否可以获取应用列表
     */
    fun canReadAppList(): Boolean? {
        // Consulted separately from getInstallPackageInfoList, which supplies the list itself.
        return null
    }

    /**
     * 是否可以获取设备位置信息
     */
    fun canReadLocation(): Boolean? {
        // Permission gate for location; the data comes from getLocation.
        return null
    }

    /**
     * 是否可读取和存储数据
     */
    fun canUseStorage(): Boolean? {
        // A null answer leaves the storage decision to the caller.
        return null
    }

    /**
     * 是否可以显示广告
     */
    fun canShowAd(): Boolean? {
        // Null leaves showing ads to the caller's own default.
        return null
    }

    /**
     * 是否可以使用AndroidID
     */
    fun canUseAndroidId(): Boolean? {
        // Gate only; getAndroidId supplies the value.
        return null
    }

    /**
     * 是否支持多进程配置
     */
    fun supportMultiProcess(): Boolean? = null

    /**
     * 是否支持摇一摇
     */
    fun shakable(): Boolean? = null
    /**
     * 是否支持程序化广告
     */
    fun isProgrammaticAdsEnabled(): Boolean? = null

    /**
     * 是否支持个性化广告
     */
    fun isPersonalAdsEnabled(): Boolean? = null


    /**
     * 获取广告数据
     */
    fun getAdData(): EasyAdsData? = null

    /**
     * 指定opensdk版本
     */
    fun opensdkVer(): String? = null

    /**
     * 获取GroMore的本地配置数据
     */
    fun getGroMoreLocalConfig(appId: String, sdkVersion: String): String? = null

    /**
     * 获取两个币种之间的汇率
     */
    fun getCurrencyExRate(from: String, to: String): Double? = null

    /**
     * 微信APPID
     */
    fun getWxAppId(): String? = null

    /**
     * 微信openId
     */
    fun getWxOpenId(): String? = null

    /**
     * 是否安装了微信
     */
    fun isWxInstalled(): Boolean? = null

    /**
     * 获取设备的MAC地址
     */
    fun getMacAddress(): String? = null

    /**
     * 获取设备的位置信息
     */
    fun getLocation(): GeoInfo? = null

    /**
     * 获取设备的本机App列表
     */
    fun getInstallPackageInfoList(): List<PackageInfo>? = null

    /**
     * 获取设备的Android ID
     */
    fun getAndroidId(): String? = null

    /**
     * 获取设备的IMEI
     */
    fun getImei(): String? = null

    /**
     * 获取设备的OAID
     */
    fun getOaid(): String? = null
}
