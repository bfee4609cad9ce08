/*
 * Checks that serial settings chosen on the settings screen persist and reach the chip. Each
 * setting is picked in its dialog and confirmed. The screen is then destroyed and reopened to read
 * the values back. A connection then records the SET_LINE_CODING transfer in DeviceEnd.controls,
 * and its bytes are compared.
 */
package cn.wandersnail.universaldebugging.usb

import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.Screen
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.ui.usb.UsbDevicesActivity
import cn.wandersnail.universaldebugging.ui.usb.UsbSettingsActivity
import cn.wandersnail.universaldebugging.ui.usb.conn.UsbConnectionActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** U2: serial settings chosen on their screen are saved, shown again, and set on the chip when connecting. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemUsbManager::class, DeviceEnd::class])
class UsbSettingsTest {
    @Test
    fun chosenSettingsAreSavedReadBackAndSentToTheChip() {
        val device = UsbHost.device(0x2341, 0x0043, "Uno R3")
        val main = TestHost.mainScreen()
        val list = TestHost.clickToStart<UsbDevicesActivity>(main, ResourceIds.Id.itemUsb)
        Screen.clickText(list, "知道了")
        val first = Screen.clickToStart<UsbSettingsActivity>(list, list.findViewById(ResourceIds.Id.params))
        val settings = first.get()
        settings.binding.itemBaudRate.performClick()
        // Choosing the custom baud rate and confirming with nothing typed must be refused with a
        // toast before a value is entered.
        Screen.clickText(settings, "自定义")
        Screen.clickText(settings, "确定")
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast()) // an empty custom rate is refused
        Screen.typeInDialog("250000")
        Screen.clickText(settings, "确定")
        settings.binding.itemDataBits.performClick()
        Screen.clickText(settings, "7")
        Screen.clickText(settings, "确定")
        settings.binding.itemStopBits.performClick()
        Screen.clickText(settings, "2")
        Screen.clickText(settings, "确定")
        settings.binding.itemParity.performClick()
        Screen.clickText(settings, "Even")
        Screen.clickText(settings, "确定")
        // The first settings screen is destroyed so that the reopened one can only show what was
        // saved.
        first.pause().stop().destroy()

        val again = Screen.clickToStart<UsbSettingsActivity>(list, list.findViewById(ResourceIds.Id.params)).get()
        with(again.binding) {
            assertEquals(listOf("250000", "7", "2", "Even"),
                listOf(tvBaudRate, tvDataBits, tvStopBits, tvParity).map { it.text.toString() })
            itemBaudRate.performClick() // the custom rate checks no row
            Screen.clickText(again, "确定")
            // Confirming the dialog without picking a row keeps the custom rate rather than
            // resetting it.
            assertEquals("250000", tvBaudRate.text.toString())
        }

        val row = list.findViewById<RecyclerView>(ResourceIds.Id.recyclerView).getChildAt(0)
        val conn = Screen.clickToStart<UsbConnectionActivity>(list, row).get()
        UsbHost.system.allow(device)
        assertTrue(Screen.until { conn.viewModel.connected })
        // CDC line coding: 250000 baud (0x0003D090), 2 stop bits, even parity, 7 data bits.
        val lineCoding = DeviceEnd.controls.last { it.request == 0x20 }.data
        // The line coding is seven bytes: the baud rate as four little-endian bytes (0x90 0xD0
        // 0x03 0x00), then the stop-bits code (2 means two), the parity code (2 means even) and
        // the data bits. last picks the newest 0x20 request.
        assertArrayEquals(byteArrayOf(0x90.toByte(), 0xD0.toByte(), 0x03, 0, 2, 2, 7), lineCoding)
    }
}
