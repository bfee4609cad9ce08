package cn.wandersnail.universaldebugging.usb

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.Screen
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.ui.usb.UsbDevicesActivity
import cn.wandersnail.universaldebugging.ui.usb.conn.UsbConnectionActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowUsbDeviceConnection
import org.robolectric.shadows.ShadowUsbManager

/**
 * The system side of USB for the tests: as on a device, openDevice gives no connection until the
 * user has granted permission, and requestPermission waits for the test to answer as the user.
 */
@Implements(UsbManager::class)
class SystemUsbManager : ShadowUsbManager() {
    companion object {
        var permissionRequest: PendingIntent? = null
        var connection: UsbDeviceConnection? = null
    }

    @Implementation
    override fun openDevice(device: UsbDevice): UsbDeviceConnection? =
        if (hasPermission(device)) super.openDevice(device).also { connection = it } else null

    @Implementation
    fun requestPermission(device: UsbDevice, pi: PendingIntent) {
        permissionRequest = pi
    }

    /** The user allows access: the system grants it and fires the app's PendingIntent. */
    fun allow(device: UsbDevice) {
        grantPermission(device)
        permissionRequest!!.send(RuntimeEnvironment.getApplication(), 0,
            Intent().putExtra(UsbManager.EXTRA_DEVICE, device).putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true))
    }
}

/** The device end of a connection: keeps the control transfers the app sends to the chip. */
@Implements(UsbDeviceConnection::class)
class DeviceEnd : ShadowUsbDeviceConnection() {
    class Control(val requestType: Int, val request: Int, val value: Int, val index: Int, val data: ByteArray)

    companion object {
        val controls = java.util.concurrent.CopyOnWriteArrayList<Control>()
        /** A request that the chip fails, as one that it does not support. */
        var refused: Int? = null
        var closed = false
    }

    @Implementation
    override fun controlTransfer(requestType: Int, request: Int, value: Int, index: Int, buffer: ByteArray?, length: Int, timeout: Int): Int {
        controls.add(Control(requestType, request, value, index, buffer?.copyOf(length) ?: ByteArray(0)))
        return if (request == refused) -1 else length
    }

    @Implementation
    fun close() {
        closed = true
    }
}

object UsbHost {
    val usbManager: UsbManager
        get() = RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE) as UsbManager
    val system: SystemUsbManager
        get() = Shadow.extract(usbManager)

    /**
     * Attaches a USB serial device with a CDC ACM control interface (or one vendor-specific
     * interface when [cdc] is false) and a bulk data pair whose IN endpoint has a max packet size of 1.
     */
    fun device(vid: Int, pid: Int, product: String, cdc: Boolean = true): UsbDevice {
        val bulkOut = UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)
        val bulkIn = UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 1, 0)
        val interfaces = if (cdc) {
            val control = UsbInterface(0, 0, "CDC Control", UsbConstants.USB_CLASS_COMM, 2, 1)
            control.setEndpoints(arrayOf(UsbEndpoint(0x83, UsbConstants.USB_ENDPOINT_XFER_INT, 8, 16)))
            val data = UsbInterface(1, 0, "CDC Data", UsbConstants.USB_CLASS_CDC_DATA, 0, 0)
            data.setEndpoints(arrayOf(bulkOut, bulkIn))
            arrayOf(control, data)
        } else {
            val vendor = UsbInterface(0, 0, "Serial", UsbConstants.USB_CLASS_VENDOR_SPEC, 1, 2)
            vendor.setEndpoints(arrayOf(UsbEndpoint(0x83, UsbConstants.USB_ENDPOINT_XFER_INT, 8, 1), bulkIn, bulkOut))
            arrayOf(vendor)
        }
        val config = UsbConfiguration(1, "config", 0x80, 50)
        config.setInterfaces(interfaces)
        val deviceClass = if (cdc) UsbConstants.USB_CLASS_COMM else UsbConstants.USB_CLASS_PER_INTERFACE
        val reader = object : IUsbSerialReader.Stub() {
            override fun getSerial(packageName: String?) = "0001"
        }
        val device = UsbDevice.Builder("/dev/bus/usb/001/002", vid, pid, deviceClass, 0, 0, "Maker", product,
            "1.00", arrayOf(config), "0001", false, false, false, false, false).build(reader)
        system.addOrUpdateUsbDevice(device, false)
        return device
    }

    /** From the main screen: opens the USB list, picks the device's row and connects once the user allows it. */
    fun connect(main: Activity, device: UsbDevice): UsbConnectionActivity {
        val list = TestHost.clickToStart<UsbDevicesActivity>(main, ResourceIds.Id.itemUsb)
        Screen.clickText(list, "知道了")
        val row = list.findViewById<RecyclerView>(ResourceIds.Id.recyclerView).getChildAt(0)
        val conn = Screen.clickToStart<UsbConnectionActivity>(list, row).get()
        system.allow(device)
        check(Screen.until { conn.viewModel.connected })
        return conn
    }

    /** The user pulls [device] out, or ([attached]) plugs it in again; the system tells the app. */
    fun plug(device: UsbDevice, attached: Boolean) {
        if (attached) system.addOrUpdateUsbDevice(device, false) else system.removeUsbDevice(device)
        val action = if (attached) UsbManager.ACTION_USB_DEVICE_ATTACHED else UsbManager.ACTION_USB_DEVICE_DETACHED
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(action).putExtra(UsbManager.EXTRA_DEVICE, device))
    }

    /** Types [hex] (through the box's key filter) and sends it from the connection screen; returns the [count] bytes the device gets. */
    fun send(conn: UsbConnectionActivity, hex: String, count: Int): ByteArray {
        conn.binding.etHexValue.run { setText(""); append(hex) }
        conn.binding.btnWrite.performClick()
        val input = shadowOf(SystemUsbManager.connection!!).outgoingDataStream
        val bytes = ByteArray(count)
        var n = 0
        while (n < count) n += input.read(bytes, n, count - n)
        Screen.until(2000) { conn.viewModel.canWrite.value == true }
        return bytes
    }
}
