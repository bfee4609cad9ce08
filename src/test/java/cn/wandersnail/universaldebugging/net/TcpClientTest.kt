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
    private fun logOf(screen: TcpClientActivity) = screen.viewModel.connHolder.logList.map { it.content }

    @Test
    fun n2TcpClientConnectsToALoopbackServerSendsReceivesAndExportsItsLog() {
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
        val got = ByteArray(2)
        peer.getInputStream().read(got)
        assertArrayEquals(byteArrayOf(0x48, 0x69), got)
        assertTrue(NetScreens.runUntil { client.binding.btnWrite.isEnabled })
        client.binding.etHexValue.setText("ABC")
        client.binding.btnWrite.performClick()
        val got2 = ByteArray(2)
        peer.getInputStream().read(got2)
        assertArrayEquals(byteArrayOf(0x0A, 0xBC.toByte()), got2)

        peer.getOutputStream().write("ok".toByteArray())
        assertTrue(NetScreens.runUntil { "6F 6B" in logOf(client) })
        val counts = { listOf(client.binding.tvReceiveData.text.toString(), client.binding.tvSuccessCount.text.toString(), client.binding.tvFailCount.text.toString()) }
        assertTrue(counts().toString(), NetScreens.runUntil { counts() == listOf("2", "成功：4字节", "失败：0字节") })
        assertEquals(listOf("48 69", "0A BC", "6F 6B"), logOf(client).filter { it != "正在连接..." && it != "连接成功" })

        val full = NetScreens.open<FullScreenLogActivity>(client) { client.binding.ivFullScreen.performClick() }.get()
        assertFalse(full.isFinishing)
        assertTrue(NetScreens.runUntil { TestHost.texts(full.binding.lv).contains("6F 6B") })

        val export = NetScreens.nextExport()
        shadowOf(client).clickMenuItem(ResourceIds.Id.menuMore)
        NetScreens.clickInDialog("导出日志")
        NetScreens.clickInDialog("去掉")
        assertTrue(NetScreens.runUntil { TestHost.latestDialog()?.let { "导出成功" in TestHost.texts(it.window.decorView) } == true })
        assertEquals("正在连接...\n连接成功\n48 69\n0A BC\n6F 6B\n", export.toString(Charsets.UTF_8.name()))
        peer.close()
        server.close()

        // a harmless mistake: a port out of range; the holder reports it in the log
        client.viewModel.connHolder.disconnect()
        client.finish()
        clientScreen.pause().stop().destroy()
        Thread.sleep(1000) // a new connection's id is the second it was added in
        NetScreens.addConnection(list, "127.0.0.1", "99999", "bad")
        val bad = NetScreens.openRow<TcpClientActivity>(list, 1).get()
        assertTrue(NetScreens.runUntil { "连接失败" in logOf(bad) })
        assertFalse(bad.viewModel.connHolder.isConnected())
    }
}
