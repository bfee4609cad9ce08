package cn.wandersnail.internal.api.entity.resp

class IpGeoInfo {
    var ip: String? = null
    var province: String? = null
    var city: String? = null
    var district: String? = null
    var src: String? = null
}
