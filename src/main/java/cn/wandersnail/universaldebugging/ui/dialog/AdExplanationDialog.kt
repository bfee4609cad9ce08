/*
 * Shows a bottom-anchored, full-width dialog with a white rounded background that the user cannot
 * cancel, filled with texts from NativeLib. Tapping the close image dismisses it and stores a true
 * flag under "ad_explanation_prompt_shown" in MMKV. After a 100 ms delay, the scroll area's height
 * is capped at three quarters of the screen height.
 */
package cn.wandersnail.universaldebugging.ui.dialog

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.WindowManager
import cn.wandersnail.commons.helper.ShapeDrawableBuilder
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.databinding.AdExplanationDialogBinding
import cn.wandersnail.universaldebugging.helper.AppConfigHelper
import cn.wandersnail.universaldebugging.nativ.NativeLib
import cn.wandersnail.widget.dialog.BaseDialog

class AdExplanationDialog(
    activity: Activity,
    val binding: AdExplanationDialogBinding = AdExplanationDialogBinding.inflate(activity.layoutInflater)
) : BaseDialog<AdExplanationDialog>(activity, binding.root) {

    init {
        setSize(ScreenUtils.getScreenWidth(), WindowManager.LayoutParams.WRAP_CONTENT)
        // Because the dialog is not cancelable, the close image is the way out that this code
        // provides.
        setCancelable(false)
        setGravity(Gravity.BOTTOM)
        setAnimation(R.style.DialogAnimFromBottom)
        view.background = ShapeDrawableBuilder().apply { 
            setSolidColor(Color.WHITE)
            setCornerRadii(ScreenUtils.dp2px(10f), ScreenUtils.dp2px(10f))
        }.build()
        
        binding.closeImage.setOnClickListener {
            dismiss()
            // The flag is written only on this click path, after dismiss().
            MyApp.getMMKV().encode("ad_explanation_prompt_shown", true)
        }

        // Which message text is returned depends on AppConfigHelper.canPay().
        binding.messageText.text = NativeLib.INSTANCE.getAdExplanationText(AppConfigHelper.canPay())
        binding.subMessageText.text = NativeLib.INSTANCE.getCloseFastAppCourseText()
        // 高度不超过屏幕高度的3/4
        binding.contentLayout.postDelayed({
            // Delayed so the content layout has been measured first; for example, with a 2000 px
            // screen and 1800 px of content, the height becomes min(1800, 1500) = 1500.
            val h = minOf(binding.contentLayout.height, (ScreenUtils.getScreenHeight() * 0.75).toInt())
            binding.scrollView.layoutParams.height = h
        }, 100)
    }
}
