/*
 * With the only-named filter saved on, the scan screen lists the named device with its RSSI and
 * ignores a nameless device broadcast during the same discovery. Picking the device stops
 * discovery and opens the UUID confirmation dialog, which shows Connection.c0072 and a connect
 * button.
 */
package cn.wandersnail.universaldebugging.spp

import android.bluetooth.BluetoothDevice
import android.content.Intent
import cn.wandersnail.bluetooth.Connection
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.entity.BluetoothScanSettings
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** P2: discovery from the SPP records screen lists the device (with "只显示名称不为空的" on, not a nameless one); picking it asks for its UUID. */
@RunWith(RobolectricTestRunner::class)
class SppScanTest {
    @Test
    fun discoveryListsTheDeviceAndPickingItAsksForItsUuid() {
        // Saved before any screen is built, so the scan screen reads the filter when it starts.
        BluetoothScanSettings.get().apply { onlyNameNonnull = true }.save()
        val devices = SppHost.devicesScreen()
        val scan = SppHost.scanScreen(devices)
        assertTrue(SppHost.adapter.isDiscovering)
        val nameless = SppHost.adapter.getRemoteDevice("00:11:22:AA:BB:EE")
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, nameless))
        SppHost.runFor(300)
        val texts = TestHost.screenTexts(scan)
        // "-56dBm" comes from the RSSI of -56 that scanScreen broadcasts; the nameless address
        // must be absent.
        assertTrue(texts.toString(), texts.containsAll(listOf(SppHost.NAME, SppHost.ADDRESS, "-56dBm")) && "00:11:22:AA:BB:EE" !in texts)

        SppHost.pick(devices, scan)
        // Picking finishes the scan screen, which cancels discovery.
        assertTrue(!SppHost.adapter.isDiscovering)
        val dialog = TestHost.texts(TestHost.latestDialog()!!.window!!.decorView)
        assertTrue(dialog.toString(), dialog.containsAll(listOf("确认UUID", Connection.c0072.toString(), "连接")))
    }
}
