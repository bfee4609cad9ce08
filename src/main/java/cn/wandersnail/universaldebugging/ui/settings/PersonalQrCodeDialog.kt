/*
 * Shows a given QR-code bitmap in a dialog whose content is the root of its own inflated binding.
 */
package cn.wandersnail.universaldebugging.ui.settings

import android.app.Activity
import android.graphics.Bitmap

import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.universaldebugging.databinding.PersonalQrCodeDialogBinding
import cn.wandersnail.widget.dialog.BaseDialog

class PersonalQrCodeDialog(
    activity: Activity,
    bitmap: Bitmap,
    val binding: PersonalQrCodeDialogBinding = PersonalQrCodeDialogBinding.inflate(activity.layoutInflater)
) : BaseDialog<PersonalQrCodeDialog>(activity, binding.root) {
    init {
        // Width is 80% of screen width, truncated to Int (for example, 1080 px gives 864), and -2
        // is passed unchanged as the height.
        setSize((ScreenUtils.getScreenWidth() * 0.8).toInt(), -2)
        binding.ivQrCode.setImageBitmap(bitmap)
    }
}
