/*
 * Two devices advertise before the BLE screens open. On the scan screen, tapping the advertisement
 * area of the row showing "Thermo" opens an end-side drawer. The drawer shows the raw advert as
 * one hex string and a list of its AD items. The first device has no system name, so its row is
 * found by the name its advert carries.
 */
package cn.wandersnail.universaldebugging.ble

import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.ui.ble.device.BleDevicesActivity
import cn.wandersnail.universaldebugging.ui.ble.scan.BleScanActivity
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BleAdvTest {
    @Test
    fun advertisementViewShowsTheRawBytesAndTheirAdItems() {
        BleAir.advertise("11:22:33:44:55:01", null, -48, BleAir.THERMO_ADV)
        BleAir.advertise("11:22:33:44:55:02", "HR Band", -71, BleAir.BAND_ADV)
        val main = TestHost.mainScreen()
        val devices = TestHost.clickToStart<BleDevicesActivity>(main, ResourceIds.Id.itemBle)
        val scan = TestHost.clickToStart<BleScanActivity>(devices, ResourceIds.Id.searchDevice)
        val list = scan.findViewById<RecyclerView>(ResourceIds.Id.recyclerView)
        // Waits until both scan results are listed.
        BleAir.pass(1000) { list.adapter!!.itemCount == 2 }
        BleAir.row(list, "Thermo").findViewById<View>(R.id.advLayout).performClick()
        // Draws for 600 ms so the drawer's opening animation runs before `isDrawerOpen` is
        // checked.
        BleAir.frames(scan.window.decorView, 600)
        assertTrue(BleAir.views<DrawerLayout>(scan.window.decorView).first().isDrawerOpen(GravityCompat.END))
        val page = scan.findViewById<View>(ResourceIds.Id.advFragContainer)
        assertEquals("广播数据(Thermo)", page.findViewById<QMUITopBarLayout>(ResourceIds.Id.topBar).topBar.title.toString())
        // The raw view shows the whole THERMO_ADV array as one upper-case hex string behind 0x.
        assertTrue(TestHost.texts(page).contains("0x0201060709546865726D6F05FF59000102"))
        val items = BleAir.rows(BleAir.views<RecyclerView>(page).first()).map { TestHost.texts(it) }
        // Each item row shows length, type and data, in the order the items appear in the advert.
        assertEquals(listOf(listOf("2", "0x01", "0x06"), listOf("7", "0x09", "0x546865726D6F"), listOf("5", "0xFF", "0x59000102")), items)
    }
}
