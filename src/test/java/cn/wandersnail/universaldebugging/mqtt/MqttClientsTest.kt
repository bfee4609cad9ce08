/*
 * Adds an MQTT client through the UI, edits its host through a swipe action, then deletes it.
 * After each step it checks both the row the list shows and the name/host pairs read straight from
 * the client data source. The edit screen's result is handed back with MqttHost.returnResult, and
 * the row is checked only after that hand-back.
 */
package cn.wandersnail.universaldebugging.mqtt

import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.data.DataSourceManager
import cn.wandersnail.universaldebugging.ui.mqtt.MqttClientsRecyclerAdapter
import cn.wandersnail.universaldebugging.ui.mqtt.client.UpdateMqttClientActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** M1: a client is added, edited and deleted from the client list, and stored accordingly. */
@RunWith(RobolectricTestRunner::class)
class MqttClientsTest {
    /**
     * Reads every stored client as "name host" and blocks on the data source query, so the result
     * can be compared directly.
     */
    private fun stored() = runBlocking {
        DataSourceManager.getMqttClientDataSource(RuntimeEnvironment.getApplication()).selectAll()
            .map { "${it.name} ${it.host}" }
    }

    @Test
    fun clientIsAddedEditedAndDeleted() {
        val clients = MqttHost.addClient("lab", "tcp://127.0.0.1:1883")
        val list = clients.findViewById<RecyclerView>(ResourceIds.Id.recyclerView)
        assertEquals(listOf("lab", "tcp://127.0.0.1:1883"), TestHost.texts(MqttHost.rows(list)[0]))
        assertEquals(listOf("lab tcp://127.0.0.1:1883"), stored())

        val adapter = list.adapter as MqttClientsRecyclerAdapter
        // Swiping row 0 to the left and tapping the adapter's edit action starts the update
        // screen.
        MqttHost.swipeAndTap(list, 0, adapter.editAction)
        val (update, intent) = MqttHost.started<UpdateMqttClientActivity>(clients)
        val edits = MqttHost.editTexts(update.window.decorView)
        assertEquals("lab", edits[0].text.toString())
        edits[1].setText("tcp://127.0.0.1:1884")
        MqttHost.viewWithText(update.window.decorView, update.getString(ResourceIds.Strings.save))!!.performClick()
        // Waits up to 5 s for the save to finish the update screen, because returnResult asserts
        // that the screen is finishing.
        TestHost.runUntil(5000) { update.isFinishing }
        MqttHost.returnResult(clients, intent, update)
        assertEquals(listOf("lab", "tcp://127.0.0.1:1884"), TestHost.texts(MqttHost.rows(list)[0]))
        assertEquals(listOf("lab tcp://127.0.0.1:1884"), stored())

        // The delete action is reached by the same swipe as edit.
        MqttHost.swipeAndTap(list, 0, adapter.deleteAction)
        assertEquals(0, adapter.itemCount)
        // The adapter empties at once, but the stored list is polled for up to 3 s rather than
        // read a single time.
        assertTrue(TestHost.runUntil(3000) { stored().isEmpty() })
        // With no clients left, the empty-list hint must be on screen.
        assertTrue(TestHost.screenTexts(clients).contains("点击右下角按钮添加MQTT客户端"))
    }
}
