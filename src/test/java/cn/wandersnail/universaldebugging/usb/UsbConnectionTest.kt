package cn.wandersnail.universaldebugging.usb

import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.Screen
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.ui.adapter.RealtimeLogListAdapter
import cn.wandersnail.universaldebugging.ui.usb.UsbDevicesActivity
import cn.wandersnail.universaldebugging.ui.usb.conn.UsbConnectionActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** U3: connect after the user grants permission, send hex that the device receives (the hex box takes hex digits only), show what it answers. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemUsbManager::class, DeviceEnd::class])
class UsbConnectionTest {
    @Test
    fun grantedDeviceReceivesWhatIsSentAndItsAnswerIsLogged() {
        val device = UsbHost.device(0x2341, 0x0043, "Uno R3")
        val main = TestHost.mainScreen()
        val list = TestHost.clickToStart<UsbDevicesActivity>(main, ResourceIds.Id.itemUsb)
        Screen.clickText(list, "知道了")
        val conn = Screen.clickToStart<UsbConnectionActivity>(list, list.findViewById<RecyclerView>(ResourceIds.Id.recyclerView).getChildAt(0)).get()
        val vm = conn.viewModel
        assertNotNull("permission asked", SystemUsbManager.permissionRequest)
        assertTrue(!vm.connected)

        UsbHost.system.allow(device)
        assertTrue(Screen.until { vm.connected })
        // The chip got the default line coding: 9600 baud, 1 stop bit, no parity, 8 data bits.
        val lineCoding = DeviceEnd.controls.last { it.request == 0x20 }.data
        assertArrayEquals(byteArrayOf(0x80.toByte(), 0x25, 0, 0, 0, 0, 8), lineCoding)

        assertArrayEquals(byteArrayOf(0x04), UsbHost.send(conn, "4G", 1)) // the box takes no "G"
        assertArrayEquals(byteArrayOf(0xA1.toByte(), 0xB2.toByte(), 0x0C), UsbHost.send(conn, "A1 B2 0C", 3))

        shadowOf(SystemUsbManager.connection!!).writeIncomingData("OK\r\n".toByteArray())
        // The log list on screen holds the sent bytes, then the answer (bytes arriving close together form one row).
        val rows = {
            val adapter = conn.binding.listView.adapter
            (0 until adapter.count).map { (adapter.getItem(it) as RealtimeLogListAdapter.Item).content }
        }
        assertTrue(Screen.until { rows().dropWhile { it != "A1 B2 0C" }.drop(1).joinToString(" ") == "4F 4B 0D 0A" })
        assertEquals(true, vm.connected)
    }
}
