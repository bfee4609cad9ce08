/*
 * Runs the TCP server screen, with two loopback sockets as its clients. It sends to the default
 * client, then to one picked from a dialog. It checks per-client log entries, the byte counters
 * and the exported log. A closed client must leave the other connected. Stopping must close the
 * rest, and a listener on an out-of-range port must fail.
 */
package cn.wandersnail.universaldebugging.net

import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.ui.net.tcp.TcpServerActivity
import cn.wandersnail.universaldebugging.ui.realtime.FullScreenLogActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket
import java.net.Socket

@RunWith(RobolectricTestRunner::class)
class TcpServerTest {
    private fun logOf(screen: TcpServerActivity) = screen.viewModel.connHolder.logList.map { it.content }

    @Test
    fun n3TcpServerAcceptsTwoClientsSendsToTheChosenOneReceivesAndExportsItsLog() {
        // Finds a free port by opening and closing a socket on it, so the app can listen there.
        val port = ServerSocket(0).use { it.localPort }
        val main = TestHost.mainScreen()
        val list = NetScreens.list(main, ResourceIds.Id.itemTcpServer).get()
        NetScreens.addConnection(list, "127.0.0.1", port.toString(), "server")
        val serverScreen = NetScreens.openRow<TcpServerActivity>(list, 0)
        val server = serverScreen.get()
        assertTrue(NetScreens.runUntil { "侦听中..." in logOf(server) })

        val one = Socket("127.0.0.1", port).apply { soTimeout = 5000 }
        val two = Socket("127.0.0.1", port).apply { soTimeout = 5000 }
        // The app names each client host:port, with the port being the client socket's local port.
        val nameOne = "127.0.0.1:${one.localPort}"
        val nameTwo = "127.0.0.1:${two.localPort}"
        assertTrue(NetScreens.runUntil { "【$nameTwo】已连接" in logOf(server) && server.binding.writeButton.isEnabled })
        // The first client to connect is the default send target.
        assertEquals(nameOne, server.binding.clientsText.text.toString())

        server.binding.hexValueEdit.setText("01 02")
        server.binding.writeButton.performClick()
        assertArrayEquals(byteArrayOf(1, 2), one.getInputStream().readNBytes(2))

        server.binding.clientsText.performClick()
        NetScreens.clickInDialog(nameTwo)
        NetScreens.clickInDialog("确定")
        assertTrue(NetScreens.runUntil { server.binding.clientsText.text.toString() == nameTwo && server.binding.writeButton.isEnabled })
        server.binding.hexValueEdit.setText("03")
        server.binding.writeButton.performClick()
        assertArrayEquals(byteArrayOf(3), two.getInputStream().readNBytes(1))
        // Nothing is waiting on the first client after the second was chosen.
        assertEquals(0, one.getInputStream().available())

        one.getOutputStream().write("A".toByteArray())
        two.getOutputStream().write("BC".toByteArray())
        // Received data is logged per client in hex: "A" is 41, "BC" is 42 43.
        assertTrue(NetScreens.runUntil { "【$nameOne】41" in logOf(server) && "【$nameTwo】42 43" in logOf(server) })
        val counts = { listOf(server.binding.receiveDataText.text.toString(), server.binding.successCountText.text.toString()) }
        // Receive counts the 3 bytes received; success counts the 3 bytes sent, 01 02 then 03.
        assertTrue(counts().toString(), NetScreens.runUntil { counts() == listOf("3", "成功：3字节") })

        val full = NetScreens.open<FullScreenLogActivity>(server) { server.binding.fullScreenIcon.performClick() }.get()
        assertFalse(full.isFinishing)
        assertTrue(NetScreens.runUntil { TestHost.texts(full.binding.lv).contains("【$nameTwo】42 43") })

        val export = NetScreens.nextExport(server)
        shadowOf(server).clickMenuItem(ResourceIds.Id.menuMore)
        NetScreens.clickInDialog("导出日志")
        NetScreens.clickInDialog("去掉")
        assertTrue(NetScreens.runUntil { TestHost.texts(TestHost.latestDialog()?.window?.decorView).any { it.contains("日志/TCP/tcp_server_realtime_log_") } })
        // The export must match the whole log, each entry ending in a newline.
        assertEquals(logOf(server).joinToString("") { "$it\n" }, export.toString(Charsets.UTF_8.name()))

        // one client closing leaves the other from the same host connected
        one.close()
        assertTrue(NetScreens.runUntil { "【$nameOne】连接断开" in logOf(server) && server.binding.writeButton.isEnabled })
        server.binding.hexValueEdit.setText("04")
        server.binding.writeButton.performClick()
        // The second client is still the target and still receives.
        assertArrayEquals(byteArrayOf(4), two.getInputStream().readNBytes(1))

        shadowOf(server).clickMenuItem(ResourceIds.Id.menuStop)
        // Stopping closes the remaining client, which then reads end of stream.
        assertEquals(-1, two.getInputStream().read())
        assertTrue(NetScreens.runUntil { "侦听已停止" in logOf(server) })
        server.finish()
        serverScreen.pause().stop().destroy()

        // a harmless mistake: a port out of range
        Thread.sleep(1000) // a new connection's id is the second it was added in
        NetScreens.addConnection(list, "127.0.0.1", "99999", "bad")
        val bad = NetScreens.openRow<TcpServerActivity>(list, 1).get()
        assertTrue(NetScreens.runUntil { "侦听失败" in logOf(bad) })
        assertFalse(bad.viewModel.connHolder.isListening())
    }
}
