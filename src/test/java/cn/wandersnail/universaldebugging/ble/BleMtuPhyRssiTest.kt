/*
 * Drives one connection screen through MTU, PHY and RSSI handling against TestBleDevice. It first
 * switches on the signal-strength setting and closes that screen, so the connection made from the
 * scan list starts with the setting already on. It then checks each result through a log line or
 * the RSSI label.
 */
package cn.wandersnail.universaldebugging.ble

import android.widget.TextView
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.ui.ble.device.BleSettingsActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** B10: change the MTU, read and set the PHY, read the RSSI (turned on in the BLE settings). */
@RunWith(RobolectricTestRunner::class)
class BleMtuPhyRssiTest {
    @Test
    fun changesTheMtuReadsAndSetsThePhyAndShowsTheRssi() {
        val device = TestBleDevice()
        val devices = BleHost.devicesScreen()
        val settings = TestHost.clickToStart<BleSettingsActivity>(devices, ResourceIds.Id.params)
        BleHost.toggle(settings.window.decorView, "连接成功后仍读取信号强度")
        settings.finish()
        val conn = BleHost.connectFromScan(device, devices)

        BleHost.requestMtu(conn, 23, 185)
        // The MTU result comes through a callback, so the log check runs inside pump. If it fails,
        // the log list is printed as the assertion message.
        assertTrue(BleHost.logTexts(conn).toString(), BleHost.pump { BleHost.logTexts(conn).contains("MTU修改成功，当前MTU：185") })

        BleHost.menu(conn, "读取PHY")
        // The numbers in brackets follow BluetoothDevice's PHY constants. A fresh link reports 1M,
        // which is PHY_LE_1M = 1, for both directions.
        assertTrue(BleHost.pump { BleHost.logTexts(conn).contains("PHY读取成功。TX-PHY：1M(1)，RX-PHY：1M(1)") })
        BleHost.menu(conn, "设置PHY")
        val phy = TestHost.latestDialog()!!.window!!.decorView
        phy.findViewById<android.view.View>(ResourceIds.Id.rbTxPhy2M).performClick()
        phy.findViewById<android.view.View>(ResourceIds.Id.rbRxPhyCoded).performClick()
        BleHost.clickText(phy, "确定")
        // Picking 2M for TX and CODED for RX in the dialog is logged as 2M(2) and CODED(4), the
        // PHY_LE_2M and PHY_LE_CODED values.
        assertTrue(BleHost.logTexts(conn).toString(), BleHost.pump { BleHost.logTexts(conn).contains("PHY已更新。TX-PHY：2M(2)，RX-PHY：CODED(4)") })

        assertTrue(BleHost.pump { conn.findViewById<TextView>(ResourceIds.Id.tvRssi).text.toString() == "-47dBm" })
    }
}
