package cn.wandersnail.universaldebugging.mqtt

import android.view.View
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.ui.mqtt.conn.MqttConnectionActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** M2: connect to the broker, subscribe, publish two messages and receive them. */
@RunWith(RobolectricTestRunner::class)
class MqttPublishTest {
    private fun logs(conn: MqttConnectionActivity): List<String> {
        val vm = conn.viewModel
        return synchronized(vm) { vm.logList.map { it.content } }
    }

    @Test
    fun publishedMessagesComeBackThroughTheBroker() {
        val uri = MqttHost.startBroker()
        MqttHost.serveMqttService()
        val clients = MqttHost.addClient("local", uri)
        val conn = MqttHost.openFirst(clients)
        conn.findViewById<View>(ResourceIds.Id.ivMore).performClick()
        MqttHost.clickSheetItem("订阅")
        val dialog = TestHost.latestDialog()!!
        MqttHost.edit(dialog.window!!.decorView, ResourceIds.Id.etTopic, "lab/temp")
        dialog.findViewById<View>(ResourceIds.Id.tvSave).performClick()
        TestHost.runUntil(3000) { TestHost.latestDialog() == null }
        conn.findViewById<View>(ResourceIds.Id.tvConnect).performClick()
        assertTrue(logs(conn).toString(), TestHost.runUntil(10000) { "订阅成功" in logs(conn) })
        conn.findViewById<View>(ResourceIds.Id.ivMore).performClick()
        MqttHost.clickSheetItem("发布消息")
        val publish = TestHost.latestDialog()!!
        MqttHost.edit(publish.window!!.decorView, ResourceIds.Id.etTopic, "lab/temp")
        for (msg in listOf("21.5", "22.0")) {
            MqttHost.edit(publish.window!!.decorView, ResourceIds.Id.etMsg, msg)
            publish.findViewById<View>(ResourceIds.Id.tvPublish).performClick()
        }
        assertTrue(logs(conn).toString(), TestHost.runUntil(10000) { logs(conn).containsAll(listOf("[收]【lab/temp】21.5", "[收]【lab/temp】22.0")) })
        println(TestHost.screenTexts(conn))
    }
}
