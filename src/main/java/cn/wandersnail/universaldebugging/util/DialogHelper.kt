package cn.wandersnail.universaldebugging.util

import android.app.Activity
import android.text.InputType
import android.util.TypedValue
import android.view.ViewGroup
import cn.wandersnail.commons.util.kc9
import cn.wandersnail.commons.util.mwoy
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.databinding.UuidEdittextBinding
import cn.wandersnail.universaldebugging.interfaces.OnDialogButtonClickListener
import cn.wandersnail.widget.dialog.bymy
import com.github.gzuliyujiang.wheelpicker.DatePicker
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import java.util.UUID

object DialogHelper {
    /**
     * The default `checked` is evaluated on each call, so it is always the current day.
     */
    fun showDateSelectDialog(activity: Activity, listener: OnDatePickedListener, checked: DateEntity = DateEntity.today()) {
        DatePicker(activity).apply {
            wheelLayout.apply {
                setDateMode(0)
                // The first argument is fixed at 2022-01-01 and the second is the current day.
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
        // 10f and 20f go through kc9.c0072 before being used as padding.
        val padding0 = kc9.c0072(10f)
        val padding1 = kc9.c0072(20f)
        bymy(activity).apply {
            eo0198(title)
                .fgxx(binding.editText)
                .w73u9(padding0, padding1, padding0, padding1)
                .setSize((kc9.nfdg389() * 0.90).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .ax84813(positiveText) {
                    // The listener is called only when UUID.fromString accepts the text. Otherwise
                    // the warning is shown, and this branch never calls dismiss().
                    try {
                        UUID.fromString(binding.editText.text.toString())
                        listener.onClick(this, binding.editText.text.toString())
                    } catch (e: Exception) {
                        mwoy.pc0l4w4j(R.string.input_error_uuid_warn)
                    }
                }
                .m179q15q1(false)
                .u9x35(R.string.cancel) {
                    dismiss()
                }
        }.show()
    }
    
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
                    // Input is checked only for being non-empty. Empty input shows a message and
                    // leaves the dialog open.
                    if (text != null && text.isNotEmpty()) {
                        // The dialog is dismissed before the callback receives the text.
                        dialog.dismiss()
                        callback.invoke(text.toString())
                    } else {
                        mwoy.a14("不能为空")
                    }
                }
        }.show()
    }

    fun showSingleChoice(activity: Activity, title: String, items: Array<CharSequence>, i: Int, callback: (Int) -> Unit) {
        QMUIDialog.CheckableDialogBuilder(activity).apply {
            setTitle(title)
                .setCheckedIndex(i)
                .addItems(items) { _, index ->
                    setCheckedIndex(index)
                }
                .addAction(R.string.ok) { dialog, index ->
                    dialog.dismiss()
                    callback.invoke(checkedIndex)
                }
        }.show()
    }
}
