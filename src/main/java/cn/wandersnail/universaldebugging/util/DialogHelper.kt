/*
 * Shows the app's small input dialogs and reports the user's choice through a callback or
 * listener. Each method builds its dialog, wires button handlers that check the input before
 * calling back, and shows it at once. Invalid input leaves the dialog open and shows a toast.
 */
package cn.wandersnail.universaldebugging.util

import android.app.Activity
import android.text.InputType
import android.util.TypedValue
import android.view.ViewGroup
import callbacks.IndexRangeListener
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.databinding.UuidEdittextBinding
import cn.wandersnail.universaldebugging.interfaces.OnDialogButtonClickListener
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import com.github.gzuliyujiang.wheelpicker.DatePicker
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import java.util.UUID

object DialogHelper {
    /**
     * Selectable dates run from the fixed start date in setRange up to today. The checked default
     * is evaluated on each call, so it preselects the current day.
     */
    fun showDateSelectDialog(activity: Activity, listener: OnDatePickedListener, checked: DateEntity = DateEntity.today()) {
        DatePicker(activity).apply {
            wheelLayout.apply {
                setDateMode(0)
                setRange(DateEntity.target(2022, 1, 1), DateEntity.today(), checked)
            }
            setOnDatePickedListener(listener)
        }.show()
    }
    
    fun showInputUuidDialog(
        activity: Activity,
        title: String,
        positiveText: String,
        defaultUuid: String,
        listener: OnDialogButtonClickListener<String>
    ) {
        val binding = UuidEdittextBinding.inflate(activity.layoutInflater)
        binding.editText.setText(defaultUuid)
        binding.editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
        // 10f and 20f go through ScreenUtils.dp2px before being used as padding.
        val padding0 = ScreenUtils.dp2px(10f)
        val padding1 = ScreenUtils.dp2px(20f)
        DefaultAlertDialog(activity).apply {
            setTitle(title)
                .setContent(binding.editText)
                .w73u9(padding0, padding1, padding0, padding1)
                .setSize((ScreenUtils.getScreenWidth() * 0.90).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setPositiveButton(positiveText) {
                    // UUID.fromString throws on malformed text, which sends control to the toast
                    // instead of the listener. Because auto-dismiss is off and this handler never
                    // dismisses, closing the dialog on success is left to the listener.
                    try {
                        UUID.fromString(binding.editText.text.toString())
                        listener.onClick(this, binding.editText.text.toString())
                    } catch (e: Exception) {
                        ToastUtils.show(R.string.input_error_uuid_warn)
                    }
                }
                .setAutoDismiss(false)
                .setNegativeButton(R.string.cancel) {
                    dismiss()
                }
        }.show()
    }
    
    /**
     * The number input type limits entry to digits. The editText read in the OK action is the
     * builder's own field, read at the moment OK is pressed.
     */
    fun showNumberInputDialog(activity: Activity, title: String, defaultText: String, callback: (String) -> Unit) {
        QMUIDialog.EditTextDialogBuilder(activity).apply {
            setTitle(title)
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setDefaultText(defaultText)
                .addAction(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .addAction(R.string.ok) { dialog, _ ->
                    val text = editText.text
                    // Empty input keeps the dialog open with a toast. Otherwise the dialog closes
                    // before the callback receives the raw text, which is never parsed here.
                    if (text != null && text.isNotEmpty()) {
                        dialog.dismiss()
                        callback.invoke(text.toString())
                    } else {
                        ToastUtils.show("不能为空")
                    }
                }
        }.show()
    }

    /**
     * i is the initially checked index. Tapping an item only moves the builder's checked index,
     * and OK reads that checkedIndex rather than the action lambda's index. A negative value skips
     * the callback.
     */
    fun showSingleChoice(activity: Activity, title: String, items: Array<out CharSequence>, i: Int, callback: (Int) -> Unit) {
        QMUIDialog.CheckableDialogBuilder(activity).apply {
            setTitle(title)
                .setCheckedIndex(i)
                .addItems(items) { _, index ->
                    setCheckedIndex(index)
                }
                .addAction(R.string.ok) { dialog, index ->
                    dialog.dismiss()
                    if (checkedIndex >= 0) callback.invoke(checkedIndex)
                }
        }.show()
    }
}
