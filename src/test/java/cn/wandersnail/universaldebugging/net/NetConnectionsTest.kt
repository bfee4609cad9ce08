/*
 * Drives the TCP client connection list through Robolectric the way a user does. It adds two
 * connections, edits one from a swipe action and deletes the other. After each step it checks the
 * rows on screen against what the connection data source stores. swipeAndTap builds a stream of
 * touch events for the list's RecyclerView, then taps an action by its distance from the right
 * edge.
 */
package cn.wandersnail.universaldebugging.net

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.SystemClock
import android.view.MotionEvent
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.data.DataSourceManager
import cn.wandersnail.universaldebugging.ui.net.AddOrUpdateConnActivity
import cn.wandersnail.universaldebugging.ui.net.NetConnectionsActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NetConnectionsTest {
    /**
     * For each adapter position, takes the first text in that row, so names keep the adapter's
     * order; NetScreens.row lays the list out taller when a row is off screen.
     */
    private fun names(list: NetConnectionsActivity) = (0 until NetScreens.rows(list).adapter!!.itemCount).map {
        TestHost.texts(NetScreens.row(list, it)).first()
    }

    /**
     * Reads stored connections of one type directly from the data source as "name host:port"; the
     * assertions show type 0 holds what this list saves.
     */
    private fun stored(type: Int) = runBlocking {
        DataSourceManager.getNetConnectionDataSource(RuntimeEnvironment.getApplication()).findAll(type).map { "${it.name} ${it.host}:${it.port}" }
    }

    /** Swipes a row to the left as a finger does, then taps the middle of the revealed action [index] counted from the right end (0 edit, 1 delete). */
    private fun swipeAndTap(list: NetConnectionsActivity, position: Int, index: Int) {
        val metrics = list.resources.displayMetrics
        val actionWidth = Paint().apply { textSize = 14 * metrics.scaledDensity }.measureText("删除") + 2 * 14 * metrics.density
        // An action's width is the label at 14sp plus 14dp padding on each side, and this is the
        // distance to its middle: with 56 px actions, index 0 gives 28 and index 1 gives 84.
        val fromRight = actionWidth * (index + 0.5f)
        val rv = NetScreens.rows(list)
        val row = NetScreens.row(list, position)
        val y = row.top + row.height / 2f
        val right = rv.width - 10f
        fun touch(action: Int, x: Float, down: Long) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
            rv.dispatchTouchEvent(event)
            event.recycle()
            NetScreens.runUntil(20) { false }
        }
        var down = SystemClock.uptimeMillis()
        touch(MotionEvent.ACTION_DOWN, right, down)
        // Twelve steps of a sixteenth of the width move the finger three quarters left; on a 1080
        // px list it goes from 1070 to 260.
        for (i in 1..12) touch(MotionEvent.ACTION_MOVE, right - i * rv.width / 16f, down)
        touch(MotionEvent.ACTION_UP, right - 12 * rv.width / 16f, down)
        NetScreens.runUntil(1000) { false }
        // Robolectric does not draw views by itself, so the list is drawn once into an offscreen
        // bitmap before the revealed action is tapped.
        rv.draw(Canvas(Bitmap.createBitmap(rv.width, rv.height, Bitmap.Config.ARGB_8888)))
        // A new down time makes the tap a separate gesture from the swipe.
        down = SystemClock.uptimeMillis()
        touch(MotionEvent.ACTION_DOWN, rv.width - fromRight, down)
        touch(MotionEvent.ACTION_UP, rv.width - fromRight, down)
        NetScreens.runUntil(500) { false }
    }

    @Test
    fun n1SavedConnectionsAreAddedEditedAndDeleted() {
        val main = TestHost.mainScreen()
        val list = NetScreens.list(main, ResourceIds.Id.itemTcpClient).get()
        assertEquals("TCP客户端", list.binding.topBar.titleView?.text.toString())
        NetScreens.addConnection(list, "127.0.0.1", "8080", "first")
        Thread.sleep(1000) // a new connection's id is the second it was added in
        NetScreens.addConnection(list, "192.168.1.2", "9000", "second")
        assertEquals(listOf("first", "second"), names(list))
        assertEquals(listOf("first 127.0.0.1:8080", "second 192.168.1.2:9000"), stored(0))

        // a harmless mistake: with the host emptied the form cannot be saved
        val edit = NetScreens.open<AddOrUpdateConnActivity>(list) { swipeAndTap(list, 1, 0) }
        assertEquals("9000", edit.get().binding.portEditText.text.toString())
        edit.get().binding.hostEditText.setText("")
        // Gives the form's text listeners a looper pass to update the save button.
        NetScreens.runUntil(200) { false }
        assertFalse(edit.get().binding.saveButton.isEnabled)
        NetScreens.fill(edit.get(), "10.0.0.9", "9001", "renamed")
        assertTrue(edit.get().binding.saveButton.isEnabled)
        edit.get().binding.saveButton.performClick()
        assertTrue(NetScreens.runUntil { edit.get().isFinishing })
        // The rename only shows after the finished form's result is handed back to the list.
        NetScreens.returnResult(list, edit)
        assertEquals(listOf("first", "renamed"), names(list))
        assertEquals(listOf("first 127.0.0.1:8080", "renamed 10.0.0.9:9001"), stored(0))

        swipeAndTap(list, 0, 1)
        // The delete may complete after the tap, so this waits until both screen and store have
        // lost "first".
        assertTrue(NetScreens.runUntil { names(list) == listOf("renamed") && stored(0) == listOf("renamed 10.0.0.9:9001") })
    }
}
