package cn.wandersnail.universaldebugging.mqtt

import android.view.View
import android.widget.TextView
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.ui.mqtt.MqttClientsActivity
import cn.wandersnail.universaldebugging.ui.mqtt.client.AddMqttClientActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.net.Socket

/**
 * What the MQTT jobs rest on: a client cannot be saved without a host; a topic is subscribed only
 * once; publishing is offered only while connected; a broker address with an empty port fails
 * to connect and says so.
 */
@RunWith(RobolectricTestRunner::class)
class MqttRulesTest {
    @Test
    fun mistakesAreRefusedOrReported() {
        val clients = TestHost.clickToStart<MqttClientsActivity>(TestHost.mainScreen(), ResourceIds.Id.itemMqtt)
        clients.findViewById<View>(ResourceIds.Id.fabAdd).performClick()
        val (add, intent) = MqttHost.started<AddMqttClientActivity>(clients)
        val save = MqttHost.viewWithText(add.window.decorView, add.getString(ResourceIds.Strings.save))!!
        assertFalse(save.isEnabled)
        MqttHost.editTexts(add.window.decorView)[1].setText("tcp://127.0.0.1:")
        TestHost.runUntil(300) { false }
        assertTrue(save.isEnabled)
        save.performClick()
        TestHost.runUntil(5000) { add.isFinishing }
        MqttHost.returnResult(clients, intent, add)
        val conn = MqttHost.openFirst(clients)
        // Past 1,000,000 characters the oldest lines go, and the count goes on from what is left.
        for (n in listOf(900_000, 200_000, 1, 200_000, 10)) conn.viewModel.addLog("x".repeat(n), 0)
        assertEquals(listOf(200_000, 1, 200_000, 10), MqttHost.logs(conn).map { it.length })

        MqttHost.menu(conn, "订阅")
        MqttHost.subscribeInDialog("lab/a")
        MqttHost.menu(conn, "订阅")
        MqttHost.subscribeInDialog("lab/a")
        assertEquals("不能重复订阅", ShadowToast.getTextOfLatestToast())
        TestHost.latestDialog()!!.dismiss()

        conn.findViewById<View>(ResourceIds.Id.ivMore).performClick()
        TestHost.runUntil(300) { false }
        val sheet = TestHost.latestDialog()!!
        val items = TestHost.texts(MqttHost.layout(sheet.window!!.decorView))
        assertTrue(items.contains("订阅管理"))
        assertFalse(items.contains("发布消息") || items.contains("快捷发布"))
        sheet.dismiss()

        // An empty port means MQTT's default 1883, where nothing answers on this machine.
        assumeTrue(runCatching { Socket("127.0.0.1", 1883).close() }.isFailure)
        MqttHost.serveMqttService()
        conn.findViewById<View>(ResourceIds.Id.tvConnect).performClick()
        assertTrue(TestHost.runUntil(10000) { MqttHost.logs(conn).any { it.startsWith("连接失败：") } })
        assertFalse(conn.viewModel.isConnected())
        assertEquals("连接", conn.findViewById<TextView>(ResourceIds.Id.tvConnect).text.toString())
    }
}
