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
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.wandersnail.universaldebugging.TestHost
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowUsbDeviceConnection
import org.robolectric.shadows.ShadowUsbManager
import java.time.Duration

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
    }

    @Implementation
    override fun controlTransfer(requestType: Int, request: Int, value: Int, index: Int, buffer: ByteArray?, length: Int, timeout: Int): Int {
        controls.add(Control(requestType, request, value, index, buffer?.copyOf(length) ?: ByteArray(0)))
        return length
    }
}

object UsbHost {
    val usbManager: UsbManager
        get() = RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE) as UsbManager
    val system: SystemUsbManager
        get() = Shadow.extract(usbManager)

    /**
     * A USB serial device with a CDC ACM control interface (or one vendor-specific interface
     * when [cdc] is false) and a bulk data pair whose IN endpoint has a max packet size of 1.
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

    /** Runs the main looper, letting its clock and background threads move on, for [ms]. */
    fun settle(ms: Long = 300) {
        val end = System.currentTimeMillis() + ms
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
    }

    fun until(timeoutMillis: Long = 10000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            settle(50)
            if (done()) return true
        }
        return done()
    }

    private fun findText(root: View, text: String): View? {
        if (root.visibility != View.VISIBLE) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Clicks the view showing [text] (or its nearest clickable parent) in the newest dialog holding it, else in [activity]. */
    fun clickText(activity: Activity, text: String) {
        val roots = ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().map { it.window!!.decorView } +
            activity.window.decorView
        var view: View? = roots.firstNotNullOfOrNull { findText(it, text) } ?: error("no \"$text\" on screen")
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        settle(100)
    }

    /** Clicks [view] and builds the activity it starts, returning its controller. */
    fun <T : Activity> clickToStart(from: Activity, view: View): ActivityController<T> {
        view.performClick()
        until(5000) { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<T>
        val controller = Robolectric.buildActivity(cls, intent).setup()
        settle(200)
        return controller
    }

    fun screenTexts(activity: Activity): List<String> =
        TestHost.texts(activity.window.decorView) +
            ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { TestHost.texts(it.window!!.decorView) }
}
