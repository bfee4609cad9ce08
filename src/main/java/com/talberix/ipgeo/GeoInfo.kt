/*
 * Holds the province, city, district and carrier for one IP; these fields start empty and stay
 * mutable after construction.
 */
package com.talberix.ipgeo

open class GeoInfo(val ip: String) {
    /**
     * 省
     */
    var province = ""

    /**
     * 市
     */
    var city = ""

    /**
     * 区
     */
    var district = ""

    /**
     * 运营商
     */
    var isp = ""

    override fun toString(): String {
        return "GeoInfo(ip='$ip', province='$province', city='$city', district='$district', isp='$isp')"
    }
}
