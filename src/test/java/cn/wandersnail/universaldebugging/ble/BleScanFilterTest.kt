/*
 * Checks that the scan screen hides nameless devices and classic devices while both scan filters
 * are on, and lists them again once the filters are saved off and a new scan is pulled. Three
 * devices are advertised before any screen opens. The filters are written to BleScanSettings
 * before the scan screen starts, so its first scan already uses them.
 */
package cn.wandersnail.universaldebugging.ble

import android.bluetooth.BluetoothDevice
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.entity.BleScanSettings
import cn.wandersnail.universaldebugging.ui.ble.device.BleDevicesActivity
import cn.wandersnail.universaldebugging.ui.ble.scan.BleScanActivity
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BleScanFilterTest {
    /**
     * Each save also turns cyclic scan off, so the scan runs as a single pass.
     */
    private fun saveFilters(nameNonnull: Boolean, onlyBle: Boolean) =
        BleScanSettings.get().apply { onlyNameNonnull = nameNonnull; this.onlyBle = onlyBle; cyclicScan = false }.save()

    /**
     * Takes the first text of each row and sorts it, so the check does not depend on the order in
     * which results arrive.
     */
    private fun names(list: RecyclerView) = BleAir.rows(list).map { TestHost.texts(it)[0] }.sorted()

    @Test
    fun nameAndBleFiltersLeaveOutNamelessAndClassicDevices() {
        BleAir.advertise("11:22:33:44:55:21", "Thermo", -50, BleAir.THERMO_ADV)
        // Has no name, so the name filter must drop it; once the filter is off it shows as "N/A".
        BleAir.advertise("11:22:33:44:55:22", null, -60, BleAir.hex("020106"))
        // Has a name but is a classic device, so only the BLE-only filter drops it.
        BleAir.advertise("11:22:33:44:55:23", "Headset", -70, BleAir.hex("020106"), BluetoothDevice.DEVICE_TYPE_CLASSIC)
        val main = TestHost.mainScreen()
        saveFilters(nameNonnull = true, onlyBle = true)
        val devices = TestHost.clickToStart<BleDevicesActivity>(main, ResourceIds.Id.itemBle)
        val scan = BleAir.clickToController<BleScanActivity>(devices, ResourceIds.Id.searchDevice)
        val list = scan.get().findViewById<RecyclerView>(ResourceIds.Id.recyclerView)
        BleAir.pass(1000)
        assertEquals(listOf("Thermo"), names(list))
        // filters off in the settings; back on the scan screen the user pulls to scan again
        saveFilters(nameNonnull = false, onlyBle = false)
        // Pausing and resuming stands for the return from the settings screen, so the new filter
        // values can be read.
        scan.pause().resume()
        scan.get().findViewById<QMUIPullRefreshLayout>(ResourceIds.Id.refreshLayout).setToRefreshDirectly()
        // Waits up to one second until all three devices are listed.
        BleAir.pass(1000) { list.adapter!!.itemCount == 3 }
        assertEquals(listOf("Headset", "N/A", "Thermo"), names(list))
    }
}
