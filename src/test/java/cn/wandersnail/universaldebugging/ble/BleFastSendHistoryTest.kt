/*
 * Sends three writes over one open connection to the device's rx characteristic. The first is
 * typed in, the second is picked from the write history, and the third comes from a fast-send
 * command. Each write is checked through `TestBleDevice.received`, which grows by one per write,
 * in order. The history and fast-send screens are built by `BleHost.startNext` from the intent the
 * connection screen started.
 */
package cn.wandersnail.universaldebugging.ble

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.ui.fast.FastSendActivity
import cn.wandersnail.universaldebugging.ui.history.WriteHistoryActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** C1/C2 on BLE: a command of the fast-send list and an entry of the write history go to the open connection. */
@RunWith(RobolectricTestRunner::class)
class BleFastSendHistoryTest {
    @Test
    fun fastSendAndWriteHistorySendToTheConnection() {
        val device = TestBleDevice()
        val conn = BleHost.connectFromScan(device)
        BleHost.expand(conn, device.dataService.uuid)
        // The send button in the rx row brings up the hex input and write button used below.
        BleHost.clickInRow(conn, device.rx.uuid, ResourceIds.Id.btnSend)
        val input = conn.findViewById<EditText>(ResourceIds.Id.etHexValue)
        // Typed in lower case with a space; the history lists it as "C0 01".
        input.setText("c0 01")
        conn.findViewById<View>(ResourceIds.Id.btnWrite).performClick()
        assertTrue(BleHost.pump { device.received.size == 1 })
        // Clearing the input shows that the history pick fills it in again.
        input.setText("")

        conn.findViewById<View>(ResourceIds.Id.ivHistory).performClick()
        val history = BleHost.startNext<WriteHistoryActivity>(conn)
        val rows = history.findViewById<RecyclerView>(ResourceIds.Id.recyclerView)
        assertTrue(BleHost.pump { TestHost.texts(rows).contains("C0 01") })
        // Picking an entry finishes the history screen. The input is checked only after `destroy`
        // has run the rest of that screen's lifecycle.
        rows.getChildAt(0).performClick()
        assertTrue(history.isFinishing)
        BleHost.destroy(history)
        assertEquals("C0 01", input.text.toString())
        conn.findViewById<View>(ResourceIds.Id.btnWrite).performClick()
        assertTrue(BleHost.pump { device.received.size == 2 })
        // `received[1]` is the second write, the bytes restored from the history.
        assertArrayEquals(byteArrayOf(0xC0.toByte(), 1), device.received[1])

        conn.findViewById<View>(ResourceIds.Id.ivFastSend).performClick()
        val fast = BleHost.startNext<FastSendActivity>(conn)
        fast.findViewById<View>(ResourceIds.Id.add).performClick()
        // The add button opens a dialog with a name field and a hex field for the new command.
        val dialog = TestHost.latestDialog()!!.window!!.decorView
        dialog.findViewById<EditText>(ResourceIds.Id.etName).setText("stop")
        dialog.findViewById<EditText>(ResourceIds.Id.etHexValue).setText("A1 B2")
        dialog.findViewById<View>(ResourceIds.Id.btnSave).performClick()
        // The first RecyclerView under the fast-send screen is its command list.
        val cmds = BleHost.first(fast.window.decorView, RecyclerView::class.java)!!
        assertTrue(BleHost.pump { TestHost.texts(cmds).contains("stop") })
        // `clickText` finds the visible "发送" label and walks up to its nearest clickable parent.
        BleHost.clickText(cmds, "发送")
        assertTrue(BleHost.pump { device.received.size == 3 })
        // The third write carries the bytes saved with the "stop" command.
        assertArrayEquals(byteArrayOf(0xA1.toByte(), 0xB2.toByte()), device.received[2])
    }
}
