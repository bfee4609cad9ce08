/*
 * Checks how the saved scan period ends a scan. With a period of 4 the scan runs about four
 * seconds and stops. With -1 it keeps running, and with cyclic scan on it restarts on resume and
 * stays off while paused. The shadow scanner's activeScans shows whether a scan is live at each
 * step.
 */
package cn.wandersnail.universaldebugging.ble

import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.entity.BleScanSettings
import cn.wandersnail.universaldebugging.ui.ble.device.BleDevicesActivity
import cn.wandersnail.universaldebugging.ui.ble.scan.BleScanActivity
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BleScanPeriodTest {
    /**
     * Cyclic scan is forced off so a stopped scan stays stopped and the period alone ends it.
     */
    private fun saveScanPeriod(period: Int) = BleScanSettings.get().apply { scanPeriod = period; cyclicScan = false }.save()

    @Test
    fun scanStopsAfterItsPeriodInSecondsOrRunsOnWhenUninterrupted() {
        val adapter = BleAir.adapter()
        val main = TestHost.mainScreen()
        saveScanPeriod(4)
        val devices = TestHost.clickToStart<BleDevicesActivity>(main, ResourceIds.Id.itemBle)
        val scan = BleAir.clickToController<BleScanActivity>(devices, ResourceIds.Id.searchDevice)
        // The Robolectric shadow of the LE scanner exposes the scans the app has started and not
        // yet stopped.
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        assertTrue(BleAir.pass(1000) { scanner.activeScans.isNotEmpty() })
        // Worked timing: after the scan starts, 3 s pass, which is under the 4 s period, so one
        // scan is still live; 1.5 s more brings it past 4 s and it must be gone.
        BleAir.pass(3000)
        assertEquals(1, scanner.activeScans.size)
        BleAir.pass(1500)
        assertEquals(0, scanner.activeScans.size)
        // "不间断" (uninterrupted) is kept as -1
        saveScanPeriod(-1)
        scan.pause().resume()
        scan.get().findViewById<QMUIPullRefreshLayout>(ResourceIds.Id.refreshLayout).setToRefreshDirectly()
        assertTrue(BleAir.pass(1000) { scanner.activeScans.isNotEmpty() })
        // Ten minutes pass in steps of 10 s, well beyond any finite period, yet the single scan
        // keeps running.
        BleAir.pass(600_000, step = 10_000)
        assertEquals(1, scanner.activeScans.size)
        // A scan running on pause restarts on resume; with cyclic scan none starts while paused.
        scan.pause()
        BleScanSettings.get().apply { cyclicScan = true }.save()
        scan.resume()
        assertTrue(BleAir.pass(1000) { scanner.activeScans.isNotEmpty() })
        scan.pause()
        // pass returns false here because the condition never held in 3 s, meaning no scan started
        // while paused.
        assertFalse(BleAir.pass(3000) { scanner.activeScans.isNotEmpty() })
    }
}
