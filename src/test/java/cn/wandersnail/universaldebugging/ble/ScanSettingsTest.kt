/*
 * Checks that the scan settings screen, opened from the scan screen, saves its three switches and
 * the scan period, and that a new screen built with the same intent shows them again. Each switch
 * is flipped by one tap, and the period is chosen from a list in a dialog.
 */
package cn.wandersnail.universaldebugging.ble

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.entity.BleScanSettings
import cn.wandersnail.universaldebugging.ui.ble.device.BleDevicesActivity
import cn.wandersnail.universaldebugging.ui.ble.scan.BleScanActivity
import cn.wandersnail.universaldebugging.ui.ble.scan.ScanSettingsActivity
import cn.wandersnail.widget.textview.SwitchButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScanSettingsTest {
    /**
     * The first SwitchButton found inside a settings row.
     */
    private fun switchOf(row: View) = BleAir.views<SwitchButton>(row).first()

    @Test
    fun scanSettingsAreSavedAndReadBack() {
        BleAir.adapter()
        val main = TestHost.mainScreen()
        val devices = TestHost.clickToStart<BleDevicesActivity>(main, ResourceIds.Id.itemBle)
        val scan = TestHost.clickToStart<BleScanActivity>(devices, ResourceIds.Id.searchDevice)
        val settings = TestHost.clickToStart<ScanSettingsActivity>(scan, ResourceIds.Id.params)
        val list = settings.findViewById<RecyclerView>(ResourceIds.Id.recyclerView)
        switchOf(BleAir.row(list, "只显示名称不为空的")).performClick()
        switchOf(BleAir.row(list, "只显示BLE设备")).performClick()
        // After one tap each, the assertion below expects name filtering on, BLE-only off and
        // cyclic scan on, so BLE-only must start on and the other two off.
        switchOf(BleAir.row(list, "循环扫描")).performClick()
        BleAir.row(list, "扫描周期").performClick()
        val dialog = TestHost.latestDialog()!!.window!!.decorView
        // The "4s" choice is stored as the plain number 4.
        BleAir.clickText(dialog, "4s")
        BleAir.clickText(dialog, "确定")
        val stored = BleScanSettings.get()
        assertEquals(listOf(true, false, true, 4), listOf(stored.onlyNameNonnull, stored.onlyBle, stored.cyclicScan, stored.scanPeriod))
        // Reusing the first screen's intent gives the new screen the same extras.
        val again = Robolectric.buildActivity(ScanSettingsActivity::class.java, settings.intent).setup().get()
        val rows = again.findViewById<RecyclerView>(ResourceIds.Id.recyclerView)
        assertTrue(switchOf(BleAir.row(rows, "只显示名称不为空的")).isChecked)
        // The period row shows the stored value back in its "4s" form.
        assertTrue(TestHost.texts(BleAir.row(rows, "扫描周期")).contains("4s"))
    }
}
