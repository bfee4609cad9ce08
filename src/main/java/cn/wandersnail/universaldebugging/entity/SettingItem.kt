/*
 * Immutable row data: icon resource id, title, optional value, arrow flag.
 */
package cn.wandersnail.universaldebugging.entity

class SettingItem(val imgResId: Int, val title: String, val value: String = "", val showArrow: Boolean = true)
