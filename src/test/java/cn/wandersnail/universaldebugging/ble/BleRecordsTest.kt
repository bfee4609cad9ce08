/*
 * Checks one saved connection record from end to end: it is listed, it opens a connection and it
 * is deleted. A record stored through BleAir appears as a disconnected row. Quick connect starts
 * ConnectionActivity with the device and its stored advanced config. Swiping the row and tapping
 * its first action removes the row, then the stored record.
 */
package cn.wandersnail.universaldebugging.ble

import android.bluetooth.BluetoothDevice
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.entity.BleAdvanceConnConfig
import cn.wandersnail.universaldebugging.entity.BleDevice
import cn.wandersnail.universaldebugging.ui.ble.conn.ConnectionActivity
import cn.wandersnail.universaldebugging.ui.ble.device.BleDevicesActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BleRecordsTest {
    @Test
    fun savedRecordIsListedQuickConnectedAndDeletedBySwipe() {
        BleAir.adapter()
        val main = TestHost.mainScreen()
        // The record carries an advanced config with TRANSPORT_LE, which quick connect must pass
        // on.
        BleAir.storeConnected("11:22:33:44:55:02", "HR Band", 1000, BleAdvanceConnConfig().also { it.transport = BluetoothDevice.TRANSPORT_LE })
        val devices = TestHost.clickToStart<BleDevicesActivity>(main, ResourceIds.Id.itemBle)
        val list = devices.findViewById<RecyclerView>(ResourceIds.Id.recyclerView)
        assertTrue(BleAir.pass(3000) { list.adapter!!.itemCount == 1 })
        val row = BleAir.rows(list)[0]
        // The first text is the name, and the row also shows the address and the disconnected
        // status.
        assertTrue(TestHost.texts(row).containsAll(listOf("HR Band", "11:22:33:44:55:02", "已断开")))

        devices.findViewById<View>(R.id.quickConnect).performClick()
        val intent = shadowOf(devices).nextStartedActivity
        assertEquals(ConnectionActivity::class.java.name, intent.component!!.className)
        assertEquals("11:22:33:44:55:02", intent.getParcelableExtra<BleDevice>("device")!!.address)
        assertEquals(BluetoothDevice.TRANSPORT_LE, intent.getParcelableExtra<BleAdvanceConnConfig>("ble_advance_conn_config")!!.transport)

        // swiped left, the row shows its actions: delete first, then advanced connect at the edge
        BleAir.swipeLeft(list, row)
        // After the swipe translationX is negative, so this x lies 4 px past the row's shifted
        // right edge, inside the first revealed action. For example, width 1080 and translationX
        // -300 give x 784.
        BleAir.tap(list, row.width + row.translationX + 4, row.top + row.height / 2f)
        assertEquals(0, list.adapter!!.itemCount)
        // The row leaves the adapter at once, but the stored record is checked through polling.
        // runBlocking bridges the suspend call.
        assertTrue(BleAir.pass(2000) { runBlocking { !BleAir.records().exists("0_11:22:33:44:55:02") } })
    }
}
