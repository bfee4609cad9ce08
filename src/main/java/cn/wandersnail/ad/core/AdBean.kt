package cn.wandersnail.ad.core

/**
 * 广告及创建它的平台
 */
class AdBean<T>(val provider: PlatformAdProvider?, val ad: T?)
