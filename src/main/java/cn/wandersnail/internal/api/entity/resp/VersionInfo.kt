package cn.wandersnail.internal.api.entity.resp

class VersionInfo {
    var versionCode: Long? = null
    var versionName: String? = null
    var md5: String? = null
    var source: String? = null
    var force: Boolean? = null
    var fileSize: Long? = null
    var publishTime: java.util.Date? = null
    var newFeature: String? = null
}
