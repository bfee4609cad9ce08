package cn.wandersnail.ad.core

/**
 * 广告平台
 * @param value 平台标识，与账号的platform对应
 * @param routePath 平台实现（PlatformAdProvider）的ARouter路径
 * @param pName 平台名称
 */
enum class AdPlatform(val value: String, val routePath: String, val pName: String) {
    BYTE_DANCE("bytedance", AdConstants.ROUTE_PATH_BYTE_DANCE, "字节跳动"),
    TENCENT("tencent", AdConstants.ROUTE_PATH_TENCENT, "腾讯"),
    BAIDU("baidu", AdConstants.ROUTE_PATH_BAIDU, "百度"),
    HUAWEI("huawei", AdConstants.ROUTE_PATH_HUAWEI, "华为"),
    ADVIEW("adview", AdConstants.ROUTE_PATH_ADVIEW, "AdView"),
    KUAI_SHOU("kuaishou", AdConstants.ROUTE_PATH_KUAI_SHOU, "快手")
}
