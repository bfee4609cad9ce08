/*
 * Carries a single integer result code as an immutable value.
 */
package cn.wandersnail.internal.entity

data class WXPayResult(val code: Int)
