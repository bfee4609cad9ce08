/*
 * Checks that a subscription setup survives both a dropped link and a fresh screen. With auto
 * reconnect on, the test picks rx as the write target, sets indication on tx and notification on
 * the battery level. It then drops the link and expects both subscriptions back. Finally it exits
 * and removes the held page, reopens from the record list, and expects the subscription and write
 * target to return. TestBleDevice counts connections, which tells each stage apart.
 */
package cn.wandersnail.universaldebugging.ble

import android.bluetooth.BluetoothGattDescriptor
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.ui.ble.conn.ConnectionActivity
import cn.wandersnail.universaldebugging.ui.ble.conn.ConnectionPageHolder
import cn.wandersnail.universaldebugging.ui.ble.device.BleSettingsActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** B8/B9: a notification, an indication and the write characteristic come back when the device connects again. */
@RunWith(RobolectricTestRunner::class)
class BleRestoreTest {
    @Test
    fun subscriptionsAndWriteTargetComeBackAfterALinkDropAndFromTheStoredTables() {
        val device = TestBleDevice()
        val devices = BleHost.devicesScreen()
        val settings = TestHost.clickToStart<BleSettingsActivity>(devices, ResourceIds.Id.params)
        // Auto reconnect must be on before connecting, or dropLink would leave the device
        // disconnected.
        BleHost.toggle(settings.window.decorView, "自动重连")
        settings.finish()
        val conn = BleHost.connectFromScan(device, devices)
        BleHost.expand(conn, device.dataService.uuid)
        // btnSend on rx makes it the write target, which is written to again after the reopen.
        BleHost.clickInRow(conn, device.rx.uuid, ResourceIds.Id.btnSend)
        BleHost.clickInRow(conn, device.tx.uuid, ResourceIds.Id.btnToggleIndicate)
        BleHost.expand(conn, device.batteryService.uuid)
        BleHost.clickInRow(conn, device.batteryLevel.uuid, ResourceIds.Id.btnToggleNoti)
        val indicating = { device.tx.getDescriptor(TestBleDevice.CCCD).value.contentEquals(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE) }
        assertTrue(BleHost.pump { indicating() && device.subscribed(device.batteryLevel) })

        device.dropLink()
        // connections reaches 2 only through the automatic reconnect, and both subscriptions must
        // be set again on the device without any click.
        assertTrue(BleHost.pump { device.connections == 2 && indicating() && device.subscribed(device.batteryLevel) })
        device.send(device.tx, byteArrayOf(1))
        device.send(device.batteryLevel, byteArrayOf(2))
        // Both paths deliver again: byte 1 on tx and byte 2 on the battery level are logged as
        // "01" and "02".
        assertTrue(BleHost.pump { BleHost.logTexts(conn).containsAll(listOf("[6e400003] Notify: \"01\"", "[00002a19] Notify: \"02\"")) })

        // Leaving with the connection closed; the app keeps no page for the device, as after a new start.
        conn.onBackPressedDispatcher.onBackPressed()
        // Choosing exit and destroy in the back dialog closes the connection and finishes the
        // screen.
        BleHost.clickText(TestHost.latestDialog()!!.window!!.decorView, conn.getString(ResourceIds.Strings.exit_and_destroy))
        assertTrue(conn.isFinishing)
        BleHost.destroy(conn)
        // Without the held page, the reopen builds a new screen, so anything that comes back must
        // come from stored data.
        ConnectionPageHolder.removePage(device.address)

        val records = devices.findViewById<RecyclerView>(ResourceIds.Id.recyclerView)
        assertTrue(BleHost.pump { TestHost.texts(records).contains(device.address) })
        records.getChildAt(0).performClick()
        val again = BleHost.startNext<ConnectionActivity>(devices)
        // The third connection is the one made from the record.
        assertTrue(BleHost.pump { device.connections == 3 && device.subscribed(device.tx) })
        again.findViewById<EditText>(ResourceIds.Id.etHexValue).setText("0203")
        again.findViewById<View>(ResourceIds.Id.btnWrite).performClick()
        assertTrue(BleHost.pump { device.received.isNotEmpty() })
        // The hex text "0203" reaches the device as bytes 2 and 3, although no write target was
        // picked again.
        assertArrayEquals(byteArrayOf(2, 3), device.received.last())
    }
}
