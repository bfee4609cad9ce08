/*
 * Runs the realtime log of a connection screen through encoding, filter, timestamps, pause, full
 * screen, export, share and clear. Notifications come from TestBleDevice on tx, and each feature
 * is checked through what the log list shows. The exported file is found through the installed
 * DownloadsProvider. Its lines are then compared with the shared file, so export must run before
 * share.
 */
package cn.wandersnail.universaldebugging.ble

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ListView
import cn.wandersnail.internal.utils.AppInfoUtil
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.ui.adapter.RealtimeLogListAdapter
import cn.wandersnail.universaldebugging.ui.realtime.FullScreenLogActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** B11: the realtime log: encoding, filter, timestamps, pause, full screen, export, share, clear. */
@RunWith(RobolectricTestRunner::class)
class BleRealtimeLogTest {
    @Test
    fun theLogDecodesFiltersPausesShowsFullScreenExportsSharesAndClears() {
        val downloads = DownloadsProvider.install()
        val device = TestBleDevice()
        val conn = BleHost.connectFromScan(device)
        BleHost.expand(conn, device.dataService.uuid)
        BleHost.clickInRow(conn, device.tx.uuid, ResourceIds.Id.btnToggleNoti)
        assertTrue(BleHost.pump { device.subscribed(device.tx) })
        conn.findViewById<View>(ResourceIds.Id.tvShowEncoding).performClick()
        // Choosing utf-8 in the encoding dialog makes notifications appear as text, so "temp=21"
        // shows as written and not as hex.
        BleHost.clickText(TestHost.latestDialog()!!.window!!.decorView, "utf-8")
        BleHost.clickText(TestHost.latestDialog()!!.window!!.decorView, "确定")
        device.send(device.tx, "temp=21".toByteArray())
        assertTrue(BleHost.pump { BleHost.logTexts(conn).contains("[6e400003] Notify: \"temp=21\"") })

        // The filter "TEMP" lets "temp=22" through but hides "hum=40", so matching ignores case.
        // Both values are sent after the filter is set.
        conn.findViewById<EditText>(ResourceIds.Id.etFilter).setText("TEMP")
        device.send(device.tx, "hum=40".toByteArray())
        device.send(device.tx, "temp=22".toByteArray())
        assertTrue(BleHost.pump { BleHost.logTexts(conn).contains("[6e400003] Notify: \"temp=22\"") })
        // This runs only after "temp=22" has shown up, and "hum=40" was sent before it, so its
        // absence is not just a delay.
        assertFalse(BleHost.logTexts(conn).any { it.contains("hum") })

        conn.findViewById<View>(ResourceIds.Id.chkShowTimestamp).performClick()
        val logList = BleHost.list(conn, RealtimeLogListAdapter::class.java)
        // After the click the time view is GONE, so timestamps were on before it. Row 0 is built
        // through the adapter to read its state.
        assertEquals(View.GONE, logList.adapter.getView(0, null, logList).findViewById<View>(ResourceIds.Id.tvTime).visibility)

        BleHost.menu(conn, "暂停打印")
        device.send(device.tx, "temp=23".toByteArray())
        // A line that must not appear cannot be waited for, so pump runs for a fixed 1000 before
        // the check.
        BleHost.pump(1000)
        assertFalse(BleHost.logTexts(conn).any { it.contains("temp=23") })
        BleHost.menu(conn, "继续打印")
        // "temp=23" was sent only while paused and appears after resuming, so lines received
        // during a pause are held, not dropped.
        assertTrue(BleHost.pump { BleHost.logTexts(conn).any { it.contains("temp=23") } })

        conn.findViewById<View>(ResourceIds.Id.ivFullScreen).performClick()
        val full = BleHost.startNext<FullScreenLogActivity>(conn)
        assertTrue(BleHost.pump { TestHost.texts(full.findViewById<ListView>(ResourceIds.Id.lv)).contains("[6e400003] Notify: \"temp=23\"") })
        full.finish()

        BleHost.menu(conn, "导出日志")
        // This export keeps the times: each exported line carries an "hh:mm:ss.mmm> " prefix, as
        // the regex below expects.
        BleHost.clickText(TestHost.latestDialog()!!.window!!.decorView, "保留")
        assertTrue(BleHost.pump { TestHost.latestDialog()?.let { TestHost.texts(it.window!!.decorView).contains("导出成功") } == true })
        // single fails unless the export wrote exactly one file under the provider's root.
        val exported = downloads.root.walk().single { it.isFile }
        val path = exported.relativeTo(downloads.root).path
        // The file sits under Download, the app name and a log folder. Its name holds a 14-digit
        // stamp.
        assertTrue(path, Regex("Download/${AppInfoUtil.getAppName()}/日志/BLE/ble_realtime_log_\\d{14}\\.txt").matches(path))
        val lines = exported.readLines()
        assertTrue(lines.toString(), lines.any { Regex("""\d\d:\d\d:\d\d\.\d{3}> \[6e400003] Notify: "temp=22"""").matches(it) })

        BleHost.menu(conn, "分享日志")
        // This share drops the times. The shared file must equal the exported lines cut after ">
        // ". For example, "12:00:01.234> [6e400003] Notify: "temp=22"" becomes "[6e400003] Notify:
        // "temp=22"".
        BleHost.clickText(TestHost.latestDialog()!!.window!!.decorView, "去掉")
        assertTrue(BleHost.pump { shadowOf(conn).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER })
        val send = shadowOf(conn).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The stream Uri comes from the app's own file provider, and its last path segment names
        // the file in the cache directory.
        assertEquals("${conn.packageName}.MyFileProvider", uri.authority)
        val shared = File(conn.cacheDir, uri.lastPathSegment!!).readLines()
        assertEquals(lines.map { it.substringAfter("> ") }, shared)

        BleHost.menu(conn, "清空日志")
        assertTrue(BleHost.pump { BleHost.logTexts(conn).isEmpty() })
    }
}
