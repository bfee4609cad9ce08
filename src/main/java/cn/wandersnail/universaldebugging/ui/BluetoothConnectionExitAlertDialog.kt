/*
 * Shows a two-button alert dialog that is 80 percent of the screen wide and as tall as its
 * content. Each button closes the dialog before it calls an optional listener, so callers only add
 * their own action.
 */
package cn.wandersnail.universaldebugging.ui

import android.app.Activity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.StringRes
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.widget.dialog.BaseDialog

class BluetoothConnectionExitAlertDialog(activity: Activity): BaseDialog<BluetoothConnectionExitAlertDialog>(activity, R.layout.bluethooth_exit_alert_dialog) {
    private val tvNegative = view.findViewById<TextView>(R.id.tvNegative)
    private val tvPositive = view.findViewById<TextView>(R.id.tvPositive)

    init {
        // The width is the screen width times 0.8, truncated, so a 1080 px screen gives 864 px.
        setSize(((ScreenUtils.getScreenWidth() * 0.8).toInt()), WindowManager.LayoutParams.WRAP_CONTENT)
        // Gives the negative button a handler that only dismisses, so it closes the dialog even if
        // no listener is ever set.
        setNegativeClickListener(null)
    }

    /**
     * Each call replaces the earlier handler, and dismiss runs before the listener. The positive
     * button has no handler until its own setter is called.
     */
    fun setNegativeClickListener(listener: View.OnClickListener?) {
        tvNegative.setOnClickListener {
            dismiss()
            listener?.onClick(it)
        }
    }

    fun setNegativeText(@StringRes strId: Int) {
        tvNegative.setText(strId)
    }

    fun setPositiveClickListener(listener: View.OnClickListener?) {
        tvPositive.setOnClickListener {
            dismiss()
            listener?.onClick(it)
        }
    }

    fun setPositiveText(@StringRes strId: Int) {
        tvPositive.setText(strId)
    }
}
