/*
 * Builds a row view from XML attributes: it inflates the FunctionItemBinding layout into itself,
 * then copies an icon, a title and normal and pressed fill colors from the styled attributes onto
 * the inflated children.
 */
package cn.wandersnail.universaldebugging.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.databinding.FunctionItemBinding

/**
 * 功能项View
 */
class FunctionItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): LinearLayout(context, attrs) {
    init {
        // With null attrs nothing is inflated, so a view created in code stays an empty
        // LinearLayout.
        if (attrs != null) {
            val binding = FunctionItemBinding.inflate(LayoutInflater.from(context), this, true)
            val array = context.obtainStyledAttributes(attrs, R.styleable.FunctionItemView)
            val icon = array.getDrawable(R.styleable.FunctionItemView_icon)
            binding.icon.setImageDrawable(icon)
            binding.titleText.text = array.getText(R.styleable.FunctionItemView_title)
            binding.bgText.normalFillColor = array.getColor(R.styleable.FunctionItemView_normalBgColor, Color.WHITE)
            // Both colors fall back to white, so with neither set, pressing shows no visible
            // change.
            binding.bgText.pressedFillColor = array.getColor(R.styleable.FunctionItemView_pressBgColor, Color.WHITE)
            array.recycle()
        }
    }
}
