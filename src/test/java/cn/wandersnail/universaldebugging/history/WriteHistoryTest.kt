/*
 * Checks the write history of a TCP client connected to a loopback server. Two hex writes are
 * recorded and an empty write is refused. Tapping a record fills the client's input, and resending
 * it moves it to the top without adding a row. Clearing empties the list and shows the no-record
 * image. Each write is read from the server side to prove it was sent.
 */
package cn.wandersnail.universaldebugging.history

import android.view.View
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.net.NetScreens
import cn.wandersnail.universaldebugging.ui.history.WriteHistoryActivity
import cn.wandersnail.universaldebugging.ui.net.tcp.TcpClientActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.net.InetAddress
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class WriteHistoryTest {
    /**
     * Joins the texts of each row, so a record reads like "hex 01 02".
     */
    private fun shown(history: WriteHistoryActivity) = (0 until history.binding.recyclerView.adapter!!.itemCount).map {
        TestHost.texts(NetScreens.holderAt(history.binding.recyclerView, it).itemView).joinToString(" ")
    }

    @Test
    fun c2WriteHistoryListsWhatWasSentFillsTheInputAndClears() {
        val server = ServerSocket(0, 5, InetAddress.getLoopbackAddress())
        server.soTimeout = 10000
        val main = TestHost.mainScreen()
        val list = NetScreens.list(main, ResourceIds.Id.itemTcpClient).get()
        NetScreens.addConnection(list, "127.0.0.1", server.localPort.toString(), "history")
        val client = NetScreens.openRow<TcpClientActivity>(list, 0).get()
        val peer = server.accept()
        // The write button is enabled when the client can send; the test waits for it before each
        // write.
        assertTrue(NetScreens.runUntil { client.binding.btnWrite.isEnabled })
        client.binding.etHexValue.setText("01 02")
        client.binding.btnWrite.performClick()
        assertArrayEquals(byteArrayOf(1, 2), peer.getInputStream().readNBytes(2))
        assertTrue(NetScreens.runUntil { client.binding.btnWrite.isEnabled })
        client.binding.etHexValue.setText("0A")
        client.binding.btnWrite.performClick()
        assertArrayEquals(byteArrayOf(0x0A), peer.getInputStream().readNBytes(1))
        // a harmless mistake: an empty input is refused and leaves no record
        assertTrue(NetScreens.runUntil { client.binding.btnWrite.isEnabled })
        client.binding.etHexValue.setText("")
        client.binding.btnWrite.performClick()
        // The empty write is refused, and the history below must still hold only two records.
        assertEquals("格式错误", ShadowToast.getTextOfLatestToast())

        val pick = NetScreens.open<WriteHistoryActivity>(client) { client.binding.ivHistory.performClick() }
        val history = pick.get()
        // The newest write comes first.
        assertTrue(NetScreens.runUntil { shown(history) == listOf("hex 0A", "hex 01 02") })
        NetScreens.holderAt(history.binding.recyclerView, 1).itemView.performClick()
        assertTrue(history.isFinishing)
        // Runs the history screen through to destroyed before the client's input box is checked.
        pick.pause().stop().destroy()
        assertTrue(NetScreens.runUntil { client.binding.etHexValue.text.toString() == "01 02" })
        client.binding.btnWrite.performClick()
        assertArrayEquals(byteArrayOf(1, 2), peer.getInputStream().readNBytes(2))

        val again = NetScreens.open<WriteHistoryActivity>(client) { client.binding.ivHistory.performClick() }.get()
        // Worked order: resending "01 02" moves it ahead of "0A", and the list stays at two rows
        // because a repeated value does not add a row.
        assertTrue(NetScreens.runUntil { shown(again) == listOf("hex 01 02", "hex 0A") })
        NetScreens.clickText(again.binding.topBar, "清空")
        NetScreens.clickInDialog("确定")
        // Cleared means no rows and the no-record image visible.
        assertTrue(NetScreens.runUntil { shown(again).isEmpty() && again.binding.noRecordImage.visibility == View.VISIBLE })
        peer.close()
        server.close()
    }
}
