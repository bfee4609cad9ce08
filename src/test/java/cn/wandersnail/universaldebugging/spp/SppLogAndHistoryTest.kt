/*
 * Sends 48 69 over the shadow SPP link and exports the log, with timestamps kept, into a fake
 * Downloads provider. It then shares the log with timestamps removed, and finally picks the sent
 * value from the write history and sends it again. DownloadsProvider.install runs before
 * connecting so the export lands under its root, which must then hold exactly one file. The sink
 * is drained after the first send so the last check sees only the resent bytes.
 */
package cn.wandersnail.universaldebugging.spp

import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.internal.utils.AppInfoUtil
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.ble.DownloadsProvider
import cn.wandersnail.universaldebugging.ui.history.WriteHistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** P3: the log of a connection exported and shared, and what was sent picked again from the history. */
@RunWith(RobolectricTestRunner::class)
class SppLogAndHistoryTest {
    @Test
    fun theLogIsExportedAndSharedAndTheHistoryRefillsTheInput() {
        val downloads = DownloadsProvider.install()
        val conn = SppHost.connectFromLauncher()
        val binding = SppHost.binding(conn)
        val sink = shadowOf(SppHost.socket()).outputStreamSink
        binding.etHexValue.setText("48 69")
        binding.btnWrite.performClick()
        assertTrue(SppHost.runFor(3000) { sink.available() >= 2 })
        // Discards the first send's bytes, so the final read gets only the bytes resent from
        // history.
        sink.skip(2)

        shadowOf(conn).clickMenuItem(ResourceIds.Id.menuMore)
        SppHost.clickText(conn, "导出日志")
        // With "保留" each exported line keeps a time prefix such as 12:34:56.789> before the
        // content, as the regex below expects.
        SppHost.clickText(conn, "保留")
        assertTrue(SppHost.runFor(3000) { TestHost.latestDialog()?.let { "导出成功" in TestHost.texts(it.window!!.decorView) } == true })
        // single throws unless exactly one file was written.
        val exported = downloads.root.walk().single { it.isFile }
        assertTrue(Regex("Download/${AppInfoUtil.getAppName()}/日志/SPP/spp_realtime_log_\\d{14}\\.txt").matches(exported.relativeTo(downloads.root).path))
        val lines = exported.readLines()
        assertTrue(lines.toString(), lines.any { Regex("""\d\d:\d\d:\d\d\.\d{3}> 48 69""").matches(it) })

        shadowOf(conn).clickMenuItem(ResourceIds.Id.menuMore)
        SppHost.clickText(conn, "分享日志")
        SppHost.clickText(conn, "去掉")
        assertTrue(SppHost.runFor(3000) { shadowOf(conn).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER })
        // The chooser wraps the share intent in EXTRA_INTENT; its EXTRA_STREAM uri's last segment
        // names the shared file in the cache directory.
        val uri = shadowOf(conn).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The shared file equals the exported lines with everything up to "> " removed, so "去掉"
        // drops only the time prefix.
        assertEquals(lines.map { it.substringAfter("> ") }, File(conn.cacheDir, uri.lastPathSegment!!).readLines())

        // Emptied so that the value seen later can only come from the history pick.
        binding.etHexValue.setText("")
        binding.ivHistory.performClick()
        val history = SppHost.started<WriteHistoryActivity>(conn)
        val list = history.findViewById<RecyclerView>(ResourceIds.Id.recyclerView)
        // Exactly one history row, since one value has been sent so far.
        assertTrue(SppHost.runFor(2000) { list.adapter?.itemCount == 1 })
        assertTrue(TestHost.texts(list.findViewHolderForAdapterPosition(0)!!.itemView).contains("48 69"))
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        SppHost.leave(history)
        // Picking the row and leaving the history screen refills the hex box on the connection
        // screen.
        assertTrue(SppHost.runFor(2000) { binding.etHexValue.text.toString() == "48 69" })
        binding.btnWrite.performClick()
        assertTrue(SppHost.runFor(3000) { sink.available() >= 2 })
        assertEquals("Hi", String(ByteArray(2).also { sink.read(it) }))
    }
}
