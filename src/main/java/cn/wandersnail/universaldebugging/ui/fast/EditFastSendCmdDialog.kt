/*
 * A dialog for creating or editing a fast-send command. When it gets an existing command it fills
 * in the name, the encoding and the value; otherwise it starts with an empty form set to "hex". On
 * save it checks the form and passes the command to the callback, and it closes only when the
 * callback reports success. Choosing a different encoding converts what is in the value field and
 * shows the field that matches the new encoding.
 */
package cn.wandersnail.universaldebugging.ui.fast

import android.app.Activity
import android.view.View
import cn.wandersnail.commons.util.StringUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.data.entity.FastSendCmd
import cn.wandersnail.universaldebugging.databinding.EditFastSendDialogBinding
import cn.wandersnail.universaldebugging.util.Utils
import cn.wandersnail.widget.dialog.BaseDialog
import java.nio.charset.Charset

/**
 * The id is used only when cmd is null, as the id of the newly built FastSendCmd. The binding is
 * inflated by default, and its root becomes the dialog's content view.
 */
class EditFastSendCmdDialog(
    activity: Activity,
    id: Int,
    callback: SaveCallback,
    cmd: FastSendCmd?,
    private val binding: EditFastSendDialogBinding = EditFastSendDialogBinding.inflate(activity.layoutInflater)
) : BaseDialog<EditFastSendCmdDialog>(activity, binding.root) {
    init {
        if (cmd != null) {
            binding.tvEncoding.text = cmd.encoding
            // Only the exact name "hex" selects the hex field; any other encoding name uses the
            // text field.
            if (cmd.encoding == "hex") {
                binding.etHexValue.visibility = View.VISIBLE
                binding.etAsciiValue.visibility = View.GONE
                binding.etHexValue.setText(cmd.cmd)
                binding.etHexValue.setSelection(cmd.cmd.length)
            } else {
                binding.etHexValue.visibility = View.GONE
                binding.etAsciiValue.visibility = View.VISIBLE
                binding.etAsciiValue.setText(cmd.cmd)
                binding.etAsciiValue.setSelection(cmd.cmd.length)
            }
            binding.etName.setText(cmd.name)
            binding.etName.setSelection(cmd.name.length)
        } else {
            binding.tvEncoding.text = "hex"
        }
        view.findViewById<View>(ResourceIds.Id.btnSave).setOnClickListener {
            val encoding = binding.tvEncoding.text.toString()
            // The value is read from the field that matches the current encoding label, so text
            // left in the hidden field is ignored.
            val value = if (encoding == "hex") {
                binding.etHexValue.text.toString()
            } else {
                binding.etAsciiValue.text.toString()
            }
            val name = binding.etName.text.toString().trim()
            // The name is trimmed but the value is not, so a value made only of spaces passes this
            // check.
            if (value.isEmpty() || name.isEmpty()) {
                ToastUtils.show(ResourceIds.Strings.error_format)
                return@setOnClickListener
            }
            // An existing command is changed in place before the callback answers.
            if (cmd != null) {
                cmd.cmd = value
                cmd.name = name
                cmd.encoding = encoding
                // The dialog stays open when the callback reports false.
                callback.save(cmd) { if (it) dismiss() }
            } else {
                callback.save(FastSendCmd(id, name, encoding, value)) { if (it) dismiss() }
            }
        }
        binding.tvEncoding.setOnClickListener {
            // This reads the encoding before the picker changes the label, so changeEditText
            // receives both the old and the new encoding.
            val encoding = binding.tvEncoding.text.toString()
            Utils.showSelectEncodingDialog(activity, encoding) { name ->
                binding.tvEncoding.text = name
                changeEditText(encoding, name)
            }
        }
    }

    /**
     * Converts the value between the hex field and the text field when the encoding changes. For
     * example, switching from UTF-8 to hex turns the text "AB" into the bytes 0x41 0x42, written
     * as hex with no separator. Charset.forName throws an exception for a name it does not know.
     */
    private fun changeEditText(orig: String, new: String) {
        if (orig == new) {
            return
        }
        // The text is encoded with the old charset. If the text field is empty, the hex field
        // keeps whatever it held before.
        if (new == "hex" && !binding.etAsciiValue.text.isNullOrEmpty()) {
            val text = binding.etAsciiValue.text.toString()
            val textHex = StringUtils.toHex(text.toByteArray(Charset.forName(orig)), "")
            binding.etHexValue.setText(textHex)
            binding.etHexValue.setSelection(textHex.length)
        } else if (orig == "hex") {
            val text = binding.etHexValue.text.toString().replace(" ", "")
            if (text.isNotEmpty() && text.matches("[0-9a-fA-F]+".toRegex())) {
                val textStr = String(StringUtils.toByteArray(text, ""), Charset.forName(new))
                binding.etAsciiValue.setText(textStr)
                binding.etAsciiValue.setSelection(textStr.length)
            }
        }
        if (new == "hex") {
            binding.etHexValue.visibility = View.VISIBLE
            binding.etAsciiValue.visibility = View.GONE
        } else {
            binding.etHexValue.visibility = View.GONE
            binding.etAsciiValue.visibility = View.VISIBLE
        }
    }
}
