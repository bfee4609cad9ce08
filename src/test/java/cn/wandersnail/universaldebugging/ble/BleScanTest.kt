/*
 * Walks the path from a scan to a stored connection record. Two devices are advertised and the
 * scan list must show their names, addresses and signal strengths. Tapping a row ends the scan
 * screen with a result, which the test hands back to the devices screen by hand. The devices
 * screen then opens the connection screen with the picked device, and once the simulated GATT link
 * reports connected, a record for that address must exist.
 */
package cn.wandersnail.universaldebugging.ble

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothProfile
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.entity.BleDevice
import cn.wandersnail.universaldebugging.ui.ble.conn.ConnectionActivity
import cn.wandersnail.universaldebugging.ui.ble.device.BleDevicesActivity
import cn.wandersnail.universaldebugging.ui.ble.scan.BleScanActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BleScanTest {
    @Test
    fun scanListsTheDevicesAroundAndPickingOneOpensTheConnectionScreen() {
        // Advertised with no device name, yet the list is expected to show "Thermo" for it, so the
        // row must take the name from its advertising data.
        BleAir.advertise("11:22:33:44:55:01", null, -48, BleAir.THERMO_ADV)
        val band = BleAir.advertise("11:22:33:44:55:02", "HR Band", -71, BleAir.BAND_ADV)
        val main = TestHost.mainScreen()
        val devices = TestHost.clickToStart<BleDevicesActivity>(main, ResourceIds.Id.itemBle)
        val scan = TestHost.clickToStart<BleScanActivity>(devices, ResourceIds.Id.searchDevice)
        val list = scan.findViewById<RecyclerView>(ResourceIds.Id.recyclerView)
        // Waits up to 3 s until both devices have rows.
        BleAir.pass(3000) { list.adapter!!.itemCount >= 2 }
        val texts = BleAir.rows(list).flatMap { TestHost.texts(it) }
        // RSSI values appear with a "dBm" suffix, for example -48 becomes "-48dBm".
        assertTrue(texts.toString(), texts.containsAll(listOf("Thermo", "11:22:33:44:55:01", "-48dBm", "HR Band", "-71dBm")))
        BleAir.row(list, "HR Band").performClick()
        assertTrue(scan.isFinishing)
        // Robolectric does not deliver activity results on its own, so the scan screen's result
        // code and intent are passed to the devices screen here.
        shadowOf(devices).receiveResult(scan.intent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        BleAir.pass(500) { shadowOf(devices).peekNextStartedActivity() != null }
        val intent = shadowOf(devices).nextStartedActivity
        assertEquals(ConnectionActivity::class.java.name, intent.component!!.className)
        // The picked device travels in the "device" extra as a parcelable BleDevice.
        val picked = intent.getParcelableExtra<BleDevice>("device")!!
        assertEquals("11:22:33:44:55:02" to "HR Band", picked.address to picked.name)
        // the connection screen connects; the device answers, and the record is stored
        Robolectric.buildActivity(ConnectionActivity::class.java, intent).setup()
        // Waits until the connection screen has opened a GATT connection to the band; the
        // simulated state change below needs it.
        BleAir.pass(1000) { shadowOf(band).bluetoothGatts.isNotEmpty() }
        shadowOf(band).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        // The record lookup is run inside runBlocking and polled for up to 3 s, because storing it
        // follows the connection event.
        assertTrue(BleAir.pass(3000) { runBlocking { BleAir.records().exists("0_11:22:33:44:55:02") } })
    }
}
