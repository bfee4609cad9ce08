/*
 * Opens a connection for a client aimed at the local test broker, subscribes to lab/lamp and
 * connects. It then adds a fast-publish message for that topic on the fast-send screen. Sending it
 * from its row must bring the message back into the connection's log as received, which shows it
 * went through the broker. Finally the row is ticked and deleted in manage mode.
 */
package cn.wandersnail.universaldebugging.mqtt

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.Screen
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.ui.mqtt.fast.MqttFastSendActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** M4: a fast-publish message is added to the list, sent through the open connection, then ticked and deleted. */
@RunWith(RobolectricTestRunner::class)
class MqttFastPublishTest {
    @Test
    fun fastMessageIsSavedAndPublished() {
        val conn = MqttHost.openFirst(MqttHost.addClient("lab", MqttHost.startBroker()))
        // Registers the binder of Paho's MqttService, so the connection's bind to it can succeed
        // before 连接 is clicked.
        MqttHost.serveMqttService()
        // The topic is subscribed before connecting, because MqttHost.connect waits for 订阅成功 in
        // the log.
        MqttHost.menu(conn, "订阅")
        MqttHost.subscribeInDialog("lab/lamp")
        MqttHost.connect(conn)

        MqttHost.menu(conn, "快捷发布")
        val fast = MqttHost.started<MqttFastSendActivity>(conn).first
        fast.findViewById<View>(ResourceIds.Id.add).performClick()
        // The add button opens a dialog whose topic and message fields are filled in and then
        // saved.
        val dialog = TestHost.latestDialog()!!
        MqttHost.edit(dialog.window!!.decorView, ResourceIds.Id.etTopic, "lab/lamp")
        MqttHost.edit(dialog.window!!.decorView, ResourceIds.Id.etMsg, "switch on")
        dialog.findViewById<View>(ResourceIds.Id.tvSave).performClick()
        val list = fast.findViewById<RecyclerView>(ResourceIds.Id.recyclerView)
        // The saved row is not assumed to be there at once, so the list is polled for up to 3 s.
        assertTrue(TestHost.runUntil(3000) { MqttHost.rows(list).size == 1 })
        val row = MqttHost.rows(list)[0]
        assertEquals(listOf("lab/lamp", "switch on"), TestHost.texts(row).take(2))

        MqttHost.viewWithText(row, fast.getString(ResourceIds.Strings.send))!!.performClick()
        // Received lines take the form [收]【topic】message. The whole log is the failure text, so a
        // timeout shows what did arrive.
        assertTrue(MqttHost.logs(conn).toString(), TestHost.runUntil(10000) { "[收]【lab/lamp】switch on" in MqttHost.logs(conn) })

        // ticking the row's check box starts manage mode; the ticked message is deleted
        val tap = { v: View -> assertTrue(v.isShown); v.performClick() }
        tap(row.findViewById(ResourceIds.Id.chk))
        // ivDelete must be visible, which manage mode brings about. The tap helper fails on a
        // hidden view instead of clicking it.
        tap(fast.findViewById(ResourceIds.Id.ivDelete))
        Screen.clickText(fast, "确定")
        assertTrue(TestHost.runUntil(3000) { MqttHost.rows(list).isEmpty() })
    }
}
