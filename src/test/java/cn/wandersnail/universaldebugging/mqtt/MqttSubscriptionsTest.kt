/*
 * Subscribes lab/a and lab/b from the connection menu while still disconnected, then deletes lab/b
 * in the subscription manager. The view model's list must shrink to lab/a. The same manager,
 * opened from the topic row, acts as a picker whose result sets lab/a as the filter topic. After
 * connecting, a message to lab/a comes back while one to lab/b does not, so the connection
 * subscribes to what the list still holds.
 */
package cn.wandersnail.universaldebugging.mqtt

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.ui.mqtt.subscription.MqttSubscriptionMgrActivity
import cn.wandersnail.universaldebugging.ui.mqtt.subscription.SubscriptionsRecyclerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * M3: topics are subscribed into the client's list, the manager lists and deletes them, one is
 * picked from it as the filter, and a connection subscribes to what the list holds.
 */
@RunWith(RobolectricTestRunner::class)
class MqttSubscriptionsTest {
    @Test
    fun subscriptionListIsManagedAndDrivesTheSubscriptions() {
        val conn = MqttHost.openFirst(MqttHost.addClient("lab", MqttHost.startBroker()))
        MqttHost.menu(conn, "订阅")
        MqttHost.subscribeInDialog("lab/a")
        MqttHost.menu(conn, "订阅")
        MqttHost.subscribeInDialog("lab/b")

        MqttHost.menu(conn, "订阅管理")
        val mgr = MqttHost.started<MqttSubscriptionMgrActivity>(conn).first
        val list = mgr.findViewById<RecyclerView>(ResourceIds.Id.recyclerView)
        // Waits up to 3 s for both subscription rows to be laid out.
        TestHost.runUntil(3000) { MqttHost.rows(list).size == 2 }
        val texts = MqttHost.rows(list).map { TestHost.texts(it) }
        // Row order is not assumed: containsAll is used here, and the lab/b row is found by its
        // text before it is swiped.
        assertTrue(texts.toString(), texts.containsAll(listOf(listOf("主题：lab/a", "QOS：只有1次(2)"), listOf("主题：lab/b", "QOS：只有1次(2)"))))
        MqttHost.swipeAndTap(list, texts.indexOfFirst { "主题：lab/b" in it }, (list.adapter as SubscriptionsRecyclerAdapter).deleteAction)
        assertTrue(TestHost.runUntil(3000) { conn.viewModel.subscriptions.value?.map { it.topic } == listOf("lab/a") })
        // The manager is finished directly, and no result is passed back from it.
        mgr.finish()

        conn.findViewById<View>(ResourceIds.Id.layoutTopic).performClick()
        val (pick, intent) = MqttHost.started<MqttSubscriptionMgrActivity>(conn)
        MqttHost.rows(pick.findViewById(ResourceIds.Id.recyclerView))[0].performClick()
        // Clicking the first row finishes the picker. Its result is passed back so the connection
        // screen takes lab/a as its filter.
        MqttHost.returnResult(conn, intent, pick)
        assertEquals("lab/a", conn.viewModel.filterTopic.value)
        assertTrue(TestHost.screenTexts(conn).contains("lab/a"))

        MqttHost.serveMqttService()
        MqttHost.connect(conn)
        // lab/b is published before lab/a, so by the time "on" is seen, "off" has already been
        // sent.
        MqttHost.publish(conn, "lab/b", "off")
        MqttHost.publish(conn, "lab/a", "on")
        assertTrue(TestHost.runUntil(10000) { "[收]【lab/a】on" in MqttHost.logs(conn) })
        // No received line may end in "off", because lab/b was removed from the list.
        assertFalse(MqttHost.logs(conn).toString(), MqttHost.logs(conn).any { it.startsWith("[收]") && it.endsWith("off") })
    }
}
