/*
 * Holds app-wide settings parsed from a response: payment support, ad display, version checks,
 * policy URLs, partner apps and IP information. Every field is nullable, so a field missing from
 * the response stays null, and callers must treat null as unknown.
 */
package cn.wandersnail.internal.api.entity.resp

/**
 * Uses mutable properties with null defaults so a deserializer can fill them through the no-arg
 * constructor.
 */
class AppUniversal{
    /**
     * 是否可以支付
     */
    var canPay: Boolean? = null

    /**
     * 是否需要认证
     */
    var authRequired: Boolean? = null

    /**
     * 是否可显示广告
     */
    var canShowAd: Boolean? = null

    /**
     * 商店版本号
     */
    var versionOnMarket: Int? = null

    /**
     * 新功能说明
     */
    var newFeature: String? = null

    /**
     * 审核中的最新版本号
     */
    var auditVersion: Int? = null

    /**
     * 最新版本信息
     */
    var latestVerInfo: VersionInfo? = null

    /**
     * 支持的支付方式[SupportedPayMethod]
     */
    var supportedPayMethods: List<SupportedPayMethod>? = null
    /**
     * 用户服务协议的url
     */
    var agreementUrl: String? = null

    /**
     * 黑名单客户端
     */
    var blacklistClient: Boolean? = null
    /**
     * 隐私政策
     */
    var policyUrl: String? = null
    /**
     * 第三方SDK说明链接
     */
    var sdkListUrl: String? = null
    /**
     * 支持微信支付
     */
    var supportWXPay: Boolean? = null
    /**
     * 支持支付宝支付
     */
    var supportAliPay: Boolean? = null
    /**
     * 支持虎皮椒支付宝支付
     */
    var supportXunhuPayAliPay: Boolean? = null
    /**
     * 首次使用的免广告时长
     */
    var firstUseNoAdDuration: Int? = null
    /**
     * 分享链接
     */
    var shareUrl: String? = null

    /**
     * 推荐app信息
     */
    var recommendApps: List<RecommendApp>? = null

    /**
     * 支持的广告平台
     */
    var availableAdPlatforms: String? = null

    /**
     * 邀请码推广可用
     */
    var inviteCodePromotion: Boolean? = null

    /**
     * 支持CDKEY支付
     */
    var supportCDKeyPay: Boolean? = null

    /**
     * 支持YunGouOS微信支付
     */
    var supportYunGouOSWXPay: Boolean? = null

    /**
     * 支持YunGouOS支付宝支付
     */
    var supportYunGouOSAliPay: Boolean? = null

    /**
     * 渠道
     */
    var channel: String? = null

    /**
     * 开放平台应用
     */
    var openPlatformApps: List<OpenPlatformInfo>? = null

    /**
     * MobTech应用
     */
    var mobTechApp: MobTechApp? = null

    /**
     * 官方邮箱地址
     */
    var serviceEmail: String? = null

    /**
     * 备案信息
     */
    var icpApp: String? = null

    /**
     * 公网ip信息
     */
    var ipGeoInfo: IpGeoInfo? = null

    /**
     * 第一次使用的免费试用时长
     */
    var firstUseFreeDuration: Int? = null

    /**
     * 百度云应用列表
     */
    var baiduCloudApps: List<BaiduCloudApp>? = null

    /**
     * vip服务协议URL
     */
    var vipAgreementUrl: String? = null
    /**
     * 最小需要的版本号
     */
    var minVersion: Int? = null

    /**
     * 是否需要查询商店
     */
    var versionOnMarketQueryRequired: Boolean? = null

    /**
     * vip免费时长开始时间计算点
     */
    var freeDurationStartPointType: String? = null

    /**
     * 是否为审核人员
     */
    var auditor: Boolean? = null

    /**
     * 个人信息收集清单URL
     */
    var personalInfoCollectionListUrl: String? = null

    /**
     * 政策弹窗内容
     */
    var policyDialogContent: String? = null

    /**
     * The function can share its name with the canPay property because the property is read
     * through its getter.
     */
    fun canPay(): Boolean {
        // Returns true only when the canPay flag is exactly true and at least one of the six
        // pay-method flags is true. A null flag counts as false. For example, canPay=true with
        // only supportAliPay=true gives true, while canPay=null gives false no matter which
        // methods are supported.
        return canPay == true && (supportCDKeyPay == true || supportWXPay == true || supportAliPay == true
                || supportYunGouOSWXPay == true || supportYunGouOSAliPay == true || supportXunhuPayAliPay == true)
    }
}
