/*
 * Shows a read-only text report on one USB device, passed in the "device" extra that
 * UsbDeviceListAdapter supplies. onCreate appends the device fields, then each interface's fields,
 * then each endpoint's number, direction, type, packet size and interval. Numeric codes pass
 * through the three mapping helpers. A code the helpers don't know shows as its number or as the
 * 未知 fallback label, so it never fails.
 */
package cn.wandersnail.universaldebugging.ui.usb

import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.os.Bundle
import android.view.Gravity
import cn.wandersnail.universaldebugging.base.ViewBindingActivity
import cn.wandersnail.universaldebugging.databinding.UsbDeviceInfoActivityBinding

class UsbDeviceInfoActivity : ViewBindingActivity<UsbDeviceInfoActivityBinding>() {
    /**
     * Maps a USB class code to a label. Codes not in the list print as the bare number, so class 0
     * (per-interface) shows as "0".
     */
    private fun getClass(deviceClass: Int): String {
        return when (deviceClass) {
            UsbConstants.USB_CLASS_AUDIO -> "Audio"
            UsbConstants.USB_CLASS_CDC_DATA -> "CDC"
            UsbConstants.USB_CLASS_COMM -> "Communication"
            UsbConstants.USB_CLASS_CONTENT_SEC -> "Content Security"
            UsbConstants.USB_CLASS_CSCID -> "Smart Card"
            UsbConstants.USB_CLASS_HID -> "HID"
            UsbConstants.USB_CLASS_HUB -> "HUB"
            UsbConstants.USB_CLASS_MASS_STORAGE -> "Mass Storage"
            UsbConstants.USB_CLASS_MISC -> "Wireless Miscellaneous"
            UsbConstants.USB_CLASS_PHYSICA -> "Physical"
            UsbConstants.USB_CLASS_PRINTER -> "Printer"
            UsbConstants.USB_CLASS_STILL_IMAGE -> "Digital Camera"
            UsbConstants.USB_CLASS_VIDEO -> "Video"
            UsbConstants.USB_CLASS_WIRELESS_CONTROLLER -> "Wireless Controller"
            else -> deviceClass.toString()
        }
    }

    /**
     * Direction codes other than USB_DIR_IN and USB_DIR_OUT get the unknown label.
     */
    private fun getEndpointDir(dir: Int): String {
        return when (dir) {
            UsbConstants.USB_DIR_IN -> "IN"
            UsbConstants.USB_DIR_OUT -> "OUT"
            else -> "未知"
        }
    }

    /**
     * Maps the four USB transfer types; any other value gets the unknown label.
     */
    private fun getEndpointType(type: Int): String {
        return when (type) {
            UsbConstants.USB_ENDPOINT_XFER_BULK -> "Bulk"
            UsbConstants.USB_ENDPOINT_XFER_CONTROL -> "Control"
            UsbConstants.USB_ENDPOINT_XFER_INT -> "Interrupt"
            UsbConstants.USB_ENDPOINT_XFER_ISOC -> "Isochronous"
            else -> "未知"
        }
    }

    override fun getViewBindingClass() = UsbDeviceInfoActivityBinding::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val device = intent.getParcelableExtra<UsbDevice>("device")
        // With no device there is nothing to show, so the activity closes at once.
        if (device == null) {
            finish()
        } else {
            binding.topBar.setTitle("设备详细信息")
            binding.topBar.setTitleGravity(Gravity.START)
            binding.topBar.addLeftBackImageButton().setOnClickListener { finish() }
            // Product and manufacturer names can be null; they fall back to the unknown label.
            binding.infoText.append("Product：${device.productName ?: "未知"}\n")
            binding.infoText.append("Manufacturer：${device.manufacturerName ?: "未知"}\n")
            binding.infoText.append("Version：${device.version}\n")
            binding.infoText.append("Class：${getClass(device.deviceClass)}\n")
            binding.infoText.append("Subclass：${device.deviceSubclass}\n")
            binding.infoText.append("Protocol：${device.deviceProtocol}\n")
            val count = device.interfaceCount
            if (count > 0) {
                binding.infoText.append("Interfaces：\n")
                // Interface lines are indented by one full-width space and endpoint lines by two,
                // so the report reads as a tree; the Endpoints header itself is not indented.
                for (i in 0 until count) {
                    val usbInterface = device.getInterface(i)
                    binding.infoText.append("　Name：${usbInterface.name ?: "未知"}\n")
                    binding.infoText.append("　Class：${getClass(usbInterface.interfaceClass)}\n")
                    binding.infoText.append("　Subclass：${usbInterface.interfaceSubclass}\n")
                    binding.infoText.append("　Protocol：${usbInterface.interfaceProtocol}\n")
                    val endpointCount = usbInterface.endpointCount
                    if (endpointCount > 0) {
                        binding.infoText.append("Endpoints：\n")
                        for (j in 0 until endpointCount) {
                            val endpoint = usbInterface.getEndpoint(j)
                            binding.infoText.append("　　No.：${endpoint.endpointNumber}\n")
                            binding.infoText.append("　　Direction：${getEndpointDir(endpoint.direction)}\n")
                            binding.infoText.append("　　Type：${getEndpointType(endpoint.type)}\n")
                            binding.infoText.append("　　Max Packet Size：${endpoint.maxPacketSize}\n")
                            binding.infoText.append("　　Interval：${endpoint.interval}\n")
                            // A blank line follows each endpoint and another closes each
                            // interface, so an interface's last endpoint is followed by two blank
                            // lines.
                            binding.infoText.append("\n")
                        }
                    }
                    binding.infoText.append("\n")
                }
            }
        }
    }
}
