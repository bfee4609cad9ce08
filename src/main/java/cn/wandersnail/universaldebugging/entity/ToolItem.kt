/*
 * Holds an image resource id, a title and a VIP-only flag that is off by default.
 */
package cn.wandersnail.universaldebugging.entity

class ToolItem(val imgResId: Int, val title: String, val vipOnly: Boolean = false)
