/*
 * Lets the user compose writes to a BLE characteristic for one connection page, and keeps its
 * input fields in step with page.writeCell. onViewCreated registers with EventBus, wires each
 * control to writeCell, and restores the encoding, content, delay, loop and settings-panel state
 * from it. It then installs a callback that writeCell uses to drive the UI, and onDestroy clears
 * that callback and unregisters. The write button hands the visible box's text to writeCell.write.
 * WriteData events, handled on a background thread, become write requests split to MTU minus 3
 * bytes and are executed on the connection. onStop saves encoding, delay and panel visibility to
 * ConnectionPageHolder and to writeCell.
 */
package cn.wandersnail.universaldebugging.ui.ble.conn

import android.bluetooth.BluetoothGattCharacteristic
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.appcompat.R
import ble.callbacks.CharacteristicWriteCallback
import cn.wandersnail.ble.ConnectionState
import cn.wandersnail.ble.Request
import cn.wandersnail.ble.WriteOptions
import cn.wandersnail.ble.WriteRequestFactory
import cn.wandersnail.commons.util.StringUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.base.ViewBindingFragment
import cn.wandersnail.universaldebugging.databinding.BleWriteFragmentBinding
import cn.wandersnail.universaldebugging.entity.ActionEvent
import cn.wandersnail.universaldebugging.entity.WriteData
import cn.wandersnail.universaldebugging.exception.FormatException
import cn.wandersnail.universaldebugging.ui.fast.FastSendActivity
import cn.wandersnail.universaldebugging.ui.history.WriteHistoryActivity
import cn.wandersnail.universaldebugging.util.ResUtil
import cn.wandersnail.universaldebugging.util.Utils
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.nio.charset.Charset

class WriteFragment : ViewBindingFragment<BleWriteFragmentBinding>() {
    /**
     * Must be assigned before onViewCreated; if it is still null there, only EventBus registration
     * happens and no control is wired.
     */
    var page: ConnectionPage? = null
    /**
     * Full measured height of the settings panel; hiding the panel sets its bottom margin to the
     * negative of this value.
     */
    private var writeSettingsViewHeight = 0

    /**
     * Shows the box for the new encoding and converts the text across when hex is involved. For
     * example, "AB" in UTF-8 switched to hex gives bytes 0x41 0x42 and the text "4142". Switching
     * between two non-hex encodings only toggles visibility and leaves the text as it is.
     */
    private fun changeWriteEditText(oldEncoding: String, newEncoding: String) {
        if (oldEncoding != newEncoding) {
            binding.etAsciiValue.visibility =
                if (newEncoding == "hex") View.GONE else View.VISIBLE
            binding.etHexValue.visibility = if (newEncoding == "hex") View.VISIBLE else View.GONE
            val asciiStr = binding.etAsciiValue.text.toString()
            if (newEncoding == "hex" && asciiStr.isNotEmpty()) {
                // oldEncoding is never "hex" here, because equal encodings were skipped above, so
                // it is a charset name.
                val bytes = asciiStr.toByteArray(Charset.forName(oldEncoding))
                val hex = StringUtils.toHex(bytes, "")
                binding.etHexValue.setText(hex)
                binding.etHexValue.setSelection(hex.length)
            } else {
                if (oldEncoding == "hex") {
                    // Spaces are stripped so grouped input such as "41 42" passes the hex-digit
                    // check; anything else non-hex leaves the text box unchanged.
                    val hex = binding.etHexValue.text.toString().replace(" ", "")
                    if (hex.isNotEmpty() && hex.matches("[0-9a-fA-F]+".toRegex())) {
                        val bytes = StringUtils.toByteArray(hex, "")
                        val ascii = String(bytes, Charset.forName(newEncoding))
                        binding.etAsciiValue.setText(ascii)
                        binding.etAsciiValue.setSelection(ascii.length)
                    }
                }
            }
        }
    }

    /**
     * Fills the box matching the given encoding and updates the label and writeCell; it does
     * nothing when either argument is empty, and it does not convert into the other box.
     */
    private fun fillDataToWriteInputBox(encoding: String, value: String) {
        if (encoding.isNotEmpty() && value.isNotEmpty()) {
            page?.writeCell?.writeEncoding = encoding
            binding.etAsciiValue.visibility =
                if (encoding == "hex") View.GONE else View.VISIBLE
            binding.etHexValue.visibility = if (encoding == "hex") View.VISIBLE else View.GONE
            binding.tvWriteEncoding.text = encoding
            if (encoding == "hex") {
                binding.etHexValue.setText(value)
                binding.etHexValue.setSelection(value.length)
            } else {
                binding.etAsciiValue.setText(value)
                binding.etAsciiValue.setSelection(value.length)
            }
        }
    }

