package cn.wandersnail.ad.core

/**
 * 宿主APP对广告的控制：是否显示广告，以及广告平台可读取哪些设备信息
 */
interface AdController {
    /**
     * 当前是否可以显示广告
     */
    fun canAdShow(): Boolean

    fun isDebugMode(): Boolean

    fun isLogEnabled(): Boolean

    /**
     * 是否允许程序化广告
     */
    fun isProgrammaticAdsEnabled(): Boolean

    /**
     * 是否允许个性化广告
     */
    fun isPersonalAdsEnabled(): Boolean

    fun canReadPhoneState(): Boolean

    fun canReadMacAddress(): Boolean

    fun canUseStorage(): Boolean

    fun canReadLocation(): Boolean

    fun canReadAppList(): Boolean

    fun canUseAndroidId(): Boolean

    fun getImei(): String?

    fun getOaid(): String?

    fun getMacAddress(): String?

    /**
     * IP归属地，用于地域定向
     */
    fun geoAddress(): String

    /**
     * 广告请求是否使用https
     */
    fun useHttps(): Boolean = true

    /**
     * 是否在所有进程中初始化广告平台，否则只在主进程中
     */
    fun supportMultiProcess(): Boolean = false
}
