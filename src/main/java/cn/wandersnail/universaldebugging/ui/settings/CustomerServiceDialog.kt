/*
 * Customer service dialog at 80% of screen width with two actions: copy the contact email to the
 * clipboard, or open the feedback screen.
 */
package cn.wandersnail.universaldebugging.ui.settings

import android.app.Activity
import android.content.Intent
import cn.wandersnail.commons.util.ClipboardUtils
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.universaldebugging.databinding.CustomerServiceDialogBinding
import cn.wandersnail.universaldebugging.ui.feedback.FeedbackActivity
import cn.wandersnail.universaldebugging.util.Utils
import cn.wandersnail.widget.dialog.BaseDialog

class CustomerServiceDialog(
    activity: Activity,
    binding: CustomerServiceDialogBinding = CustomerServiceDialogBinding.inflate(activity.layoutInflater)
) : BaseDialog<CustomerServiceDialog>(activity, binding.root) {

    init {
        setSize((ScreenUtils.getScreenWidth() * 0.8).toInt(), -2)
        // Copying keeps the dialog open, unlike the feedback action below.
        binding.tvCopy.setOnClickListener {
            ClipboardUtils.copy(activity, "邮箱", "service@mail.example")
            ToastUtils.show("联系邮箱已复制到剪贴板")
        }
        // The feedback screen is started from the activity passed in, before the dialog is
        // dismissed.
        binding.tvFeedback.setOnClickListener {
            Utils.startActivity(activity, Intent(activity, FeedbackActivity::class.java))
            dismiss()
        }
    }
}
