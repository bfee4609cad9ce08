/*
 * Checks that a GATT server set up on the init screen advertises and answers a client. A bad UUID
 * is refused on the init screen. A valid service UUID plus a hex value then opens the server
 * screen. The test reads the view model's private BluetoothGattServer by reflection and plays a
 * client's requests through the server shadow's callback. The order matters: a write before
 * notifications are enabled produces no notification value, and the same write after the
 * descriptor write does.
 */
package cn.wandersnail.universaldebugging.tools

import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothManager
import android.os.ParcelUuid
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.ui.tools.gattserver.GattServerActivity
import cn.wandersnail.universaldebugging.ui.tools.gattserver.GattServerInitActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class GattServerTest {
    /** T3 + T4: the server set up on the init screen advertises and answers a client's read, write and notify. */
    @Test
    fun serverAdvertisesAndAnswersReadWriteAndNotify() {
        val adapter = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager::class.java).adapter
        shadowOf(adapter).setEnabled(true)
        // Name set before the server starts, which is when the advertisement is built.
        adapter.name = "Pixel"
        val main = TestHost.mainScreen()
        val init = ToolsHost.openTool<GattServerInitActivity>(main, "GATT服务端")
        // A bad service UUID is refused
        init.binding.serviceUuidEdit.setText("ff00")
        init.binding.btnStart.performClick()
        assertEquals("无效的UUID", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(init).peekNextStartedActivity())
        init.binding.serviceUuidEdit.setText("0000ff00-0000-1000-8000-00805f9b34fb")
        // The hex text is what a read must return: the response at the read is checked against
        // "Hello".
        init.binding.characteristicValueEdit.setText("48656C6C6F")
        init.binding.btnStart.performClick()
        val screen = ToolsHost.started<GattServerActivity>(init)

        val advertised = shadowOf(adapter.bluetoothLeAdvertiser).lastAdvertisingData
        // The advertisement is expected to carry the ff11 UUID and not the ff00 service UUID.
        assertEquals(listOf(ParcelUuid.fromString("0000ff11-0000-1000-8000-00805f9b34fb")), advertised.serviceUuids)
        // The view model keeps the server in a private field, so reflection is used to reach it.
        val server = ReflectionHelpers.getField<BluetoothGattServer>(screen.viewModel, "gattServer")
        val gatt = shadowOf(server)
        val client = adapter.getRemoteDevice("11:22:33:44:55:66")
        val characteristic = server.getService(UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"))
            .getCharacteristic(UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb"))
        gatt.notifyConnection(client)
        // Calls the server's callback directly, as a client read would.
        gatt.gattServerCallback.onCharacteristicReadRequest(client, 1, 0, characteristic)
        assertArrayEquals("Hello".toByteArray(), gatt.responses.last())
        // Only a client that turned notifications on is notified
        gatt.notifyOnCharacteristicWriteRequest(client, 2, characteristic, false, true, 0, byteArrayOf(0x01))
        // A null value shows that no notification value was set for this client yet.
        assertNull(characteristic.value)
        val cccd = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"))
        // Turns notifications on for this client through the 2902 descriptor.
        gatt.gattServerCallback.onDescriptorWriteRequest(client, 2, cccd, false, true, 0, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
        gatt.notifyOnCharacteristicWriteRequest(client, 3, characteristic, false, true, 0, byteArrayOf(0x0A, 0x0B))
        // The server answers the write with the written bytes.
        assertArrayEquals(byteArrayOf(0x0A, 0x0B), gatt.responses.last())
        // After the write the characteristic holds the bytes 6 down to 1 as its notification
        // value.
        assertArrayEquals(byteArrayOf(6, 5, 4, 3, 2, 1), characteristic.value)
        // The notify log line shows up asynchronously, so this waits up to 3 s for it.
        assertTrue(TestHost.runUntil(3000) { TestHost.screenTexts(screen).any { it.startsWith("通知[11:22:33:44:55:66]") } })
        val log = TestHost.screenTexts(screen).joinToString("\n")
        assertTrue(log, listOf("已连接", "读取特征值", "通知已开启", "接收[11:22:33:44:55:66]").all { it in log })
        // The connected set must hold just this client.
        assertEquals(setOf(client), screen.viewModel.connectedDevices.value)
    }
}
