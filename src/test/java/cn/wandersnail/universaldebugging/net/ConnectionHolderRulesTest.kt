/*
 * Checks a TcpClientHolder directly against a loopback ServerSocket that each test instance opens.
 * The cases are the line-break setting, hex format errors, the loop-send minimum delay, log
 * filtering and pausing, trimming of an oversized log, and a client kept connected while its
 * screen closes. Most tests build the holder through connected(), which waits until the holder can
 * write, then play the peer side with blocking reads bounded by a 3 s timeout. The last test goes
 * through the list and client screens instead, and uses the same server socket to show that no
 * second connection is made.
 */
package cn.wandersnail.universaldebugging.net

import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.data.entity.NetCommSettings
import cn.wandersnail.universaldebugging.data.entity.NetConnection
import cn.wandersnail.universaldebugging.ui.net.tcp.TcpClientActivity
import cn.wandersnail.universaldebugging.ui.net.tcp.TcpClientHolder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketTimeoutException

/** The rules the connection holders rest on, checked on a holder with a real loopback socket. */
@RunWith(RobolectricTestRunner::class)
class ConnectionHolderRulesTest {
    /**
     * Port 0 picks a free port. The 5 s accept timeout makes a missing connection fail, and the
     * last test relies on it to show no new connection arrives.
     */
    private val server = ServerSocket(0, 5, InetAddress.getLoopbackAddress()).apply { soTimeout = 5000 }

    /**
     * The connection's id is also set to the port. Settings go in before onResume and connect, and
     * the method returns only once the peer is accepted and canWrite is true.
     */
    private fun connected(settings: NetCommSettings? = null): Pair<TcpClientHolder, Socket> {
        TestHost.mainScreen()
        val connection = NetConnection().apply { id = server.localPort; host = "127.0.0.1"; port = server.localPort.toString() }
        val holder = TcpClientHolder(connection).apply { updateSettings(settings); onResume(); connect() }
        val peer = server.accept().apply { soTimeout = 3000 }
        assertTrue(NetScreens.runUntil { holder.canWrite.value == true })
        return holder to peer
    }

    /** The log's texts, read under the holder's lock, as its receive thread adds to the log under it. */
    private fun TcpClientHolder.logs() = synchronized(this) { logList.map { it.content } }

    /**
     * Returns true only when the read times out after the peer's 3 s, meaning no byte arrived. A
     * byte, or end of stream (-1), gives false.
     */
    private fun Socket.nothingMore() = runCatching { getInputStream().read() }.exceptionOrNull() is SocketTimeoutException

    @Test
    fun theLineBreakSettingEndsEverySendWithCrLfLfOrCr() {
        val (holder, peer) = connected()
        holder.hexContent.value = "41"
        // The setting is written to MMKV just before each write. For example, setting 2 turns "41"
        // into 0x41 0x0A, and setting 0 adds nothing, so only one byte is read.
        for ((setting, ending) in listOf(1 to byteArrayOf(13, 10), 2 to byteArrayOf(10), 3 to byteArrayOf(13), 0 to byteArrayOf())) {
            MyApp.MMKV.encode("line_break", setting)
            holder.write()
            assertArrayEquals(byteArrayOf(0x41) + ending, peer.getInputStream().readNBytes(1 + ending.size))
            // Each following write waits until canWrite is true again.
            assertTrue(NetScreens.runUntil { holder.canWrite.value == true })
        }
    }

    @Test
    fun hexWithABadCharacterIsAFormatErrorAndSendsNothing() {
        val (holder, peer) = connected()
        // G is not a hex digit, so the input is a format error.
        holder.hexContent.value = "4G"
        holder.write()
        assertNotNull(holder.onInputFormatErrorEvent.value)
        // A format error must leave the holder able to write.
        assertTrue(holder.canWrite.value == true)
        assertTrue(peer.nothingMore())
    }

    @Test
    fun loopedSendingNeedsAtLeastFiveMillisecondsAndRepeatsUntilSwitchedOff() {
        val (holder, peer) = connected()
        holder.hexContent.value = "7E"
        holder.loopWrite.value = true
        // 4 ms is below the 5 ms minimum, so onLoopLimitEvent is set and nothing goes out.
        holder.writeDelay.value = "4"
        holder.write()
        assertNotNull(holder.onLoopLimitEvent.value)
        assertTrue(peer.nothingMore())

        holder.writeDelay.value = "20"
        holder.write()
        // At 20 ms the loop keeps sending 0x7E, and only the first three bytes are checked.
        assertArrayEquals(byteArrayOf(0x7E, 0x7E, 0x7E), peer.getInputStream().readNBytes(3))
        holder.loopWrite.value = false
        assertTrue(NetScreens.runUntil { holder.canWrite.value == true })
        // The condition is never true, so this only lets 300 ms pass. Bytes already in flight are
        // then drained, so nothingMore checks only for sends after the loop stopped.
        NetScreens.runUntil(300) { false }
        while (peer.getInputStream().available() > 0) peer.getInputStream().read()
        assertTrue(peer.nothingMore())
    }

