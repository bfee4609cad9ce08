/*
 * A fixed-width dialog collects a hexadecimal VID and PID plus a driver type from a spinner, then
 * saves them as a CustomProduct through the custom product data source. Save checks both IDs
 * before building the product. Because the dialog is not cancelable, it closes only through Cancel
 * or a save that passes those checks.
 */
package cn.wandersnail.universaldebugging.ui.usb.custom

import android.app.Activity
import android.view.ViewGroup
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.universaldebugging.data.DataSourceManager
import cn.wandersnail.universaldebugging.data.entity.CustomProduct
import cn.wandersnail.universaldebugging.databinding.AddCustomProductDialogBinding
import cn.wandersnail.widget.dialog.BaseDialog
import com.hoho.android.usbserial.driver.CdcAcmSerialDriver
import com.hoho.android.usbserial.driver.Ch34xSerialDriver
import com.hoho.android.usbserial.driver.Cp21xxSerialDriver
import com.hoho.android.usbserial.driver.FtdiSerialDriver
import com.hoho.android.usbserial.driver.ProlificSerialDriver
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class AddCustomProductDialog(
    activity: Activity,
    private val binding: AddCustomProductDialogBinding = AddCustomProductDialogBinding.inflate(activity.layoutInflater)
) : BaseDialog<AddCustomProductDialog>(activity, binding.root) {

    init {
        setSize((ScreenUtils.getScreenWidth() * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        setCancelable(false)
        binding.tvCancel.setOnClickListener { dismiss() }
        val dataSource = DataSourceManager.getCustomProductDataSource(activity)
        binding.tvSave.setOnClickListener {
            val vid = binding.etVendorId.text?.toString()
            val pid = binding.etProductId.text?.toString()
            // The spinner label picks a driver class name, and any label not listed below falls
            // back to the Ch34x driver.
            val name = binding.spinner.selectedItem.toString()
            val className = when(name) {
                "Ftdi Serial" -> FtdiSerialDriver::class.java.name
                "Cp21xx Serial" -> Cp21xxSerialDriver::class.java.name
                "CdcAcm Serial" -> CdcAcmSerialDriver::class.java.name
                "Prolific Serial" -> ProlificSerialDriver::class.java.name
                else -> Ch34xSerialDriver::class.java.name
            }
            // An empty ID shows a message in tvError and returns early, leaving the dialog open
            // for correction.
            if (vid.isNullOrEmpty()) {
                binding.tvError.setText("VID不能为空")
                return@setOnClickListener
            }
            if (pid.isNullOrEmpty()) {
                binding.tvError.setText("PID不能为空")
                return@setOnClickListener
            }
            // VID and PID are entered in hexadecimal
            val product = CustomProduct(vid.toInt(16), pid.toInt(16), name, className)
            // Parsed as hex, "1A86" gives 6790. MainScope runs on the main dispatcher, and the
            // dialog is dismissed before the product is handed to the data source.
            MainScope().launch {
                dismiss()
                dataSource.add(product)
            }
        }
    }
}
