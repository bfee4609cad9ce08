/*
 * Wraps an AlertDialog around a TextView whose text can be selected. show() sets the full text and
 * stores an alternative without timestamps. The negative button swaps in that alternative and
 * reopens the dialog.
 */
package cn.wandersnail.universaldebugging.ui.dialog

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.universaldebugging.ResourceIds

/**
 * 可支持选择文字复制的弹窗
 */
class SelectableTextDialog(activity: Activity) {
    private val tv: TextView = TextView(activity)
    private val dialog: AlertDialog
    /**
     * Stays empty until show() stores the text the negative button switches to.
     */
    private var noTimestamp: String = ""

    init {
        tv.setTextIsSelectable(true)
        tv.setTextColor(ContextCompat.getColor(activity, ResourceIds.Color2.textColor))
        val padding = ScreenUtils.dp2px(8f)
        // Left padding is doubled: 8 dp gives 16 dp on the left, 8 dp at the top and right, and 0
        // at the bottom.
        tv.setPadding(padding * 2, padding, padding, 0)
        dialog = AlertDialog.Builder(activity)
            .setTitle(ResourceIds.Strings.long_press_to_select_text)
            .setView(tv)
            .setPositiveButton(ResourceIds.Strings.close, null)
            .setNegativeButton("去掉时间戳") { di, _ ->
                tv.text = noTimestamp
                // An AlertDialog closes itself after a button click, so the dialog is shown again
                // 100 ms later with the swapped text.
                tv.postDelayed( { (di as AlertDialog).show() }, 100)
            }
            .create()
    }
    
    fun show(text: String, noTimestamp: String) {
        this.tv.text = text
        this.noTimestamp = noTimestamp
        dialog.show()
    }
}
