package cn.wandersnail.universaldebugging.ble

import android.widget.TextView
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.data.DataSourceManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** B7: connect from the scan result, list the device's services and characteristics by name, keep a record. */
@RunWith(RobolectricTestRunner::class)
class BleConnectTest {
    @Test
    fun connectingFromTheScanListsTheServicesByNameAndStoresARecord() {
        val device = TestBleDevice()
        val conn = BleHost.connectFromScan(device)
        val battery = BleHost.row(conn, device.batteryService.uuid)!!
        assertEquals("Battery", battery.findViewById<TextView>(ResourceIds.Id.tvName).text.toString())
        assertEquals("Unknown Service", TestHost.texts(BleHost.row(conn, device.dataService.uuid)).first())
        battery.performClick()
        println(TestHost.texts(BleHost.list(conn, cn.wandersnail.universaldebugging.ui.ble.conn.BleServiceListAdapter::class.java)))
        val record = runBlocking { DataSourceManager.getConnectionRecordDateSource(MyApp.instance).exists("0_${device.address}") }
        assertTrue(record)
    }
}