    /**
     * Picks the box from the label text rather than writeCell, so the label must be kept in step
     * whenever the encoding changes.
     */
    private val valueEditText: EditText
        get() = if (binding.tvWriteEncoding.text.toString() == "hex") binding.etHexValue else binding.etAsciiValue

    /**
     * Shown means a bottom margin of 0, and hidden means a negative margin; the cast throws if the
     * panel's params are not RelativeLayout params.
     */
    private val isWriteSettingsViewShowing: Boolean
        get() = (binding.layoutSettings.layoutParams as RelativeLayout.LayoutParams).bottomMargin == 0

    /**
     * Recursively enables or disables every child except the loop checkbox, whose subtree is also
     * skipped. The history and fast-send icons are tinted with the primary colour when enabled and
     * cleared when disabled.
     */
    private fun setEnabled(group: ViewGroup, enabled: Boolean) {
        for (i in 0 until group.childCount) {
            val view = group.getChildAt(i)
            // the loop checkbox keeps its own enabled state
            if (view.id != ResourceIds.Id.chkLoop) {
                view.isEnabled = enabled
                if (view is ViewGroup) {
                    setEnabled(view, enabled)
                }
            }
        }
        if (enabled) {
            val context = requireContext()
            binding.ivHistory.setColorFilter(ResUtil.getColorByAttrId(context, R.attr.colorPrimary))
            binding.ivFastSend.setColorFilter(
                ResUtil.getColorByAttrId(
                    context,
                    R.attr.colorPrimary
                )
            )
        } else {
            binding.ivHistory.clearColorFilter()
            binding.ivFastSend.clearColorFilter()
        }
    }

    fun setWriteEnabled(enabled: Boolean) {
        setEnabled(binding.rootLayout, enabled)
        // Re-enabled after the blanket pass so the settings panel can still be toggled while
        // writing is disabled.
        binding.ivWriteIndicator.isEnabled = true
        // Enabling also opens the panel if it is hidden.
        if (enabled && !isWriteSettingsViewShowing) {
            toggleWriteSettingsView()
        }
    }

    /**
     * Raised through writeCell's onNotMetMinDelayCondition callback.
     */
    fun showLoopLimitDialog() {
        DefaultAlertDialog(requireActivity()).setMessage(
            getString(
                ResourceIds.Strings.loop_at_least_delay_pattern, 5
            )
        ).setPositiveButton(ResourceIds.Strings.ok, null).show()
    }

    /**
     * Animates the bottom margin between 0 and -writeSettingsViewHeight. With a height of 120, a
     * shown panel animates 0 → -120 and the indicator turns to 180° only when -120 is reached; the
     * reverse sets it back to 0°.
     */
    private fun toggleWriteSettingsView() {
        val lp = binding.layoutSettings.layoutParams
        val rlLp = if (lp is RelativeLayout.LayoutParams) {
            lp
        } else null
        val src = rlLp?.bottomMargin ?: 0
        val dst = if (src == 0) -writeSettingsViewHeight else 0
        Utils.startAnimator(src, dst) { value ->
            rlLp?.bottomMargin = value
            binding.layoutSettings.layoutParams = rlLp
            if (src != 0 && value == 0) {
                binding.ivWriteIndicator.rotation = 0f
            } else if (src == 0 && value == -writeSettingsViewHeight) {
                binding.ivWriteIndicator.rotation = 180f
            }
        }
    }

    /**
     * Persists UI state when a page exists: an unsupported encoding label falls back to "hex" in
     * both the shared settings and writeCell, and the content is read from whichever box is
     * visible.
     */
    private fun updatePageSettings() {
        if (page != null) {
            val settings = ConnectionPageHolder.getPageSettings()
            var encoding = binding.tvWriteEncoding.text.toString()
            if (!Utils.isEncodingSupported(encoding)) {
                encoding = "hex"
            }
            settings.writeEncoding = encoding
            settings.writeDelay = page!!.writeCell.writeDelay
            settings.showWriteSetting = isWriteSettingsViewShowing
            ConnectionPageHolder.updatePageSettings(settings)
            page!!.writeCell.writeEncoding = encoding
            page!!.writeCell.showWriteSetting = isWriteSettingsViewShowing
            page!!.writeCell.isLoopEnabled = binding.chkLoop.isChecked
            page!!.writeCell.writeContent = valueEditText.text.toString()
        }
    }

