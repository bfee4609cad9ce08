/*
 * Starts the tools tab's SPP server with a custom UUID and checks that the UUID is saved and
 * shown. It then connects the shadow device to the server socket, feeds "ping", and checks the
 * echo and the log entry prefixed with the device address. Last, it turns echo off in settings and
 * checks that "pong" is only logged. The server socket is read by reflection from the view model's
 * private serverSocket field, because the shadow's deviceConnected is called on that socket.
 */
package cn.wandersnail.universaldebugging.spp

import android.bluetooth.BluetoothServerSocket
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.ui.tools.sppserver.SppServerActivity
import cn.wandersnail.universaldebugging.ui.tools.sppserver.SppServerViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** T5: the SPP server of the tools tab accepts a client, echoes what it gets, and logs. */
@RunWith(RobolectricTestRunner::class)
class SppServerTest {
    @Test
    fun serverAcceptsAClientEchoesAndLogs() {
        val uuid = "0000ffe1-0000-1000-8000-00805f9b34fb"
        SppHost.bluetoothReady()
        val main = TestHost.mainScreen()
        SppHost.clickText(main, "SPP服务端")
        val dialog = TestHost.latestDialog()!!
        // The UUID input is located by its prefilled default, the standard Serial Port Profile
        // UUID.
        val input = SppHost.findText(dialog.window!!.decorView, "00001101-0000-1000-8000-00805f9b34fb") as EditText
        input.setText(uuid)
        SppHost.clickText(main, "启动")
        val server = SppHost.started<SppServerActivity>(main)
        // The started UUID is persisted in MMKV under last_spp_server_uuid.
        assertEquals(uuid, MyApp.MMKV.decodeString("last_spp_server_uuid"))
        assertTrue(TestHost.screenTexts(server).contains(uuid))
        assertTrue(SppHost.runFor(1000) { SppHost.log(server).contains("服务端启动成功") })

        // The device connects to the server socket that the screen listens on.
        val viewModel = ViewModelProvider(server)[SppServerViewModel::class.java]
        // Reflection ties the test to the field name serverSocket; renaming the field makes
        // getDeclaredField throw.
        val serverSocket = SppServerViewModel::class.java.getDeclaredField("serverSocket")
            .apply { isAccessible = true }.get(viewModel) as BluetoothServerSocket
        // deviceConnected returns the client-side socket whose feeder and sink the test drives.
        val client = shadowOf(serverSocket).deviceConnected(SppHost.device())
        // Each log entry for a client begins with its address in brackets.
        val prefix = "[${SppHost.ADDRESS}]"
        assertTrue(SppHost.runFor(3000) { SppHost.log(server).contains("${prefix}已连接") })

        val feeder = shadowOf(client).inputStreamFeeder
        feeder.write("ping".toByteArray())
        feeder.flush()
        val sink = shadowOf(client).outputStreamSink
        assertTrue(SppHost.runFor(3000) { sink.available() >= 4 })
        // The echo carries exactly the 4 bytes received.
        assertEquals("ping", String(ByteArray(4).also { sink.read(it) }))
        assertTrue(SppHost.runFor(1000) { SppHost.log(server).contains("${prefix}70 69 6E 67") })

        // Echo is a setting: switched off, what arrives is only logged.
        SppHost.clickText(server, "设置")
        // Echo was on, since "ping" came back, so this click switches it off.
        SppHost.clickText(server, "回复")
        TestHost.latestDialog()!!.dismiss()
        feeder.write("pong".toByteArray())
        feeder.flush()
        assertTrue(SppHost.runFor(1000) { SppHost.log(server).contains("${prefix}70 6F 6E 67") })
        // An extra 300 ms gives any echo time to arrive; the sink must still be empty.
        SppHost.runFor(300)
        assertEquals(0, sink.available())
    }
}
