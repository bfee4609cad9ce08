/*
 * Records a location fix as latitude, longitude and a timestamp in seconds, with equality and hash
 * over all three fields.
 */
package org.nordaren.easyads.bean

data class GeoInfo(
    val latitude: Double,
    val longitude: Double,
    val secondsTimestamp: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeoInfo) return false
        // compareTo is used here instead of ==, so NaN matches NaN and -0.0 differs from 0.0. This
        // agrees with Double.hashCode below.
        if (latitude.compareTo(other.latitude) != 0) return false
        if (longitude.compareTo(other.longitude) != 0) return false
        return secondsTimestamp == other.secondsTimestamp
    }

    override fun hashCode(): Int {
        var result = latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + secondsTimestamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "GeoInfo(latitude=$latitude, longitude=$longitude, secondsTimestamp=$secondsTimestamp)"
    }
}