    /**
     * Marks exactly one of the three write-type labels as selected; any other value leaves the
     * selection unchanged.
     */
    fun updateWriteType(writeType: Int) {
        when (writeType) {
            BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE -> {
                binding.tvNoResponse.isSelected = true
                binding.tvSigned.isSelected = false
                binding.tvDefault.isSelected = false
            }
            BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT -> {
                binding.tvDefault.isSelected = true
                binding.tvSigned.isSelected = false
                binding.tvNoResponse.isSelected = false
            }
            BluetoothGattCharacteristic.WRITE_TYPE_SIGNED -> {
                binding.tvSigned.isSelected = true
                binding.tvNoResponse.isSelected = false
                binding.tvDefault.isSelected = false
            }
        }
    }

    /**
     * Does nothing before the binding is inflated. Unchecking fires the loop listener, which also
     * clears the write queue.
     */
    fun cancelLoopWrite() {
        if (isBindingInflated) {
            binding.chkLoop.isChecked = false
        }
    }

    override fun getViewBindingClass(): Class<BleWriteFragmentBinding> {
        return BleWriteFragmentBinding::class.java
    }

    override fun onDestroy() {
        if (page != null) {
            // Each callback method returns early once this is null, so late calls from writeCell
            // do not touch a destroyed view.
            page!!.writeCell.callback = null
        }
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ActionEvent) {
        // Missing bundle keys default to "", which fillDataToWriteInputBox ignores.
        if (event.action == "cn.wandersnail.universaldebugging.ACTION_FILL_DATA_TO_WRITE_BOX") {
            val b = event.data as Bundle
            val encoding = b.getString("encoding", "")
            val value = b.getString("value", "")
            fillDataToWriteInputBox(encoding, value)
        }
    }

