/*
 * Download address of the new version and the package's MD5.
 */
package cn.wandersnail.internal.api.entity.resp

/**
 * APP新版本下载信息
 */
class AppDownloadInfo {
    var downloadUrl: String? = null

    var md5: String? = null
}
