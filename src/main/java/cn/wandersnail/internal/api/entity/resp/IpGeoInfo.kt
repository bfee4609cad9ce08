/*
 * Place of an IP address down to district, plus where the record came from.
 */
package cn.wandersnail.internal.api.entity.resp

/**
 * IP归属地
 */
class IpGeoInfo {
    var ip: String? = null

    var province: String? = null

    var city: String? = null

    var district: String? = null

    /**
     * 数据来源，"server_db"表示来自服务器的记录
     */
    var src: String? = null
}