    override fun onStop() {
        super.onStop()
        // Saves state each time the fragment stops, not only on destroy.
        updatePageSettings()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Guards against registering twice when the view is recreated while the fragment instance
        // survives.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val page = this.page ?: return
        binding.tvWriteEncoding.setOnClickListener {
            // An unsupported stored encoding is replaced by "hex" and written back, so the dialog
            // and changeWriteEditText receive a usable value.
            var oldEncoding = page.writeCell.writeEncoding
            if (!Utils.isEncodingSupported(oldEncoding)) {
                oldEncoding = "hex"
                page.writeCell.writeEncoding = oldEncoding
            }
            Utils.showSelectEncodingDialog(
                requireActivity(),
                oldEncoding
            ) { newEncoding ->
                page.writeCell.writeEncoding = newEncoding
                // The label must change before changeWriteEditText, because valueEditText chooses
                // the box from it.
                binding.tvWriteEncoding.text = newEncoding
                changeWriteEditText(oldEncoding, newEncoding)
            }
        }
        binding.tvDefault.setOnClickListener {
            page.writeCell.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
            updateWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
        }
        binding.tvNoResponse.setOnClickListener {
            page.writeCell.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
            updateWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE)
        }
        binding.tvSigned.setOnClickListener {
            page.writeCell.writeType = BluetoothGattCharacteristic.WRITE_TYPE_SIGNED
            updateWriteType(BluetoothGattCharacteristic.WRITE_TYPE_SIGNED)
        }
        binding.ivHistory.setOnClickListener {
            Utils.checkNetAndWarn(requireActivity()) {
                val intent = Intent(requireContext(), WriteHistoryActivity::class.java)
                // Both launches pass type 0 and run only after the network check callback fires.
                intent.putExtra("type", 0)
                Utils.startActivity(requireContext(), intent)
            }
        }
        binding.ivHistory.setColorFilter(
            ResUtil.getColorByAttrId(
                requireContext(),
                R.attr.colorPrimary
            )
        )
        binding.ivFastSend.setColorFilter(
            ResUtil.getColorByAttrId(
                requireContext(),
                R.attr.colorPrimary
            )
        )
        binding.ivFastSend.setOnClickListener {
            Utils.checkNetAndWarn(requireActivity()) {
                val intent = Intent(requireContext(), FastSendActivity::class.java)
                intent.putExtra("type", 0)
                Utils.startActivity(requireContext(), intent)
            }
        }
        binding.ivWriteIndicator.setColorFilter(
            ResUtil.getColorByAttrId(
                requireContext(),
                R.attr.colorPrimary
            )
        )
        binding.ivWriteIndicator.setOnClickListener { toggleWriteSettingsView() }
        // Measuring with 0 specs, which is UNSPECIFIED with size 0, yields the panel's natural
        // height before layout has run.
        binding.layoutSettings.measure(0, 0)
        writeSettingsViewHeight = binding.layoutSettings.measuredHeight
        binding.btnWrite.setOnClickListener { v: View? ->
            Utils.checkNetAndWarn(
                requireActivity()
            ) {
                page.writeCell.write(valueEditText.text.toString())
            }
        }
        binding.etDelay.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val delayStr = binding.etDelay.text.toString()
                // An empty field maps to a delay of 0.
                val delay = if (delayStr.isNotEmpty()) delayStr.toLong() else 0L
                page.writeCell.writeDelay = delay
            }
        })
        binding.chkLoop.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            page.writeCell.isLoopEnabled = isChecked
            // Turning the loop off also drops any writes already queued.
            if (!isChecked) {
                page.writeCell.clearWriteQueue()
            }
        }
        // Treats the layout's initial state as hex, so box visibility ends up matching the stored
        // encoding.
        val defaultEncoding = "hex"
        changeWriteEditText(defaultEncoding, page.writeCell.writeEncoding)
        binding.tvWriteEncoding.text = page.writeCell.writeEncoding
        valueEditText.setText(page.writeCell.writeContent)
        valueEditText.setSelection(valueEditText.length())
        binding.etDelay.setText(page.writeCell.writeDelay.toString())
        binding.etDelay.setSelection(binding.etDelay.length())
        binding.chkLoop.isChecked = page.writeCell.isLoopEnabled
        // Runs after the loop checkbox is restored, because setEnabled skips that checkbox.
        setWriteEnabled(page.writeCell.canWrite())
        // The write type is shown only once services have been discovered.
        if (page.connection?.getState() == ConnectionState.SERVICE_DISCOVERED) {
            updateWriteType(page.writeCell.writeType)
        }
        // Aligns the panel with the stored flag; this may undo the opening done by
        // setWriteEnabled.
        if (isWriteSettingsViewShowing != page.writeCell.showWriteSetting) {
            toggleWriteSettingsView()
        }
        page.writeCell.callback = object : ConnectionPage.WriteCell.Callback {
            override fun disableLoop() {
                if (page.writeCell.callback == null) return
                binding.chkLoop.isChecked = false
            }

            override fun onError(e: Throwable) {
                if (page.writeCell.callback == null) return
                if (e is FormatException) {
                    ToastUtils.show(ResourceIds.Strings.error_format)
                }
            }

            override fun onNotMetMinDelayCondition() {
                if (page.writeCell.callback == null) return
                showLoopLimitDialog()
            }

            // Recomputes writability after the characteristic selection changes, refreshes the
            // write type when writable, and rebuilds the activity's options menu.
            override fun onSelectChange() {
                if (page.writeCell.callback == null) return
                val enabled = page.writeCell.canWrite()
                this@WriteFragment.setWriteEnabled(enabled)
                if (enabled) {
                    this@WriteFragment.updateWriteType(page.writeCell.writeType)
                }
                activity?.invalidateOptionsMenu()
            }

            override fun setToBeSendText(text: String) {
                if (page.writeCell.callback == null) return
                val editText = valueEditText
                editText.setText(text)
                editText.setSelection(text.length)
            }

            override fun setWriteEnabled(enabled: Boolean) {
                if (page.writeCell.callback == null) return
                this@WriteFragment.setWriteEnabled(enabled)
            }

            override fun updateWriteType(writeType: Int) {
                if (page.writeCell.callback == null) return
                this@WriteFragment.updateWriteType(writeType)
            }
        }
    }

    /**
     * Runs on a background thread and requires writeCell.service and writeCell.characteristic to
     * be set. The request is tagged with the data's encoding, and its result is toasted and
     * forwarded to logCell.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onWriteEvent(data: WriteData) {
        val page = this.page ?: return
        if (page.connection != null) {
            val builder =
                WriteRequestFactory().create(
                    page.writeCell.service!!, page.writeCell.characteristic!!, data.value
                ).setTag(data.encoding).setCallback(object : CharacteristicWriteCallback {
                    override fun onCharacteristicWrite(request: Request, value: ByteArray) {
                        ToastUtils.show(ResourceIds.Strings.send_success)
                        page.logCell.onCharacteristicWrite(request, value)
                    }

                    override fun onRequestFailed(
                        request: Request,
                        target: Int,
                        type: Int,
                        value: Any?
                    ) {
                        ToastUtils.show(ResourceIds.Strings.send_failed)
                        page.logCell.onRequestFailed(request, target, type, value)
                    }
                })
            // Payloads are split into packets of MTU minus the 3-byte ATT header, so an MTU of 23
            // gives 20-byte packets.
            builder.setSplitConfig(
                WriteOptions.Builder().packageSize(page.connection!!.mtu - 3).build()
            )
            page.connection!!.execute(builder.build())
        } else {
            // Without a connection nothing is sent and only the failure toast appears.
            ToastUtils.show(ResourceIds.Strings.send_failed)
        }
    }
}