    @Test
    fun filteredOrPausedDataIsCountedButLeftOutOfTheLog() {
        val (holder, peer) = connected(NetCommSettings().apply { showEncoding = "utf-8"; writeEncoding = "utf-8" })
        // With the filter set to ok, the xx chunk is counted (receiveCount 2) but not logged.
        holder.filterKeyword.value = "ok"
        peer.getOutputStream().write("xx".toByteArray())
        assertTrue(NetScreens.runUntil { holder.receiveCount == 2 })
        peer.getOutputStream().write("ok".toByteArray())
        assertTrue(NetScreens.runUntil { holder.receiveCount == 4 && "ok" in holder.logs() })
        // While paused, the second ok is counted (6) but kept out of the log.
        holder.pauseLog = true
        peer.getOutputStream().write("ok".toByteArray())
        assertTrue(NetScreens.runUntil { holder.receiveCount == 6 })
        holder.pauseLog = false
        holder.filterKeyword.value = ""
        // Turning showWrite off keeps "sent" out of the log, so the final log holds only the two
        // connection lines and the first ok.
        holder.showWrite.value = false
        holder.asciiContent.value = "sent"
        holder.write()
        assertEquals("sent", String(peer.getInputStream().readNBytes(4)))
        // receivedBytes counts all three 2-byte chunks, including the filtered and paused ones,
        // for 6; writeSuccessBytes is 4 for "sent".
        assertTrue(NetScreens.runUntil { holder.receivedBytes.value == 6 && holder.writeSuccessBytes.value == 4 })
        assertEquals(listOf("正在连接...", "连接成功", "ok"), holder.logs())
    }

    @Test
    fun theLogDropsItsOldestHalfOncePastAMillionCharacters() {
        val (holder, peer) = connected(NetCommSettings().apply { showEncoding = "utf-8" })
        val chunk = ByteArray(10000) { 'a'.code.toByte() }
        // 120 chunks of 10,000 bytes make 1,200,000 characters, past the million-character limit.
        repeat(120) { peer.getOutputStream().write(chunk) }
        assertTrue(NetScreens.runUntil { holder.receiveCount == 1_200_000 })
        // The log total is polled until it falls in the 500,000 to 1,200,000 range, not read once.
        assertTrue(NetScreens.runUntil { holder.logs().sumOf { it.length } in 500_000..1_200_000 })
        val kept = holder.logs().sumOf { it.length }
        // The kept total must stay under a million plus 2 × 10,240.
        assertTrue("$kept", kept < 1_000_000 + 2 * 10240)
        // The 连接成功 line was among the oldest, so it must have been dropped.
        assertFalse("连接成功" in holder.logs())
    }

    @Test
    fun aClientKeptOnLeavingStaysConnectedAndItsScreenReopensOnTheSameHolder() {
        val main = TestHost.mainScreen()
        val list = NetScreens.list(main, ResourceIds.Id.itemTcpClient).get()
        NetScreens.addConnection(list, "127.0.0.1", server.localPort.toString(), "kept")
        val screen = NetScreens.openRow<TcpClientActivity>(list, 0)
        val peer = server.accept()
        assertTrue(NetScreens.runUntil { screen.get().viewModel.connHolder.isConnected() })
        val holder = screen.get().viewModel.connHolder
        screen.get().onBackPressedDispatcher.onBackPressed()
        // Choosing 保持 in the leave dialog must finish the screen.
        NetScreens.clickInDialog("保持")
        assertTrue(screen.get().isFinishing)
        screen.pause().stop().destroy()
        // After the screen is destroyed, the list row must still show 已连接.
        assertTrue(NetScreens.runUntil { TestHost.texts(NetScreens.row(list, 0)).contains("已连接") })

        val again = NetScreens.openRow<TcpClientActivity>(list, 0).get()
        // Reopening the row must yield the very same holder, still connected.
        assertSame(holder, again.viewModel.connHolder)
        assertTrue(again.viewModel.connHolder.isConnected())
        // The accept timing out shows that the reopen made no second connection.
        assertTrue(runCatching { server.accept() }.exceptionOrNull() is SocketTimeoutException)
        peer.getOutputStream().write(byteArrayOf(0x55))
        // A byte from the original peer still reaches the log, shown in hex as 55.
        assertTrue(NetScreens.runUntil { "55" in holder.logs() })
    }
}
