/*
 * Resolves theme colours and builds a switch background ColorStateList from one base colour.
 */
package cn.wandersnail.universaldebugging.util

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color

object ResUtil {
    /**
     * Resolves attrId against the context's theme and returns Color.BLACK if the attribute is
     * missing or is not a colour. The TypedArray must be recycled after reading, which is done
     * before returning.
     */
    fun getColorByAttrId(context: Context, attrId: Int): Int {
        var color = Color.BLACK
        val typedArray = context.obtainStyledAttributes(intArrayOf(attrId))
        color = typedArray.getColor(0, color)
        typedArray.recycle()
        return color
    }
    
    @Suppress("newApi")
    fun getSwitchButtonBackColor(color: Int): ColorStateList {
        // ColorStateList uses the first row that matches, so the order matters:
        // disabled-and-checked comes before plain disabled, and the pressed rows come before plain
        // checked and unchecked. A minus sign marks a state that must be absent. Each row pairs
        // with the colour at the same index in the array below.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled, android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_pressed, -android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_pressed, android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked))
        val thumbColors = intArrayOf(
            color and 0x99FFFFFF.toInt(),
            Color.LTGRAY,
            Color.LTGRAY,
            color and 0xCCFFFFFF.toInt(),
            color and 0xCCFFFFFF.toInt(),
            Color.LTGRAY)
        return ColorStateList(states, thumbColors)
    }
}
