/*
 * Attaches one CDC device and checks the texts of its row in the list. It then checks the info
 * screen's descriptor text, built from the same interfaces and endpoints.
 */
package cn.wandersnail.universaldebugging.usb

import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.Screen
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.ui.usb.UsbDeviceInfoActivity
import cn.wandersnail.universaldebugging.ui.usb.UsbDevicesActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** U1: the USB screen lists an attached serial device with its VID/PID and driver; its info screen opens. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemUsbManager::class, DeviceEnd::class])
class UsbDevicesTest {
    @Test
    fun attachedDeviceIsListedWithIdsAndDriverAndItsInfoOpens() {
        UsbHost.device(0x2341, 0x0043, "Uno R3")
        val main = TestHost.mainScreen()
        val list = TestHost.clickToStart<UsbDevicesActivity>(main, ResourceIds.Id.itemUsb)
        Screen.clickText(list, "知道了")
        val texts = Screen.texts(list)
        // The PID 0x0043 is expected as 43, without leading zeros, while the VID 0x2341 keeps all
        // four digits; a failure's message lists every text found.
        assertTrue(texts.toString(), texts.containsAll(listOf("CdcAcm", "/dev/bus/usb/001/002", "Uno R3", "Maker", "2341", "43")))

        val info = Screen.clickToStart<UsbDeviceInfoActivity>(list, list.findViewById(ResourceIds.Id.tvDetail)).get()
        val text = info.binding.infoText.text.toString()
        // Max Packet Size：1 can only come from the bulk IN endpoint, since the interrupt and bulk
        // OUT endpoints have 8 and 64.
        listOf("Product：Uno R3", "Class：Communication", "　Class：CDC", "　　Direction：IN", "　　Type：Bulk", "　　Max Packet Size：1")
            .forEach { assertTrue(text, text.contains(it)) }
    }
}
