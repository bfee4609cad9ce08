/*
 * Checks that the device list trims saved connection records to the configured maximum and orders
 * them by the number stored with each record, largest first.
 */
package cn.wandersnail.universaldebugging.ble

import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.entity.BleSettings
import cn.wandersnail.universaldebugging.ui.ble.device.BleDevicesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BleRecordLimitTest {
    @Test
    fun recordListKeepsTheNewestUpToTheMaximum() {
        BleAir.adapter()
        val main = TestHost.mainScreen()
        // With the limit at 2 and records stored with 1000, 3000 and 2000, the list shows "Newest"
        // (3000), then "Newer" (2000), and drops "Old". Storing them out of order shows the sort
        // follows that number, not insertion order.
        BleSettings.get().apply { maxConnectionRecordSize = 2 }.save()
        BleAir.storeConnected("11:22:33:44:55:11", "Old", 1000)
        BleAir.storeConnected("11:22:33:44:55:12", "Newest", 3000)
        BleAir.storeConnected("11:22:33:44:55:13", "Newer", 2000)
        val devices = TestHost.clickToStart<BleDevicesActivity>(main, ResourceIds.Id.itemBle)
        val list = devices.findViewById<RecyclerView>(ResourceIds.Id.recyclerView)
        // The rows fill in after the screen opens, so the row count is awaited before the names
        // are read.
        assertTrue(BleAir.pass(3000) { list.adapter!!.itemCount > 0 })
        assertEquals(listOf("Newest", "Newer"), BleAir.rows(list).map { TestHost.texts(it)[0] })
    }
}
