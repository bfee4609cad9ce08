/*
 * Confirm dialog that shows the recipient's nickname and head image before a benefit package is
 * given away. show fills the views, wires both buttons and then opens the dialog.
 */
package cn.wandersnail.universaldebugging.ui.settings

import androidx.fragment.app.FragmentActivity
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.universaldebugging.databinding.ConfirmTransferTargetUserDialogBinding
import cn.wandersnail.widget.dialog.BaseDialog
import com.bumptech.glide.Glide

class ConfirmTransferTargetUserDialog(
    private val activity: FragmentActivity,
    val binding: ConfirmTransferTargetUserDialogBinding = ConfirmTransferTargetUserDialogBinding.inflate(activity.layoutInflater)
) : BaseDialog<ConfirmTransferTargetUserDialog>(activity, binding.root) {

    init {
        // Width is 70% of the screen, e.g. 756px on a 1080px screen, and -2 is the WRAP_CONTENT
        // height.
        setSize((ScreenUtils.getScreenWidth() * 0.7).toInt(), -2)
    }

    fun show(nickname: String?, headUrl: String?, callback: () -> Unit) {
        binding.nicknameText.text = nickname
        headUrl?.let {
            if (it.isNotBlank()) {
                Glide.with(activity).load(headUrl).into(binding.headImage)
            }
        }
        // Each show call replaces this listener, so only the latest callback runs, and the dialog
        // closes before it does.
        binding.okButton.setOnClickListener {
            dismiss()
            callback()
        }
        binding.closeIcon.setOnClickListener {
            dismiss()
        }
        show()
    }
}
