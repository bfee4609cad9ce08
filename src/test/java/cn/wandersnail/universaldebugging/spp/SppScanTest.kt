package cn.wandersnail.universaldebugging.spp

import cn.wandersnail.bluetooth.Connection
import cn.wandersnail.universaldebugging.TestHost
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** P2: discovery from the SPP records screen lists the device; picking it asks for its UUID. */
@RunWith(RobolectricTestRunner::class)
class SppScanTest {
    @Test
    fun discoveryListsTheDeviceAndPickingItAsksForItsUuid() {
        val devices = SppHost.devicesScreen()
        val scan = SppHost.scanScreen(devices)
        assertTrue(SppHost.adapter.isDiscovering)
        val texts = TestHost.screenTexts(scan)
        assertTrue(texts.toString(), texts.containsAll(listOf(SppHost.NAME, SppHost.ADDRESS, "-56dBm")))

        SppHost.pick(devices, scan)
        assertTrue(!SppHost.adapter.isDiscovering)
        val dialog = TestHost.texts(TestHost.latestDialog()!!.window!!.decorView)
        assertTrue(dialog.toString(), dialog.containsAll(listOf("确认UUID", Connection.c0072.toString(), "连接")))
    }
}
