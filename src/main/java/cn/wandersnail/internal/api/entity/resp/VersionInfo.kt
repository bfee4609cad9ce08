/*
 * Details of a newer app version: its number and name, package checksum and size, publish time,
 * release notes, whether the update is forced, and where the package comes from.
 */
package cn.wandersnail.internal.api.entity.resp

import java.util.Date

/**
 * APP新版本信息
 */
class VersionInfo {
    /**
     * 版本号，也是查询下载信息时的更新id
     */
    var versionCode: Long? = null

    var versionName: String? = null

    /**
     * 安装包MD5
     */
    var md5: String? = null

    /**
     * 安装包大小（字节）
     */
    var fileSize: Long? = null

    /**
     * 发布时间
     */
    var publishTime: Date? = null

    /**
     * 新功能说明
     */
    var newFeature: String? = null

    /**
     * 是否强制更新
     */
    var force: Boolean? = null

    /**
     * 安装包来源，如"pgyer"（下载后需通知服务器）
     */
    var source: String? = null
}
