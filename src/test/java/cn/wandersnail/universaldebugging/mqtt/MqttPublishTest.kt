/*
 * Connects a client to the local broker with lab/temp subscribed and publishes 21.5 and 22.0 to
 * that topic. It then waits up to 10 s for both to appear in the log as received lines, and prints
 * the log if they do not.
 */
package cn.wandersnail.universaldebugging.mqtt

import cn.wandersnail.universaldebugging.TestHost
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** M2: a client connects to the broker, subscribes, publishes two messages and receives them. */
@RunWith(RobolectricTestRunner::class)
class MqttPublishTest {
    @Test
    fun publishedMessagesComeBackThroughTheBroker() {
        val conn = MqttHost.openFirst(MqttHost.addClient("local", MqttHost.startBroker()))
        MqttHost.serveMqttService()
        MqttHost.menu(conn, "订阅")
        MqttHost.subscribeInDialog("lab/temp")
        MqttHost.connect(conn)
        MqttHost.publish(conn, "lab/temp", "21.5", "22.0")
        val got = listOf("[收]【lab/temp】21.5", "[收]【lab/temp】22.0")
        assertTrue(MqttHost.logs(conn).toString(), TestHost.runUntil(10000) { MqttHost.logs(conn).containsAll(got) })
    }
}
