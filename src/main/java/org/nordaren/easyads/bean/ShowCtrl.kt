/*
 * Holds display limits: an interval, a daily maximum and a delay that defaults to 0 when it is
 * omitted. Equality, hash and text cover all three fields.
 */
package org.nordaren.easyads.bean

data class ShowCtrl(
    val interval: Int,
    val dailyMax: Int,
    val delay: Int = 0,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowCtrl) return false

        if (interval != other.interval) return false
        if (dailyMax != other.dailyMax) return false
        return delay == other.delay
    }

    override fun hashCode(): Int {
        var result = interval.hashCode()
        result = 31 * result + dailyMax.hashCode()
        result = 31 * result + delay.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShowCtrl(interval=$interval, dailyMax=$dailyMax, delay=$delay)"
    }
}
