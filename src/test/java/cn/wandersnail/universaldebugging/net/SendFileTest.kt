/*
 * Checks that a file picked on the send-file screen goes byte for byte over an open TCP client
 * connection to a loopback server. Empty files are refused with a toast, and an earlier good pick
 * survives a later empty one. Progress and percent must read complete once sending stops.
 */
package cn.wandersnail.universaldebugging.net

import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.ui.net.file.SendFileActivity
import cn.wandersnail.universaldebugging.ui.net.tcp.TcpClientActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.InetAddress
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class SendFileTest {
    @Test
    fun n6AFileGoesOverTheOpenTcpConnectionInBlocks() {
        // Port 0 takes a free port on loopback; the timeout makes accept fail after 10 s instead
        // of hanging.
        val server = ServerSocket(0, 5, InetAddress.getLoopbackAddress())
        server.soTimeout = 10000
        val main = TestHost.mainScreen()
        val list = NetScreens.list(main, ResourceIds.Id.itemTcpClient).get()
        NetScreens.addConnection(list, "127.0.0.1", server.localPort.toString(), "files")
        val client = NetScreens.openRow<TcpClientActivity>(list, 0).get()
        // Opening the row makes the screen connect, so accept returns here; reads then time out
        // after 5 s.
        val peer = server.accept().apply { soTimeout = 5000 }
        assertTrue(NetScreens.runUntil { client.viewModel.connHolder.isConnected() })

        val sender = NetScreens.open<SendFileActivity>(client) {
            shadowOf(client).clickMenuItem(ResourceIds.Id.menuMore)
            NetScreens.clickInDialog("发送文件")
        }.get()
        // a harmless mistake: an empty file is refused
        sender.binding.btnSelectFile.performClick()
        NetScreens.pick(sender, NetScreens.document(sender, "empty.bin", ByteArray(0)))
        assertEquals("文件不能为空", ShadowToast.getTextOfLatestToast())
        assertFalse(sender.binding.btnSend.isEnabled)

        // Each byte is its index times 7, truncated to a byte, so a misplaced block shows as wrong
        // bytes.
        val content = ByteArray(25000) { (it * 7).toByte() }
        sender.binding.btnSelectFile.performClick()
        NetScreens.pick(sender, NetScreens.document(sender, "firmware.bin", content))
        assertEquals("firmware.bin", sender.binding.tvName.text.toString())
        // an empty file picked after it is refused and the earlier file is kept
        sender.binding.btnSelectFile.performClick()
        NetScreens.pick(sender, NetScreens.document(sender, "empty.bin", ByteArray(0)))
        assertEquals("firmware.bin", sender.binding.tvName.text.toString())
        sender.binding.btnSend.performClick()
        // readNBytes blocks until all 25000 bytes arrive or the stream ends.
        assertArrayEquals(content, peer.getInputStream().readNBytes(content.size))
        assertTrue(NetScreens.runUntil { sender.viewModel.sending.value == false })
        // Bytes sent over total, and the share of the file sent, with two decimals.
        assertEquals("25000/25000", sender.binding.tvProgress.text.toString())
        assertEquals("100.00%", sender.binding.tvPercent.text.toString())
        peer.close()
        server.close()
    }
}
