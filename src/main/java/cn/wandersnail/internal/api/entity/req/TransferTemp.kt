/*
 * Request payload that pairs a content string with an integer expires value.
 */
package cn.wandersnail.internal.api.entity.req

data class TransferTemp(var content: String, var expires: Int)
