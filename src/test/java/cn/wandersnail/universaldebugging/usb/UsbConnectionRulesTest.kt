package cn.wandersnail.universaldebugging.usb

import cn.wandersnail.universaldebugging.Screen
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.spp.SppHost
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules of a USB connection: a chip's failures are logged and leave no port open, an unplugged device comes back. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemUsbManager::class, DeviceEnd::class])
class UsbConnectionRulesTest {
    @Test
    fun chipFailuresAreLoggedAndAnUnpluggedDeviceReconnects() {
        val device = UsbHost.device(0x2341, 0x0043, "Uno R3")
        val conn = UsbHost.connect(TestHost.mainScreen(), device)
        val vm = conn.viewModel
        DeviceEnd.refused = 0x23 // SEND_BREAK
        vm.sendBreak()
        assertTrue(Screen.until { "心跳发送失败" in SppHost.log(conn) })

        // Pulled out and plugged in again: the app asks for access anew and connects.
        UsbHost.plug(device, false)
        assertTrue(Screen.until { !vm.connected })
        SystemUsbManager.permissionRequest = null
        UsbHost.plug(device, true)
        assertTrue("permission asked again", Screen.until { SystemUsbManager.permissionRequest != null })
        UsbHost.system.allow(device)
        assertTrue(Screen.until { vm.connected })

        // A chip that refuses the line coding: the port that was opened is closed again.
        DeviceEnd.refused = 0x20 // SET_LINE_CODING
        vm.disconnect()
        DeviceEnd.closed = false
        vm.connect(conn)
        assertTrue(Screen.until { "连接失败" in SppHost.log(conn) })
        assertTrue("port closed", DeviceEnd.closed)
        assertFalse(vm.connected)
    }
}
