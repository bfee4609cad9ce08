/*
 * A full-screen dialog showing a permission usage explanation on a white rounded card built from
 * its view binding. The constructor sizes the window and styles the card. setExplanation writes
 * the text and returns the dialog so calls can be chained, and explanationText reads that text
 * back.
 */
package cn.wandersnail.internal.uicommon.privacy

import android.app.Activity
import android.graphics.Color
import android.view.ViewGroup
import cn.wandersnail.commons.helper.ShapeDrawableBuilder
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.internal.uicommon.databinding.PermissionUsageExplanationDialogBinding
import cn.wandersnail.widget.dialog.BaseDialog

class PermissionUsageExplanationDialog(
    activity: Activity,
    private val binding: PermissionUsageExplanationDialogBinding = PermissionUsageExplanationDialogBinding.inflate(activity.layoutInflater)
) : BaseDialog<PermissionUsageExplanationDialog>(
    activity,
    binding.root
) {
    /**
     * Falls back to an empty sequence when the text view holds no text.
     */
    internal val explanationText: CharSequence
        get() = binding.tvExplanation.text ?: ""

    init {
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val builder = ShapeDrawableBuilder()
        builder.setSolidColor(Color.WHITE)
        builder.setStrokeColor(Color.WHITE)
        // The radius is given in dp and converted to pixels, so it looks the same across screen
        // densities.
        builder.setCornerRadius(ScreenUtils.dp2px(10f))
        binding.layoutContent.background = builder.build()
    }

    /**
     * 设置说明文本
     * @param text String
     * @return PermissionUsageExplanationDialog
     */
    fun setExplanation(text: String): PermissionUsageExplanationDialog {
        binding.tvExplanation.setText(text)
        return this
    }
}
