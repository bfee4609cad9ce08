package cn.wandersnail.ad.core

/**
 * 广告数据：各平台账号和展示控制
 */
class AdData {
    var accounts: List<AdAccount>? = null
    var config: AdConfig? = null
}
