package cn.wandersnail.universaldebugging.entity

/**
 * Device identifiers looked up once and kept for the process. null means not looked up yet, ""
 * means the lookup failed.
 */
class PhoneInfo {
    var oaid: String? = null
    var imei: String? = null
    var mac: String? = null
}
