/*
 * Sets a line break, a log cache size and a write-history size on the global settings screen, then
 * checks the saved values in two ways: a newly started settings screen must show them, and a USB
 * connection opened afterwards must act on all three. The first settings screen is destroyed
 * before the second start, so the values shown again are read back from what was saved. The USB
 * side runs on the SystemUsbManager and DeviceEnd shadows named in @Config.
 */
package cn.wandersnail.universaldebugging.main

import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.Screen
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.ui.history.WriteHistoryActivity
import cn.wandersnail.universaldebugging.ui.main.GlobalDebugSettingActivity
import cn.wandersnail.universaldebugging.usb.DeviceEnd
import cn.wandersnail.universaldebugging.usb.SystemUsbManager
import cn.wandersnail.universaldebugging.usb.UsbHost
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** C4: line break, log cache size and write-history size are saved, shown again and used by a connection. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemUsbManager::class, DeviceEnd::class])
class GlobalDebugSettingTest {
    @Test
    fun settingsAreSavedReadBackAndUsedByTheConnection() {
        val device = UsbHost.device(0x2341, 0x0043, "Uno R3")
        val main = TestHost.mainScreen()
        // Clicking the main screen's ivParams icon starts the settings screen. The returned
        // controller is kept so the screen can be torn down later.
        val first = Screen.clickToStart<GlobalDebugSettingActivity>(main, main.findViewById(ResourceIds.Id.ivParams))
        val settings = first.get()
        settings.binding.itemLineBreak.performClick()
        Screen.clickText(settings, "\\r\\n (0x0D0A)")
        Screen.clickText(settings, "确定")
        settings.binding.itemLogCacheSize.performClick()
        // An empty size confirmed with 确定 must be refused with a toast before any valid size is
        // taken.
        Screen.typeInDialog("")
        Screen.clickText(settings, "确定")
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast()) // an empty size is refused
        Screen.typeInDialog("6000000")
        Screen.clickText(settings, "确定")
        Screen.clickText(settings, "知道了") // a size this large is saved after a warning
        assertEquals("6000000条", settings.binding.tvLogCacheSize.text.toString())
        // The log cache size is set again, this time to 20, a small value that the sends below
        // will overflow.
        settings.binding.itemLogCacheSize.performClick()
        Screen.typeInDialog("20")
        Screen.clickText(settings, "确定")
        // Write history is limited to 2, one fewer than the three sends that follow.
        settings.binding.itemWriteHistory.performClick()
        Screen.typeInDialog("2")
        Screen.clickText(settings, "确定")
        // Tearing the first screen down means the second start cannot reuse its views and must
        // read the saved values.
        first.pause().stop().destroy()

        val again = Screen.clickToStart<GlobalDebugSettingActivity>(main, main.findViewById(ResourceIds.Id.ivParams)).get()
        with(again.binding) {
            assertEquals(listOf("\\r\\n (0x0D0A)", "20条", "2"), listOf(tvLineBreak, tvLogCacheSize, tvWriteHistory).map { it.text.toString() })
        }

        val conn = UsbHost.connect(main, device)
        // The first log line exists before any send. It is kept so the test can check later that
        // it was pushed out.
        val firstLog = conn.viewModel.logList.first().content
        for (hex in listOf("01", "02", "03")) {
            // For "03" the expected bytes are 0x03, 0x0D, 0x0A, because the chosen \r\n line break
            // is appended to every send.
            assertArrayEquals(byteArrayOf(hex.toByte(16), 0x0D, 0x0A), UsbHost.send(conn, hex, 3)) // each with CR LF
        }
        val log = conn.viewModel.logList.map { it.content }
        assertFalse(log.toString(), log.contains(firstLog)) // the oldest lines went when the log passed 20 characters
        assertTrue(log.toString(), log.contains("03 0D 0A"))
        val history = Screen.clickToStart<WriteHistoryActivity>(conn, conn.binding.ivWriteHistory).get()
        // Three different payloads were sent, but the history screen must list only 2, the size
        // saved above. The check polls until the adapter reports that count.
        assertTrue(Screen.until { history.findViewById<RecyclerView>(ResourceIds.Id.recyclerView).adapter!!.itemCount == 2 })
    }
}
