/*
 * App key the server gives for one open platform.
 */
package cn.wandersnail.internal.api.entity.resp

/**
 * 开放平台应用
 */
class OpenPlatformInfo {
    /**
     * 平台，如"WeiXin"
     */
    var platform: String? = null

    var appKey: String? = null
}
