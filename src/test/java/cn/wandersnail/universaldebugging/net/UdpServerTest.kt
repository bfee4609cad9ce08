/*
 * Drives the UDP server screen with two loopback client sockets to show that a reply goes only to
 * the most recent sender. A free port is found by opening and closing a probe socket, and a server
 * connection is added on that port. After the listening entry is logged, sockets a and b send in
 * turn, and each is answered through the write button while the test checks which socket receives
 * the reply. Counters, the full-screen log and an export follow. An invalid hex value then stays
 * in the hex box when the encoding changes, and listening is stopped last.
 */
package cn.wandersnail.universaldebugging.net

import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.ui.net.udp.UdpServerActivity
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
import java.net.InetSocketAddress
import java.net.SocketTimeoutException

@RunWith(RobolectricTestRunner::class)
class UdpServerTest {
    private fun logOf(screen: UdpServerActivity) = screen.viewModel.connHolder.logList.map { it.content }

    /**
     * Returns only the received bytes; throws SocketTimeoutException once the socket's 3000 ms
     * soTimeout expires.
     */
    private fun DatagramSocket.take(): ByteArray = DatagramPacket(ByteArray(100), 100).let { receive(it); it.data.copyOf(it.length) }

    @Test
    fun n5UdpServerListensAndAnswersTheLastSenderAndExportsItsLog() {
        // use closes the probe socket, freeing the port for the server screen to bind.
        val port = DatagramSocket(0).use { it.localPort }
        val main = TestHost.mainScreen()
        val list = NetScreens.list(main, ResourceIds.Id.itemUdpServer).get()
        NetScreens.addConnection(list, "127.0.0.1", port.toString(), "server")
        val serverScreen = NetScreens.openRow<UdpServerActivity>(list, 0)
        val server = serverScreen.get()
        assertTrue(NetScreens.runUntil { "侦听中..." in logOf(server) })
        assertFalse(server.binding.btnWrite.isEnabled) // nobody to answer yet

        val address = InetSocketAddress(InetAddress.getLoopbackAddress(), port)
        val a = DatagramSocket(0, InetAddress.getLoopbackAddress()).apply { soTimeout = 3000 }
        val b = DatagramSocket(0, InetAddress.getLoopbackAddress()).apply { soTimeout = 3000 }
        a.send(DatagramPacket("hi".toByteArray(), 2, address))
        // Only after a datagram has arrived does the server have a peer to answer, which is when
        // write becomes enabled.
        assertTrue(NetScreens.runUntil { "68 69" in logOf(server) && server.binding.btnWrite.isEnabled })
        server.binding.etHexValue.setText("0A")
        server.binding.btnWrite.performClick()
        assertArrayEquals(byteArrayOf(0x0A), a.take())
        assertTrue(NetScreens.runUntil { "0A" in logOf(server) }) // the app logs a send after it is sent

        b.send(DatagramPacket("yo".toByteArray(), 2, address))
        assertTrue(NetScreens.runUntil { "79 6F" in logOf(server) && server.binding.btnWrite.isEnabled })
        server.binding.etHexValue.setText("0B")
        server.binding.btnWrite.performClick()
        assertArrayEquals(byteArrayOf(0x0B), b.take())
        // Once b has sent, the reply 0B goes to b alone; a's receive times out after 3 s, proving
        // a got nothing.
        assertTrue(runCatching { a.take() }.exceptionOrNull() is SocketTimeoutException)
        val counts = { listOf(server.binding.tvReceiveData.text.toString(), server.binding.tvSuccessCount.text.toString()) }
        // 4 bytes received ("hi" plus "yo"), and 2 bytes sent (0A and 0B).
        assertTrue(counts().toString(), NetScreens.runUntil { counts() == listOf("4", "成功：2字节") })

        val full = NetScreens.open<FullScreenLogActivity>(server) { server.binding.ivFullScreen.performClick() }.get()
        assertFalse(full.isFinishing)
        assertTrue(NetScreens.runUntil { TestHost.texts(full.binding.lv).contains("79 6F") })

        val export = NetScreens.nextExport(server)
        shadowOf(server).clickMenuItem(ResourceIds.Id.menuMore)
        NetScreens.clickInDialog("导出日志")
        NetScreens.clickInDialog("去掉")
        // Unlike the client export, the server's file path has no UDP subfolder and uses the plain
        // realtime_log_ prefix.
        assertTrue(NetScreens.runUntil { TestHost.texts(TestHost.latestDialog()?.window?.decorView).any { it.contains("日志/realtime_log_") } })
        assertEquals("侦听中...\n68 69\n0A\n79 6F\n0B\n", export.toString(Charsets.UTF_8.name()))

        // a harmless mistake: hex with a bad character stays in the hex box when the encoding changes
        server.binding.etHexValue.setText("4G")
        server.binding.tvWriteEncoding.performClick()
        NetScreens.clickInDialog("utf-8")
        NetScreens.clickInDialog("确定")
        assertEquals("utf-8", server.binding.tvWriteEncoding.text.toString())
        assertEquals("", server.binding.etAsciiValue.text.toString())
        assertEquals("4G", server.viewModel.connHolder.hexContent.value)

        shadowOf(server).clickMenuItem(ResourceIds.Id.menuStop)
        // Both the stop entry and isListening() turning false are required, so the socket is
        // closed before the test ends.
        assertTrue(NetScreens.runUntil { "侦听已停止" in logOf(server) && !server.viewModel.connHolder.isListening() })
        a.close()
        b.close()
    }
}
