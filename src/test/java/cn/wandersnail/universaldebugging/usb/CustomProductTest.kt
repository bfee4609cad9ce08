/*
 * Checks that a device with an unrecognised VID/PID gets a driver from a custom product and then
 * connects. The test goes from the device list to the product screen and its add dialog and saves
 * a product. It then closes that screen and polls the list for the new driver before connecting
 * through the SystemUsbManager and DeviceEnd shadows.
 */
package cn.wandersnail.universaldebugging.usb

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.Screen
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.ui.usb.UsbDevicesActivity
import cn.wandersnail.universaldebugging.ui.usb.custom.CustomProductActivity
import cn.wandersnail.universaldebugging.ui.usb.conn.UsbConnectionActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** U4: a custom product gives an unknown VID/PID a driver, so the device is listed with it and connects. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemUsbManager::class, DeviceEnd::class])
class CustomProductTest {
    @Test
    fun customProductMakesUnknownDeviceUsable() {
        // With cdc false the device has one vendor-specific interface and no CDC class, which is
        // why the list first shows it as unknown.
        val device = UsbHost.device(0x1A2B, 0x3C4D, "Clone", cdc = false)
        val main = TestHost.mainScreen()
        val list = TestHost.clickToStart<UsbDevicesActivity>(main, ResourceIds.Id.itemUsb)
        Screen.clickText(list, "知道了")
        assertTrue(Screen.texts(list).contains("未知"))

        val products = Screen.clickToStart<CustomProductActivity>(list, list.binding.adapterText)
        products.get().findViewById<View>(ResourceIds.Id.add).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(ResourceIds.Id.etVendorId).append("XYZ") // not hex: the field takes none of it
        dialog.findViewById<EditText>(ResourceIds.Id.etProductId).append("3c4d")
        dialog.findViewById<View>(ResourceIds.Id.tvSave).performClick()
        // Saving with an empty VID shows an error in the dialog and leaves the dialog open.
        assertEquals("VID不能为空", dialog.findViewById<TextView>(ResourceIds.Id.tvError).text.toString())
        assertTrue(dialog.isShowing)
        // Of the five digits only 1a2b stays, which the product list shows in capitals as 1A2B.
        dialog.findViewById<EditText>(ResourceIds.Id.etVendorId).append("1a2b5") // at most 4 digits
        dialog.findViewById<Spinner>(ResourceIds.Id.spinner).setSelection(1) // Cp21xx Serial
        dialog.findViewById<View>(ResourceIds.Id.tvSave).performClick()
        assertTrue(Screen.until { Screen.texts(products.get()).containsAll(listOf("1A2B", "3C4D", "Cp21xx Serial")) })
        products.pause().stop().destroy()

        assertTrue(Screen.until { Screen.texts(list).contains("Cp21xx") })
        // Only one device is attached, so row 0 is the clone.
        val row = list.findViewById<RecyclerView>(ResourceIds.Id.recyclerView).getChildAt(0)
        val conn = Screen.clickToStart<UsbConnectionActivity>(list, row).get()
        UsbHost.system.allow(device)
        assertTrue(Screen.until { conn.viewModel.connected })
        // Typing 55 in the hex box must put the single byte 0x55 on the bulk OUT endpoint.
        assertArrayEquals(byteArrayOf(0x55), UsbHost.send(conn, "55", 1))
    }
}
