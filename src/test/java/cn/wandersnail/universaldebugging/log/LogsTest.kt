/*
 * A fake media store provider stands in for the phone's downloads, and a test logs a USB
 * connection and then manages that log. The provider builds each inserted entry as a file under
 * its root and registers an output stream, so the app's export writes a real file the test can
 * read. The test sends and receives data, finds today's log in the log manager, checks its lines
 * and exports it without timestamps. It then deletes the day with a swipe and confirms that the
 * deletion lasts after reopening. Touch helpers push the clock on and draw a frame after each
 * event so swipe animations can progress.
 */
package cn.wandersnail.universaldebugging.log

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.Screen
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.ui.log.DailyLogActivity
import cn.wandersnail.universaldebugging.ui.log.LogMgrActivity
import cn.wandersnail.universaldebugging.usb.DeviceEnd
import cn.wandersnail.universaldebugging.usb.SystemUsbManager
import cn.wandersnail.universaldebugging.usb.UsbHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The phone's media store, for exports: each download inserted is a new file at its relative path under [root]. */
class MediaStoreProvider : ContentProvider() {
    /**
     * Kept in the companion, so the test can read the root and the created files without a
     * provider instance.
     */
    companion object {
        lateinit var root: File
        val files = ArrayList<File>()
    }

    override fun onCreate() = true

    /**
     * Worked path: a relative path of a/b with a display name of x.txt gives root/a/b/x.txt;
     * values must not be null.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val file = File(File(root, values!!.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)), values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        file.parentFile!!.mkdirs()
        files.add(file)
        // The app writes the new entry through ContentResolver.openOutputStream.
        return ContentUris.withAppendedId(uri, files.size.toLong()).also { entry ->
            shadowOf(context!!.contentResolver).registerOutputStreamSupplier(entry) { FileOutputStream(file) }
        }
    }

    /**
     * Queries, type lookups, deletes and updates do nothing; only insert takes part in the export.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
}

/** C3: what a connection logged is listed by day, shown, exported to a file and deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemUsbManager::class, DeviceEnd::class])
class LogsTest {
    /** One frame: the clock moves on and the list is drawn, which lays out the swipe actions. */
    private fun frame(view: View) {
        // 16 ms, about one frame at 60 Hz.
        Screen.advance(16)
        // The bitmap takes the view's laid-out size, so the view must already have a non-zero
        // width and height.
        view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))
    }

    private fun touch(view: View, action: Int, x: Float, y: Float, downTime: Long) {
        // Each event shares the gesture's down time and takes the current clock as its event time,
        // with no meta state.
        val event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0)
        view.dispatchTouchEvent(event)
        // The event is recycled once dispatched, and a frame follows so the gesture's effect can
        // be drawn.
        event.recycle()
        frame(view)
    }

    /** Swipes the first row to the left, lets it settle open and taps the action it uncovers at its right end. */
    private fun swipeFirstRowAndTapAction(list: RecyclerView) {
        val row = list.getChildAt(0)
        val y = row.top + row.height / 2f
        val w = list.width.toFloat()
        val down = SystemClock.uptimeMillis()
        touch(list, MotionEvent.ACTION_DOWN, w * 0.9f, y, down)
        // Worked path: twelve moves of 5% each take the finger from 90% to 30% of the list width.
        for (i in 1..12) touch(list, MotionEvent.ACTION_MOVE, w * (0.9f - i * 0.05f), y, down)
        touch(list, MotionEvent.ACTION_UP, w * 0.3f, y, down)
        // Twenty frames are 320 ms on the clock, enough for the row to settle open.
        repeat(20) { frame(list) }
        val tap = SystemClock.uptimeMillis()
        // 8 px inside the right edge lands on the uncovered action.
        touch(list, MotionEvent.ACTION_DOWN, w - 8, y, tap)
        touch(list, MotionEvent.ACTION_UP, w - 8, y, tap)
        Screen.settle(300)
    }

    @Test
    fun connectionLogIsListedByDayShownExportedAndDeleted() {
        val device = UsbHost.device(0x2341, 0x0043, "Uno R3")
        val main = TestHost.mainScreen()
        val conn = UsbHost.connect(main, device)
        // Sends "A1" on the open connection.
        UsbHost.send(conn, "A1", 1)
        shadowOf(SystemUsbManager.connection!!).writeIncomingData("OK".toByteArray())
        // "OK" in ASCII is 4F 4B, and the log shows received bytes as spaced hex.
        assertTrue(Screen.until { conn.viewModel.logList.any { it.content == "4F 4B" } })
        Screen.settle(300)

        val mgr = Screen.clickToStart<LogMgrActivity>(main, main.findViewById(ResourceIds.Id.ivUsbLog))
        // An English locale keeps the date in ASCII digits, matching the date text on the list
        // row.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date())
        assertTrue(Screen.until { Screen.texts(mgr.get()).contains(today) })
        val daily = Screen.clickTextToStart<DailyLogActivity>(mgr.get(), today).get()
        // The day's log holds the connect line, the sent line and the received line.
        assertTrue(Screen.until { Screen.texts(daily).containsAll(listOf("连接成功", "【发】A1", "【收】4F 4B")) })

        // The phone's media store takes the export and creates the file.
        val downloads = File(RuntimeEnvironment.getApplication().cacheDir, "storage")
        MediaStoreProvider.root = downloads
        // Registered under the media store authority, so the app's inserts into MediaStore reach
        // this provider.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        daily.findViewById<View>(ResourceIds.Id.export).performClick()
        Screen.clickText(daily, "去掉") // without timestamps
        assertTrue(Screen.until { Screen.texts(daily).contains("导出成功") })
        // single() fails unless the export made exactly one file.
        val exported = MediaStoreProvider.files.single()
        val path = exported.relativeTo(downloads).path // Download/<app name>/日志/USB/log_<day>.txt
        // The file name is the day with its dashes removed, so yyyy-MM-dd becomes
        // log_yyyyMMdd.txt.
        assertTrue(path, path.startsWith("Download/") && path.endsWith("/日志/USB/log_${today.replace("-", "")}.txt"))
        val lines = exported.readLines()
        assertTrue(lines.toString(), lines.containsAll(listOf("连接成功", "【发】A1", "【收】4F 4B")))

        val dates = mgr.get().findViewById<RecyclerView>(ResourceIds.Id.recyclerView)
        // Swiping the only date row and tapping its action deletes that day.
        swipeFirstRowAndTapAction(dates)
        assertEquals(0, dates.adapter!!.itemCount)
        mgr.pause().stop().destroy()
        // A new log manager must still show no days, so the deletion was stored and not only taken
        // off the list.
        val reopened = Screen.clickToStart<LogMgrActivity>(main, main.findViewById(ResourceIds.Id.ivUsbLog)).get()
        Screen.settle(500)
        assertEquals(0, reopened.findViewById<RecyclerView>(ResourceIds.Id.recyclerView).adapter!!.itemCount)
    }
}
