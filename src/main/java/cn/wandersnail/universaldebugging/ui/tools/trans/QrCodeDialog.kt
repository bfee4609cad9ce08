/*
 * Shows a given QR bitmap in a dialog that cannot be cancelled and closes only through its close
 * view.
 */
package cn.wandersnail.universaldebugging.ui.tools.trans

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.widget.dialog.BaseDialog

class QrCodeDialog(activity: Activity, bitmap: Bitmap): BaseDialog<QrCodeDialog>(activity, R.layout.qr_code_dialog)  {
    init {
        // Width is 70% of the screen; -2 is the wrap-content height value.
        setSize((ScreenUtils.getScreenWidth() * 0.7).toInt(), -2)
        setCancelable(false)
        view.findViewById<View>(R.id.tvClose).setOnClickListener { dismiss() }
        val codeView = view.findViewById<View>(R.id.ivCode)
        (codeView as ImageView).setImageBitmap(bitmap)
    }
}
