/*
 * Checks that the advanced connection options are saved per device and used on connecting. A
 * stored connection record gives the devices screen one row. Swiping that row left and tapping its
 * right edge opens AdvanceConnActivity, whose choices are saved and then read back by a second
 * instance built from the same intent. Clicking the row afterwards starts ConnectionActivity with
 * the saved config as a parcelable extra.
 */
package cn.wandersnail.universaldebugging.ble

import android.bluetooth.BluetoothDevice
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.entity.BleAdvanceConnConfig
import cn.wandersnail.universaldebugging.ui.ble.conn.ConnectionActivity
import cn.wandersnail.universaldebugging.ui.ble.connconfig.AdvanceConnActivity
import cn.wandersnail.universaldebugging.ui.ble.device.BleDevicesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdvanceConnTest {
    @Test
    fun advancedConfigIsSavedPerDeviceAndUsedWhenTheRecordConnects() {
        // Grants the Bluetooth permissions and turns the adapter on before any screen opens.
        BleAir.adapter()
        val main = TestHost.mainScreen()
        // Writes the record and the last-device entry the way a past connection would, so the list
        // has a row without any scan.
        BleAir.storeConnected("11:22:33:44:55:31", "Thermo", 1000)
        val devices = TestHost.clickToStart<BleDevicesActivity>(main, ResourceIds.Id.itemBle)
        val list = devices.findViewById<RecyclerView>(ResourceIds.Id.recyclerView)
        // Lets up to 3000 ms of looper time pass until the single record is listed.
        BleAir.pass(3000) { list.adapter!!.itemCount == 1 }
        val row = BleAir.rows(list)[0]
        BleAir.swipeLeft(list, row)
        // After `rows` lays the list out 1080 pixels wide, a tap at width - 4, e.g. x = 1076, in
        // the row's vertical middle hits the action the swipe revealed at the right edge.
        BleAir.tap(list, row.width - 4f, row.top + row.height / 2f)
        val intent = shadowOf(devices).nextStartedActivity
        assertEquals(AdvanceConnActivity::class.java.name, intent.component!!.className)

        // Robolectric only records the started intent, so the screen is built from that intent
        // here.
        val config = Robolectric.buildActivity(AdvanceConnActivity::class.java, intent).setup().get()
        // The first checkbox in layout order is the one that the final assertion ties to
        // autoConnect.
        BleAir.views<CheckBox>(config.window.decorView).first().performClick()
        config.findViewById<RadioButton>(ResourceIds.Id.rbTransportBREDR).performClick()
        config.findViewById<RadioButton>(ResourceIds.Id.rbPhy2M).performClick()
        config.findViewById<View>(ResourceIds.Id.btnSave).performClick()
        // a new screen for the same device reads the saved choices back
        val again = Robolectric.buildActivity(AdvanceConnActivity::class.java, intent).setup().get()
        assertTrue(BleAir.views<CheckBox>(again.window.decorView).first().isChecked)
        assertTrue(again.findViewById<RadioButton>(ResourceIds.Id.rbTransportBREDR).isChecked)
        assertTrue(again.findViewById<RadioButton>(ResourceIds.Id.rbPhy2M).isChecked)

        // `rows` lays the list out again before the click, and the click opens the connection with
        // the stored config.
        BleAir.rows(list)[0].performClick()
        val connect = shadowOf(devices).nextStartedActivity
        assertEquals(ConnectionActivity::class.java.name, connect.component!!.className)
        val used = connect.getParcelableExtra<BleAdvanceConnConfig>("ble_advance_conn_config")!!
        // The three choices made above come back as autoConnect true, BR/EDR transport and the 2M
        // PHY mask.
        assertEquals(listOf(true, BluetoothDevice.TRANSPORT_BREDR, BluetoothDevice.PHY_LE_2M_MASK), listOf(used.autoConnect, used.transport, used.phy))
    }
}
