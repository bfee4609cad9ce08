/*
 * Drives the UDP client screen under Robolectric against a real loopback DatagramSocket peer. It
 * adds a connection to the peer's port and sends hex and then utf-8 text, checking the bytes that
 * reach the peer. The peer answers, and the test checks the client's log and counters, opens the
 * full-screen log and exports the log. A second connection with an out-of-range port then shows
 * how a failed send is reported. The steps rely on order: the peer replies to the source of the
 * second datagram, and the log assertions expect every entry in sequence.
 */
package cn.wandersnail.universaldebugging.net

import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.ui.net.udp.UdpClientActivity
import cn.wandersnail.universaldebugging.ui.realtime.FullScreenLogActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class UdpClientTest {
    /**
     * Reads entry contents straight from the view model's connection holder, so assertions see the
     * log regardless of what the list view currently renders.
     */
    private fun logOf(screen: UdpClientActivity) = screen.viewModel.connHolder.logList.map { it.content }

    /**
     * Receives into a fresh 100-byte buffer, so longer datagrams are cut to 100 bytes. With the
     * peer's soTimeout set, a missing datagram throws SocketTimeoutException after 5 s instead of
     * blocking forever.
     */
    private fun DatagramSocket.take(): DatagramPacket = DatagramPacket(ByteArray(100), 100).also { receive(it) }

    @Test
    fun n4UdpClientExchangesDatagramsWithALoopbackPeerAndExportsItsLog() {
        // Binding port 0 lets the OS choose a free port, which is then read back through localPort
        // for the connection row.
        val peer = DatagramSocket(0, InetAddress.getLoopbackAddress()).apply { soTimeout = 5000 }
        val main = TestHost.mainScreen()
        val list = NetScreens.list(main, ResourceIds.Id.itemUdpClient).get()
        NetScreens.addConnection(list, "127.0.0.1", peer.localPort.toString(), "peer")
        val clientScreen = NetScreens.openRow<UdpClientActivity>(list, 0)
        val client = clientScreen.get()
        // Writing is attempted only once the start entry is logged and the write button is
        // enabled; a click before that point would not send.
        assertTrue(NetScreens.runUntil { "已开始" in logOf(client) && client.binding.btnWrite.isEnabled })

        client.binding.etHexValue.setText("01 02")
        client.binding.btnWrite.performClick()
        val first = peer.take()
        // The packet's data is the whole 100-byte buffer, so it is trimmed to length before
        // comparing.
        assertArrayEquals(byteArrayOf(1, 2), first.data.copyOf(first.length))
        // Switching the write encoding to utf-8 converts the hex box into the text box: 01 02
        // becomes the two control characters U+0001 and U+0002.
        client.binding.tvWriteEncoding.performClick()
        NetScreens.clickInDialog("utf-8")
        NetScreens.clickInDialog("确定")
        assertEquals("\u0001\u0002", client.binding.etAsciiValue.text.toString())
        assertTrue(NetScreens.runUntil { client.binding.btnWrite.isEnabled })
        client.binding.etAsciiValue.setText("hello")
        client.binding.btnWrite.performClick()
        val second = peer.take()
        assertEquals("hello", String(second.data, 0, second.length))
        assertTrue(NetScreens.runUntil { "hello" in logOf(client) }) // the app logs a send after it is sent

        // second.socketAddress is the client's source address and port, so the reply lands on the
        // socket the screen is using.
        peer.send(DatagramPacket("ok".toByteArray(), 2, second.socketAddress))
        // Received bytes are logged as spaced upper-case hex: "ok" is 0x6F 0x6B.
        assertTrue(NetScreens.runUntil { "6F 6B" in logOf(client) })
        val counts = { listOf(client.binding.tvReceiveData.text.toString(), client.binding.tvSuccessCount.text.toString()) }
        // Expected counts: 2 bytes received ("ok"), and 7 bytes sent successfully, which is 2 for
        // 01 02 plus 5 for "hello". The current values are the failure message.
        assertTrue(counts().toString(), NetScreens.runUntil { counts() == listOf("2", "成功：7字节") })
        assertEquals(listOf("已开始", "01 02", "hello", "6F 6B"), logOf(client))

        val full = NetScreens.open<FullScreenLogActivity>(client) { client.binding.ivFullScreen.performClick() }.get()
        assertFalse(full.isFinishing)
        assertTrue(NetScreens.runUntil { TestHost.texts(full.binding.lv).contains("hello") })

        // Registered before the menu clicks so it captures the exported bytes, which are read
        // below as UTF-8.
        val export = NetScreens.nextExport(client)
        shadowOf(client).clickMenuItem(ResourceIds.Id.menuMore)
        NetScreens.clickInDialog("导出日志")
        // With this choice the export holds only each entry's content, one per line, with no time
        // prefix, as the final assertion of this block checks.
        NetScreens.clickInDialog("去掉")
        assertTrue(NetScreens.runUntil { TestHost.texts(TestHost.latestDialog()?.window?.decorView).any { it.contains("日志/UDP/udp_client_realtime_log_") } })
        assertEquals("已开始\n01 02\nhello\n6F 6B\n", export.toString(Charsets.UTF_8.name()))

        shadowOf(client).clickMenuItem(ResourceIds.Id.menuStop)
        assertTrue(NetScreens.runUntil { "已停止" in logOf(client) && !client.binding.btnWrite.isEnabled })
        peer.close()
        client.finish()
        // The first screen is fully torn down before the second connection is opened.
        clientScreen.pause().stop().destroy()

        // a harmless mistake: a port out of range; each send is reported as failed
        Thread.sleep(1000) // a new connection's id is the second it was added in
        // 99999 is above the 65535 port limit. The screen still enables writing, but the send
        // fails, is logged with a "发送失败" prefix and counted as 1 failed byte.
        NetScreens.addConnection(list, "127.0.0.1", "99999", "bad")
        val bad = NetScreens.openRow<UdpClientActivity>(list, 1).get()
        assertTrue(NetScreens.runUntil { bad.binding.btnWrite.isEnabled })
        bad.binding.etHexValue.setText("01")
        bad.binding.btnWrite.performClick()
        assertTrue(NetScreens.runUntil { logOf(bad).any { it.startsWith("发送失败") } && bad.binding.tvFailCount.text.toString() == "失败：1字节" })
    }
}
