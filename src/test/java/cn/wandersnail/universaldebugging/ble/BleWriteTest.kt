/*
 * Checks that a BLE write adds the line break chosen in the global debug settings and uses the
 * write type picked on the connection screen. Hex input is written first with the no-response
 * type, then UTF-8 text with the default type, and each value is also logged. The write history
 * must keep each value as it was typed, with its encoding and without the line break. The line
 * break is set before the connection is opened and then applies to both writes.
 */
package cn.wandersnail.universaldebugging.ble

import android.bluetooth.BluetoothGattCharacteristic
import android.widget.EditText
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.data.DataSourceManager
import cn.wandersnail.universaldebugging.ui.main.GlobalDebugSettingActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** B9: write hex and text with the write type and line break the user set; the history keeps what was typed. */
@RunWith(RobolectricTestRunner::class)
class BleWriteTest {
    @Test
    fun writesHexAndTextWithTheChosenTypeAndLineBreakAndKeepsTheHistory() {
        val device = TestBleDevice()
        val main = TestHost.mainScreen()
        val settings = TestHost.clickToStart<GlobalDebugSettingActivity>(main, ResourceIds.Id.ivParams)
        settings.findViewById<android.view.View>(ResourceIds.Id.itemLineBreak).performClick()
        // The Kotlin escapes give the label its literal backslashes, so the text clicked is \r\n
        // (0x0D0A).
        BleHost.clickText(TestHost.latestDialog()!!.window!!.decorView, "\\r\\n (0x0D0A)")
        BleHost.clickText(TestHost.latestDialog()!!.window!!.decorView, "确定")
        settings.finish()

        // The scan starts from the devices screen reached from the same main screen as the
        // settings.
        val conn = BleHost.connectFromScan(device, BleHost.devicesScreen(main))
        BleHost.expand(conn, device.dataService.uuid)
        BleHost.clickInRow(conn, device.rx.uuid, ResourceIds.Id.btnSend)
        conn.findViewById<android.view.View>(ResourceIds.Id.tvNoResponse).performClick()
        // Spaces between hex bytes are accepted.
        conn.findViewById<EditText>(ResourceIds.Id.etHexValue).setText("01 02 0a ff")
        conn.findViewById<android.view.View>(ResourceIds.Id.btnWrite).performClick()
        assertTrue(BleHost.pump { device.received.size == 1 })
        // 0x0a is 10 and 0xff is -1 as a signed byte; the chosen line break adds 13 and 10 at the
        // end.
        assertArrayEquals(byteArrayOf(1, 2, 10, -1, 13, 10), device.received[0])
        assertEquals(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE, device.receivedWriteTypes[0])

        conn.findViewById<android.view.View>(ResourceIds.Id.tvWriteEncoding).performClick()
        BleHost.clickText(TestHost.latestDialog()!!.window!!.decorView, "utf-8")
        BleHost.clickText(TestHost.latestDialog()!!.window!!.decorView, "确定")
        // Switches the write type back to the default for the text write.
        conn.findViewById<android.view.View>(ResourceIds.Id.tvDefault).performClick()
        conn.findViewById<EditText>(ResourceIds.Id.etAsciiValue).setText("ok")
        conn.findViewById<android.view.View>(ResourceIds.Id.btnWrite).performClick()
        assertTrue(BleHost.pump { device.received.size == 2 })
        // The text is sent in UTF-8 with the same line break added.
        assertEquals("ok\r\n", String(device.received[1]))
        assertEquals(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT, device.receivedWriteTypes[1])
        assertTrue(BleHost.logTexts(conn).toString(), BleHost.pump { BleHost.logTexts(conn).any { it.contains("ok") } })

        val history = DataSourceManager.getWriteHistoryDataSource(MyApp.instance).selectAllObservable(0)
        // A LiveData fills its value only while it has an active observer, so an empty observer is
        // added.
        history.observeForever { }
        assertTrue(BleHost.pump { history.value?.size == 2 })
        // Hex is kept upper-cased with its spacing, for example "01 02 0a ff" becomes "01 02 0A
        // FF", and neither entry keeps the line break.
        assertEquals(setOf("hex:01 02 0A FF", "utf-8:ok"), history.value!!.map { "${it.encoding}:${it.value}" }.toSet())
    }
}
