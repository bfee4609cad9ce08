/*
 * Checks that a file picked on the send-file screen reaches the device whole, split into MTU-sized
 * packets. A write loop of 0x55 is started first. Opening the send-file menu must uncheck that
 * loop but leave it usable. The test counts the looped packets once the loop has gone quiet, so
 * that only the file's packets are compared. The file comes from a test provider and is chosen
 * through a faked ACTION_OPEN_DOCUMENT result.
 */
package cn.wandersnail.universaldebugging.ble

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.ui.ble.file.SendFileActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import kotlin.random.Random

/** B12: send a file to the chosen write characteristic, packet by packet; it arrives whole, and the write loop stops first. */
@RunWith(RobolectricTestRunner::class)
class BleSendFileTest {
    @Test
    fun aPickedFileArrivesWholeInPacketsOfTheMtu() {
        val picker = PickedFilesProvider.install()
        // A fixed seed gives the same 1000 bytes on every run.
        val content = Random(7).nextBytes(1000)
        val file = File.createTempFile("firmware", ".bin").apply { writeBytes(content) }
        val device = TestBleDevice()
        val conn = BleHost.connectFromScan(device)
        BleHost.expand(conn, device.dataService.uuid)
        BleHost.clickInRow(conn, device.rx.uuid, ResourceIds.Id.btnSend)
        val loop = conn.findViewById<CheckBox>(ResourceIds.Id.chkLoop)
        loop.performClick()
        conn.findViewById<EditText>(ResourceIds.Id.etHexValue).setText("55")
        conn.findViewById<View>(ResourceIds.Id.btnWrite).performClick()
        // Waits until the loop has sent at least three packets, proving it runs before the menu
        // stops it.
        assertTrue(BleHost.pump { device.received.size >= 3 })
        BleHost.menu(conn, "发送文件")
        assertFalse(loop.isChecked)
        assertTrue(loop.isEnabled)
        // Gives any write already under way half a second to land before the loop's packets are
        // counted.
        BleHost.pump(500)
        val looped = device.received.size
        val send = BleHost.startNext<SendFileActivity>(conn)

        BleHost.clickText(send.window.decorView, "选择文件")
        val pick = shadowOf(send).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
        // The picker's answer is fed back by hand, with a content URI that the installed provider
        // serves.
        shadowOf(send).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picker.uriOf(file)))
        BleHost.pump(300)
        assertTrue(TestHost.texts(send.window.decorView).toString(), TestHost.texts(send.window.decorView).contains(file.name))
        BleHost.clickText(send.window.decorView, "发送")
        // Sending is polled for up to 20 s until the screen shows the done text.
        assertTrue(BleHost.pump(20000) { TestHost.texts(send.window.decorView).contains("发送完成") })
        val packets = device.received.drop(looped)
        // Worked split: at the default MTU each packet carries 20 bytes, so 1000 bytes make 50
        // packets.
        assertEquals(50, packets.size)
        assertTrue(packets.all { it.size == 20 })
        // Joining the packets in arrival order must give back the original bytes, so none may be
        // lost or reordered.
        assertArrayEquals(content, packets.reduce { a, b -> a + b })
    }
}
