/*
 * Checks a read and both kinds of subscription on TestBleDevice. The battery level is read into
 * its row. Then notification and indication on the tx characteristic of the data service are each
 * turned on, used and turned off again. Each step is checked on the device side and in the
 * connection log.
 */
package cn.wandersnail.universaldebugging.ble

import android.bluetooth.BluetoothGattDescriptor
import android.widget.TextView
import cn.wandersnail.universaldebugging.ResourceIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** B8: read a value the device holds; turn notification (then indication) on, receive, turn it off. */
@RunWith(RobolectricTestRunner::class)
class BleReadNotifyTest {
    @Test
    fun readsTheBatteryLevelAndReceivesNotificationsWhileSubscribed() {
        val device = TestBleDevice()
        val conn = BleHost.connectFromScan(device)
        BleHost.expand(conn, device.batteryService.uuid)
        BleHost.clickInRow(conn, device.batteryLevel.uuid, ResourceIds.Id.btnRead)
        // The value is shown as hex, so the single battery byte appears in the row as "(0x) 57".
        assertTrue(BleHost.pump { BleHost.row(conn, device.batteryLevel.uuid)!!.findViewById<TextView>(ResourceIds.Id.tvValue).text.toString() == "(0x) 57" })

        BleHost.expand(conn, device.dataService.uuid)
        BleHost.clickInRow(conn, device.tx.uuid, ResourceIds.Id.btnToggleNoti)
        assertTrue(BleHost.logTexts(conn).toString(), BleHost.pump { device.subscribed(device.tx) })
        // send returns whether the device could deliver. It is true while the subscription is on
        // and false once it is off, as checked further down.
        assertTrue(device.send(device.tx, "hi!".toByteArray()))
        // "hi!" is the bytes 0x68 0x69 0x21, so a log line must hold "68 69 21".
        assertTrue(BleHost.logTexts(conn).toString(), BleHost.pump { BleHost.logTexts(conn).any { it.contains("68 69 21") } })

        BleHost.clickInRow(conn, device.tx.uuid, ResourceIds.Id.btnToggleNoti)
        assertTrue(BleHost.pump { !device.subscribed(device.tx) })
        assertFalse(device.send(device.tx, "no".toByteArray()))

        BleHost.clickInRow(conn, device.tx.uuid, ResourceIds.Id.btnToggleIndicate)
        // Indication is checked through the CCCD descriptor value itself, so the test can tell it
        // apart from notification, which subscribed alone would not show.
        assertTrue(BleHost.pump { device.tx.getDescriptor(TestBleDevice.CCCD).value.contentEquals(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE) })
        assertTrue(device.send(device.tx, byteArrayOf(7)))
        // The single byte 7 is logged as "07".
        assertTrue(BleHost.pump { BleHost.logTexts(conn).contains("[6e400003] Notify: \"07\"") })
        BleHost.clickInRow(conn, device.tx.uuid, ResourceIds.Id.btnToggleIndicate)
        assertTrue(BleHost.pump { !device.subscribed(device.tx) })
    }
}
