/*
 * Shows and edits four serial port settings (baud rate, data bits, stop bits and parity), each
 * stored in MMKV. onCreate reads each stored value with a default, shows its label and wires the
 * row click to a choice dialog. Each value is held in a local var captured by its click listener.
 * A choice updates that var, the stored key and the label together, so the next dialog opens with
 * that choice checked. Baud rate uses its own dialog because it also accepts a typed custom value.
 */
package cn.wandersnail.universaldebugging.ui.usb

import android.os.Bundle
import android.view.Gravity
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.base.ViewBindingActivity
import cn.wandersnail.universaldebugging.databinding.UsbSettingsActivityBinding
import cn.wandersnail.universaldebugging.util.DialogHelper
import com.hoho.android.usbserial.driver.UsbSerialPort
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

class UsbSettingsActivity : ViewBindingActivity<UsbSettingsActivityBinding>() {

    override fun getViewBindingClass(): Class<UsbSettingsActivityBinding> {
        return UsbSettingsActivityBinding::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.topBar.addLeftBackImageButton().setOnClickListener { finish() }
        binding.topBar.setTitle("设置")
        binding.topBar.setTitleGravity(Gravity.START)

        // Defaults to 9600 when nothing is stored. A custom rate that is not in baudRates is still
        // shown here, but indexOfFirst then yields -1 and the dialog opens with that index.
        var baudRate = MyApp.getMMKV().decodeInt("baud_rate", 9600)
        binding.tvBaudRate.text = baudRate.toString()
        val baudRates = resources.getIntArray(ResourceIds.ArrayRes.baudRates)
        val brStrs = Array(baudRates.size) { baudRates[it].toString() }
        binding.itemBaudRate.setOnClickListener {
            val index = baudRates.indexOfFirst { baudRate == it }
            showSelectBaudRates(baudRates, brStrs, index) { baud ->
                baudRate = baud
                MyApp.getMMKV().encode("baud_rate", baud)
                binding.tvBaudRate.text = baud.toString()
            }
        }

        var dataBit = MyApp.getMMKV().decodeInt("data_bit", 8)
        binding.tvDataBits.text = dataBit.toString()
        val dataBits = arrayOf("5", "6", "7", "8")
        binding.itemDataBits.setOnClickListener {
            // Matches by text because dataBits holds strings, so a stored 7 becomes "7" and picks
            // index 2.
            val index = dataBits.indexOfFirst { dataBit.toString() == it }
            DialogHelper.showSingleChoice(this, "数据位", dataBits, index) { i ->
                val bit = dataBits[i].toInt()
                dataBit = bit
                MyApp.getMMKV().encode("data_bit", bit)
                binding.tvDataBits.text = bit.toString()
            }
        }

        var stopBit = MyApp.getMMKV().decodeInt("stop_bit", 1)
        // stopBits and stopBitsTexts are parallel arrays: the library constant is what gets
        // stored, and the text at the same index is what is shown.
        val stopBits = arrayOf(UsbSerialPort.STOPBITS_1, UsbSerialPort.STOPBITS_1_5, UsbSerialPort.STOPBITS_2)
        val stopBitsTexts = arrayOf("1", "1.5", "2")
        val idx = stopBits.indexOfFirst { it == stopBit }
        binding.tvStopBits.text = stopBitsTexts[idx]
        binding.itemStopBits.setOnClickListener {
            val index = stopBits.indexOfFirst { stopBit == it }
            DialogHelper.showSingleChoice(this, "停止位", stopBitsTexts, index) { i ->
                stopBit = stopBits[i]
                MyApp.getMMKV().encode("stop_bit", stopBit)
                binding.tvStopBits.text = stopBitsTexts[i]
            }
        }

        var parity = MyApp.getMMKV().decodeInt("parity", UsbSerialPort.PARITY_NONE)
        val parities = arrayOf(
            UsbSerialPort.PARITY_NONE, UsbSerialPort.PARITY_ODD, UsbSerialPort.PARITY_EVEN,
            UsbSerialPort.PARITY_MARK, UsbSerialPort.PARITY_SPACE
        )
        val parityTexts = arrayOf("None", "Odd", "Even", "Mark", "Space")
        // Maps the stored parity constant to its position so the label comes from parityTexts at
        // the same index.
        val parityIdx = parities.indexOfFirst { it == parity }
        binding.tvParity.text = parityTexts[parityIdx]
        binding.itemParity.setOnClickListener {
            val index = parities.indexOfFirst { parity == it }
            DialogHelper.showSingleChoice(this, "校验位", parityTexts, index) { i ->
                parity = parities[i]
                MyApp.getMMKV().encode("parity", parity)
                binding.tvParity.text = parityTexts[i]
            }
        }
    }

    /**
     * Builds a checkable list from brStrs. Tapping an item only moves the check, and the value
     * reaches function only when OK is pressed with some item checked. The custom action closes
     * this dialog and opens a number input, and its text is parsed as the new baud rate.
     */
    private fun showSelectBaudRates(
        baudRates: IntArray,
        brStrs: Array<String>,
        index: Int,
        function: (Int) -> Unit
    ) {
        val builder = QMUIDialog.CheckableDialogBuilder(this)
        builder.setTitle("波特率")
            .setCheckedIndex(index)
            .addItems(brStrs) { _, which ->
                builder.setCheckedIndex(which)
            }
            .addAction("自定义") { dialog, _ ->
                dialog.dismiss()
                DialogHelper.showNumberInputDialog(this, "自定义波特率", "") {
                    function(it.toInt())
                }
            }
            .addAction(ResourceIds.Strings.ok) { dialog, _ ->
                dialog.dismiss()
                if (builder.checkedIndex >= 0) function(baudRates[builder.checkedIndex])
            }
            .show()
    }
}
