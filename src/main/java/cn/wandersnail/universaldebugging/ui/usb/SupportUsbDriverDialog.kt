/*
 * Dialog built from the support_usb_driver_dialog layout and sized to 85% of screen width (918 px
 * on a 1080 px screen); its height is -2, which is Android's WRAP_CONTENT value.
 */
package cn.wandersnail.universaldebugging.ui.usb

import android.app.Activity
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.widget.dialog.BaseDialog

class SupportUsbDriverDialog(
    activity: Activity
) : BaseDialog<SupportUsbDriverDialog>(activity, R.layout.support_usb_driver_dialog) {
    init {
        setSize((ScreenUtils.getScreenWidth() * 0.85).toInt(), -2)
    }
}
