/*
 * Helpers that read a color from the current theme and build the tinted state list for a
 * SwitchButton background.
 */
package cn.wandersnail.internal.uicommon.utils

import android.content.Context
import android.content.res.ColorStateList

object ColorUtil {
    fun getColorByAttrId(context: Context, attrId: Int): Int {
        val typedArray = context.obtainStyledAttributes(intArrayOf(attrId))
        // Falls back to opaque black when the theme does not define the attribute.
        val color = typedArray.getColor(0, 0xFF000000.toInt())
        typedArray.recycle()
        return color
    }

    /**
     * 获取SwitchButton的背景色
     */
    fun getSwitchButtonBackColor(backColor: Int): ColorStateList {
        // ColorStateList uses the first entry that matches, so disabled+checked must come before
        // plain disabled, and the last two entries act as defaults.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled, android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_pressed, -android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_pressed, android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )
        // Each mask keeps RGB and clears some alpha bits. For example, 0xFF2196F3 and 0x99FFFFFF
        // gives 0x992196F3, which is translucent.
        val colors = intArrayOf(
            backColor and 0x99FFFFFF.toInt(),
            0xFFCCCCCC.toInt(),
            0xFFCCCCCC.toInt(),
            backColor and 0xCCFFFFFF.toInt(),
            backColor and 0xCCFFFFFF.toInt(),
            0xFFCCCCCC.toInt()
        )
        return ColorStateList(states, colors)
    }
}
