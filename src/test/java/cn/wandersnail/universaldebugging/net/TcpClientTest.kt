/*
 * Runs the TCP client screen against a loopback server socket. It sends hex input, switches
 * received data to UTF-8 text and checks the log, the byte counters, the full-screen log and the
 * exported log file. After disconnecting, it reopens the screen to see the encoding setting
 * restored. Finally it saves a connection with an out-of-range port and expects a failure entry in
 * the log.
 */
package cn.wandersnail.universaldebugging.net

import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.ui.net.tcp.TcpClientActivity
import cn.wandersnail.universaldebugging.ui.realtime.FullScreenLogActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class TcpClientTest {
    /**
     * The texts of the connection holder's log entries, in order.
     */
    private fun logOf(screen: TcpClientActivity) = screen.viewModel.connHolder.logList.map { it.content }

    @Test
    fun n2TcpClientConnectsToALoopbackServerSendsReceivesKeepsItsSettingsAndExportsItsLog() {
        val server = ServerSocket(0, 5, InetAddress.getLoopbackAddress())
        server.soTimeout = 10000
        val main = TestHost.mainScreen()
        val list = NetScreens.list(main, ResourceIds.Id.itemTcpClient).get()
        NetScreens.addConnection(list, "127.0.0.1", server.localPort.toString(), "echo")
        val clientScreen = NetScreens.openRow<TcpClientActivity>(list, 0)
        val client = clientScreen.get()
        val peer = server.accept()
        assertTrue(NetScreens.runUntil { "连接成功" in logOf(client) })

        client.binding.etHexValue.setText("48 69")
        client.binding.btnWrite.performClick()
        assertArrayEquals(byteArrayOf(0x48, 0x69), peer.getInputStream().readNBytes(2))
        // The write button is disabled while a send runs; waiting for it keeps the next write from
        // being dropped.
        assertTrue(NetScreens.runUntil { client.binding.btnWrite.isEnabled })
        client.binding.etHexValue.setText("ABC")
        client.binding.btnWrite.performClick()
        // An odd digit count gets a leading zero: "ABC" is sent as 0A BC.
        assertArrayEquals(byteArrayOf(0x0A, 0xBC.toByte()), peer.getInputStream().readNBytes(2))
        assertTrue(NetScreens.runUntil { "0A BC" in logOf(client) }) // the app logs a send after it is sent

        // received data shown as text from here on
        client.binding.tvShowEncoding.performClick()
        NetScreens.clickInDialog("utf-8")
        NetScreens.clickInDialog("确定")
        peer.getOutputStream().write("ok".toByteArray())
        assertTrue(NetScreens.runUntil { "ok" in logOf(client) })
        val counts = { listOf(client.binding.tvReceiveData.text.toString(), client.binding.tvSuccessCount.text.toString(), client.binding.tvFailCount.text.toString()) }
        // Receive shows 2 for the bytes of "ok"; success shows 4, the two 2-byte sends.
        assertTrue(counts().toString(), NetScreens.runUntil { counts() == listOf("2", "成功：4字节", "失败：0字节") })
        assertEquals(listOf("正在连接...", "连接成功", "48 69", "0A BC", "ok"), logOf(client))

        val full = NetScreens.open<FullScreenLogActivity>(client) { client.binding.ivFullScreen.performClick() }.get()
        assertFalse(full.isFinishing)
        assertTrue(NetScreens.runUntil { TestHost.texts(full.binding.lv).contains("ok") })

        // The export stream must be registered before the export writes its MediaStore row.
        val export = NetScreens.nextExport(client)
        shadowOf(client).clickMenuItem(ResourceIds.Id.menuMore)
        NetScreens.clickInDialog("导出日志")
        NetScreens.clickInDialog("去掉")
        assertTrue(NetScreens.runUntil { TestHost.texts(TestHost.latestDialog()?.window?.decorView).any { it.contains("日志/TCP/tcp_client_realtime_log_") } })
        // The export writes every log entry followed by a newline.
        assertEquals("正在连接...\n连接成功\n48 69\n0A BC\nok\n", export.toString(Charsets.UTF_8.name()))

        shadowOf(client).clickMenuItem(ResourceIds.Id.menuDisconnect)
        // After disconnecting, the server side reads end of stream (-1).
        assertEquals(-1, peer.getInputStream().read())
        peer.close()
        server.close()
        client.onBackPressedDispatcher.onBackPressed()
        assertTrue(client.isFinishing)
        clientScreen.pause().stop().destroy()
        // the settings were stored when the screen closed, and come back with it
        val again = NetScreens.openRow<TcpClientActivity>(list, 0)
        // The encoding chosen earlier comes back when the screen is built again.
        assertTrue(NetScreens.runUntil { again.get().binding.tvShowEncoding.text.toString() == "utf-8" })
        again.get().finish()
        again.pause().stop().destroy()

        // a harmless mistake: a port out of range; the holder reports it in the log
        Thread.sleep(1000) // a new connection's id is the second it was added in
        // 99999 is above the largest TCP port, 65535.
        NetScreens.addConnection(list, "127.0.0.1", "99999", "bad")
        val bad = NetScreens.openRow<TcpClientActivity>(list, 1).get()
        assertTrue(NetScreens.runUntil { "连接失败" in logOf(bad) })
        assertFalse(bad.viewModel.connHolder.isConnected())
    }
}
