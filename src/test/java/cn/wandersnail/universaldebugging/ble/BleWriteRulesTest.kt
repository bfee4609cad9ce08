/*
 * Checks the rules a BLE write follows. Hex input is split into packets by the MTU, and a change
 * of MTU changes the split. An odd-length hex string gets a leading zero, and input that is not
 * hex is refused. A loop with a delay repeats the write until it is unchecked. device.received
 * gathers every packet in order, so each step counts on the total left by the steps before it.
 */
package cn.wandersnail.universaldebugging.ble

import android.view.View
import android.widget.EditText
import cn.wandersnail.universaldebugging.ResourceIds
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The rules of a write: split by the MTU, odd and bad hex input, the loop. */
@RunWith(RobolectricTestRunner::class)
class BleWriteRulesTest {
    @Test
    fun writesAreSplitByTheMtuHexIsCheckedAndTheLoopRepeatsUntilTurnedOff() {
        val device = TestBleDevice()
        val conn = BleHost.connectFromScan(device)
        BleHost.expand(conn, device.dataService.uuid)
        BleHost.clickInRow(conn, device.rx.uuid, ResourceIds.Id.btnSend)
        val input = conn.findViewById<EditText>(ResourceIds.Id.etHexValue)
        val write = conn.findViewById<View>(ResourceIds.Id.btnWrite)
        // Hex text for the bytes 1 to 30, two digits each, 60 characters in all.
        val thirty = (1..30).joinToString("") { "%02x".format(it) }

        input.setText(thirty)
        write.performClick()
        assertTrue(BleHost.pump { device.received.size == 2 })
        // Worked split: at the default MTU 30 bytes go out as 20 then 10.
        assertEquals(listOf(20, 10), device.received.map { it.size })
        BleHost.requestMtu(conn, 23, 33)
        // The log line with the new MTU shows that the change has been applied before the next
        // write.
        assertTrue(BleHost.pump { BleHost.logTexts(conn).contains("MTU修改成功，当前MTU：33") })
        input.setText(thirty)
        write.performClick()
        assertTrue(BleHost.pump { device.received.size == 3 })
        // At MTU 33 all 30 bytes fit one packet, so a single third packet holds them in order.
        assertArrayEquals(ByteArray(30) { (it + 1).toByte() }, device.received[2])

        input.setText("ABC")
        write.performClick()
        assertTrue(BleHost.pump { device.received.size == 4 })
        // "ABC" has an odd length, so it is read as "0ABC" and gives 0x0A and 0xBC; the input box
        // is rewritten to match.
        assertArrayEquals(byteArrayOf(0x0A, 0xBC.toByte()), device.received[3])
        assertEquals("0ABC", input.text.toString())
        input.setText("0G")
        write.performClick()
        BleHost.pump(500)
        // "0G" is not hex, so nothing is sent and the count stays at 4.
        assertEquals(4, device.received.size)
        assertEquals("格式错误", ShadowToast.getTextOfLatestToast())

        conn.findViewById<EditText>(ResourceIds.Id.etDelay).setText("100")
        conn.findViewById<View>(ResourceIds.Id.chkLoop).performClick()
        input.setText("55")
        write.performClick()
        // With a 100 ms delay, at least four more packets after the first four show the loop
        // repeating.
        assertTrue(BleHost.pump { device.received.size >= 8 })
        conn.findViewById<View>(ResourceIds.Id.chkLoop).performClick()
        // Lets a write already under way finish before the count is taken, so the next second must
        // add nothing.
        BleHost.pump(500)
        val sent = device.received.size
        BleHost.pump(1000)
        assertEquals(sent, device.received.size)
        // Every packet after the first four is the single looped byte 0x55.
        assertTrue(device.received.drop(4).all { it.contentEquals(byteArrayOf(0x55)) })
    }
}
