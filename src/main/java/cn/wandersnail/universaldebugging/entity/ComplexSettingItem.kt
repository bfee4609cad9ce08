/*
 * Describes one row of a settings list: its text, value, optional arrow, and switch state.
 * makeItTitle and setData return the same item, so they can be chained after construction, and
 * sorting orders rows by content.
 */
package cn.wandersnail.universaldebugging.entity

class ComplexSettingItem @JvmOverloads constructor(
    val content: String = "", 
    var value: String = "", 
    val showArrow: Boolean = false,
    val showSw: Boolean = false,
    val swOn: Boolean = false
) : Comparable<ComplexSettingItem> {
    var isTitle = false
        private set
    var data: Any? = null
        private set

    fun makeItTitle(): ComplexSettingItem {
        isTitle = true
        return this
    }

    fun setData(data: Any): ComplexSettingItem {
        this.data = data
        return this
    }
    
    override fun compareTo(other: ComplexSettingItem): Int {
        // This is a plain String comparison, so it is case-sensitive and upper-case letters sort
        // first.
        return content.compareTo(other.content)
    }
}
