/*
 * Adapts a QMUITipDialog with a loading icon and a fixed loading tip to the LoadingMask interface,
 * passing show() and dismiss() through to it directly.
 */
package cn.wandersnail.universaldebugging.ui.dialog

import android.app.Activity
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import org.nordaren.easyads.LoadingMask

class LoadingDialog(activity: Activity) : LoadingMask {
    /**
     * Built once per instance, so repeated show and dismiss calls reuse the same dialog.
     */
    private val dialog = QMUITipDialog.Builder(activity)
        .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
        .setTipWord("正在加载")
        .create(false)

    override fun dismiss() {
        dialog.dismiss()
    }

    override fun show() {
        dialog.show()
    }
}
