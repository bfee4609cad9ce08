/*
 * Checks that the BLE settings screen saves its two switches and the maximum connection record
 * count, and that a freshly built screen shows the stored values. Rows are found by their label
 * text, and each switch is the first SwitchButton inside its row.
 */
package cn.wandersnail.universaldebugging.ble

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.entity.BleSettings
import cn.wandersnail.universaldebugging.ui.ble.device.BleDevicesActivity
import cn.wandersnail.universaldebugging.ui.ble.device.BleSettingsActivity
import cn.wandersnail.widget.textview.SwitchButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BleSettingsTest {
    private fun switchOf(row: View) = BleAir.views<SwitchButton>(row).first()

    @Test
    fun bleSettingsAreSavedAndReadBack() {
        BleAir.adapter()
        val main = TestHost.mainScreen()
        val devices = TestHost.clickToStart<BleDevicesActivity>(main, ResourceIds.Id.itemBle)
        val settings = TestHost.clickToStart<BleSettingsActivity>(devices, R.id.params)
        val list = settings.findViewById<RecyclerView>(ResourceIds.Id.recyclerView)
        // One tap each turns these on; the assertion below expects both true, so both start off.
        switchOf(BleAir.row(list, "自动重连")).performClick()
        switchOf(BleAir.row(list, "连接成功后仍读取信号强度")).performClick()
        // This row opens a dialog with a number field instead of a switch.
        BleAir.row(list, "连接记录最大保存条数").performClick()
        val dialog = TestHost.latestDialog()!!.window!!.decorView
        BleAir.views<EditText>(dialog).first().setText("2")
        BleAir.clickText(dialog, "确定")
        val stored = BleSettings.get()
        // The stored values are read straight from BleSettings, not from the screen.
        assertEquals(listOf(true, true, 2), listOf(stored.autoReconnect, stored.readRssi, stored.maxConnectionRecordSize))
        // A new activity instance has no state from the first one, so what it shows must come from
        // storage.
        val again = Robolectric.buildActivity(BleSettingsActivity::class.java).setup().get()
        val rows = again.findViewById<RecyclerView>(ResourceIds.Id.recyclerView)
        assertTrue(switchOf(BleAir.row(rows, "自动重连")).isChecked)
        assertTrue(TestHost.texts(BleAir.row(rows, "连接记录最大保存条数")).contains("2"))
    }
}
