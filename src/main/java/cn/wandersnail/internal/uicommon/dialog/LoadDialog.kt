/*
 * Loading dialog, 100 dp square, with no background dim and no way for the user to cancel it. Its
 * message line starts hidden, each setText overload fills it and shows it, and hideText collapses
 * it again.
 */
package cn.wandersnail.internal.uicommon.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.internal.uicommon.R
import cn.wandersnail.widget.dialog.BaseDialog

class LoadDialog(activity: Activity) : BaseDialog<LoadDialog>(activity, R.layout.load_dialog) {
    private val tvMsg = view.findViewById<TextView>(R.id.tvMsg)

    init {
        val size = ScreenUtils.dp2px(100f)
        setSize(size, size)
        setDimAmount(0f)
        setCancelable(false)
        // The dialog starts as a bare spinner until a setText call adds the message line.
        hideText()
    }
    
    fun hideText() {
        tvMsg.visibility = View.GONE
    }

    fun setText(resId: Int) {
        tvMsg.setText(resId)
        tvMsg.visibility = View.VISIBLE
    }
    
    fun setText(text: CharSequence) {
        tvMsg.text = text
        tvMsg.visibility = View.VISIBLE
    }
}
