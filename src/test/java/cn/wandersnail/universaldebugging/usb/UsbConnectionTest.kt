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

/** U3: connect after the user grants permission, send hex that the device receives, show what it answers. */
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

        conn.binding.etHexValue.setText("A1 B2 0C")
        conn.binding.btnWrite.performClick()
        val device2host = shadowOf(SystemUsbManager.connection!!).outgoingDataStream
        val received = ByteArray(3)
        var n = 0
        while (n < 3) n += device2host.read(received, n, 3 - n)
        assertArrayEquals(byteArrayOf(0xA1.toByte(), 0xB2.toByte(), 0x0C), received)

        shadowOf(SystemUsbManager.connection!!).writeIncomingData("OK\r\n".toByteArray())
        val shown = { vm.logList.filter { it.content.startsWith("4F") }.joinToString(" ") { it.content } }
        assertTrue(vm.logList.map { it.content }.toString(), Screen.until { shown().replace(" ", "") == "4F4B0D0A" })
        Screen.settle(400)
        // The log list on screen holds the sent and the received bytes.
        val adapter = conn.binding.listView.adapter
        val rows = (0 until adapter.count).map { (adapter.getItem(it) as RealtimeLogListAdapter.Item).content }
        assertTrue(rows.toString(), rows.contains("A1 B2 0C") && rows.contains("4F 4B 0D 0A"))
        assertEquals(true, vm.connected)
    }
}
