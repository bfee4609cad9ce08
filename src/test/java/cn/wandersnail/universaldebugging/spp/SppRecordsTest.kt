package cn.wandersnail.universaldebugging.spp

import android.view.View
import cn.wandersnail.bluetooth.Connection
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.entity.SppSettings
import cn.wandersnail.universaldebugging.ui.spp.conn.ConnectionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * P1: a device connected once is kept as a record: on the next visit it is listed with its state,
 * quick connect is offered, and its row leads back to it under the UUID confirmed before.
 */
@RunWith(RobolectricTestRunner::class)
class SppRecordsTest {
    @Test
    fun connectedDeviceIsListedOnTheNextVisitAndItsRowLeadsBackToIt() {
        val devices = SppHost.devicesScreen()
        val conn = SppHost.connectFromLauncher(suggestion = "启用", devices = devices)
        assertTrue(SppSettings.get().autoConfirmUuid)
        SppHost.leave(conn)
        SppHost.leave(devices)

        val again = SppHost.devicesScreen()
        assertTrue(SppHost.runFor(3000) { TestHost.screenTexts(again).contains(SppHost.ADDRESS) })
        assertTrue(TestHost.screenTexts(again).containsAll(listOf(SppHost.NAME, "已断开")))
        assertNotNull(again.findViewById<View>(R.id.quickConnect))
        SppHost.clickText(again, SppHost.ADDRESS)
        val back = SppHost.started<ConnectionActivity>(again)
        assertEquals(SppHost.ADDRESS, back.supportActionBar!!.subtitle)
        assertEquals(Connection.c0072.toString(), back.intent.getStringExtra("uuid_string"))
    }
}
