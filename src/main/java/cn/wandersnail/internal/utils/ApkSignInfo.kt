/*
 * Plain holder for an APK signature's md5, hash code and sha1, printed by toString.
 */
package cn.wandersnail.internal.utils

class ApkSignInfo {
    var md5 = ""
    var hashCode = 0
    var sha1 = ""

    override fun toString(): String {
        return "md5 = '$md5', hashCode = $hashCode, sha1 = '$sha1'"
    }
}
