/*
 * One payment option row; checked is mutable for the adapter's single-choice toggling.
 */
package cn.wandersnail.internal.uicommon.vip

data class PayMethodItem(
    val method: String,
    val discount: Boolean,
    val title: String,
    val iconRes: Int,
    var checked: Boolean = false
)
