/*
 * Open base response with a numeric code and message, defaulting to 0.
 */
package cn.wandersnail.universaldebugging.entity

open class Resp {
    var code = 0
    var msg = ""
}
