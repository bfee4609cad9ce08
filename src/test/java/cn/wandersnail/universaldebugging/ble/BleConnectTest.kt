/*
 * Connects to TestBleDevice from the scan list through `BleHost.connectFromScan` and checks the
 * service list. Standard 16-bit services and characteristics are shown by name, the custom data
 * service as unknown, and expanded characteristic rows show name, copy button, UUID and
 * properties. Finally the connection record keyed "0_" plus the address must exist in the records
 * data source.
 */
package cn.wandersnail.universaldebugging.ble

import cn.wandersnail.universaldebugging.MyApp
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
        // A service row reads name, UUID, then the copy label.
        assertEquals(listOf("Battery", device.batteryService.uuid.toString(), "复制"), TestHost.texts(BleHost.row(conn, device.batteryService.uuid)))
        assertEquals("Unknown Service", TestHost.texts(BleHost.row(conn, device.dataService.uuid)).first())
        // Characteristic rows exist in the list only after their service is expanded.
        BleHost.expand(conn, device.batteryService.uuid)
        BleHost.expand(conn, device.dataService.uuid)
        // The battery level was built with READ and NOTIFY; the row lists them in the app's own
        // order.
        assertEquals(listOf("Battery Level", "复制", device.batteryLevel.uuid.toString(), "NOTIFY, READ"), TestHost.texts(BleHost.row(conn, device.batteryLevel.uuid)))
        assertEquals(listOf("Unknown Characteristic", "复制", device.rx.uuid.toString(), "WRITE, WRITE_NO_RESPONSE"), TestHost.texts(BleHost.row(conn, device.rx.uuid)))
        val dataSource = DataSourceManager.getConnectionRecordDateSource(MyApp.instance)
        // Polls the data source, calling it through `runBlocking` inside `pump`, until the record
        // exists or five seconds of real time pass.
        assertTrue(BleHost.pump { runBlocking { dataSource.exists("0_${device.address}") } })
    }
}
