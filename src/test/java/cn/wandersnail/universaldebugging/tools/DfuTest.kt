/*
 * Runs a firmware update end to end against a simulated bootloader. LegacyDfuTarget sets an
 * interceptor on the remote device, so when the phone opens a GATT connection it finds the update
 * service and gets each reply a few milliseconds later on one executor thread. Packet writes are
 * collected into a byte stream. The test picks the device and a firmware file through the DFU
 * screen's results, starts the service from the intent the screen issued, waits until the screen
 * stops updating and compares the collected bytes with the file.
 */
package cn.wandersnail.universaldebugging.tools

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.content.Intent
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.entity.BleDevice
import cn.wandersnail.universaldebugging.ui.tools.dfu.DfuActivity
import cn.wandersnail.universaldebugging.ui.tools.dfu.DfuService
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DfuTest {
    /**
     * A Nordic legacy DFU bootloader (service 1530) that answers through Robolectric's GATT shadows
     * and keeps the application image it receives.
     */
    private class LegacyDfuTarget(private val device: BluetoothDevice) {
        /**
         * Builds the UUID family 1530, 1531 and 1532 from one digit: 0 is the service, 1 the
         * control point and 2 the packet characteristic.
         */
        private fun uuid(n: Int) = UUID.fromString("0000153$n-1212-efde-1523-785feabcd123")
        /**
         * The control point takes commands and answers through notifications, so it carries the
         * 2902 client configuration descriptor that the phone writes to turn notifications on.
         */
        private val controlPoint = BluetoothGattCharacteristic(uuid(1), BluetoothGattCharacteristic.PROPERTY_WRITE or
            BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_WRITE).apply {
            addDescriptor(BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE))
        }
        /**
         * Takes writes without response: first the image sizes, then the image itself.
         */
        private val packet = BluetoothGattCharacteristic(uuid(2), BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
            BluetoothGattCharacteristic.PERMISSION_WRITE)
        /**
         * One thread runs every delayed answer in the order it was scheduled. Its threads are
         * daemons, so tasks still pending when the test ends do not keep the JVM alive.
         */
        private val air = Executors.newSingleThreadScheduledExecutor { Thread(it).apply { isDaemon = true } }
        /**
         * Stays -1 until the size packet arrives, so the end-of-image check cannot match before
         * then.
         */
        private var imageSize = -1
        /**
         * Until command 3 arrives, a packet write is read as the size packet and not as image
         * data.
         */
        private var receiving = false
        /**
         * Gets every packet written after command 3, in arrival order, for the final byte-for-byte
         * comparison.
         */
        val image = ByteArrayOutputStream()

        init {
            // Runs when the phone connects to this device. It installs the service, turns on
            // control point notifications and puts a relay in front of the phone's own callback.
            shadowOf(device).setGattConnectionInterceptor { gatt ->
                val phone = shadowOf(gatt).gattCallback
                // Discovery then finds one primary service that holds both characteristics.
                shadowOf(gatt).addDiscoverableService(BluetoothGattService(uuid(0), BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
                    addCharacteristic(controlPoint)
                    addCharacteristic(packet)
                })
                // Without this the shadow would refuse to enable notifications on the control
                // point.
                shadowOf(gatt).allowCharacteristicNotification(controlPoint)
                // The shadows answer at once, inside the call; a device answers a moment later.
                fun later(block: () -> Unit) { air.schedule(block, 5, TimeUnit.MILLISECONDS) }
                // Each callback is passed to the phone's saved callback 5 ms later, on the
                // executor thread, and not inside the phone's own call.
                shadowOf(gatt).setGattCallback(object : BluetoothGattCallback() {
                    override fun onConnectionStateChange(g: BluetoothGatt, s: Int, n: Int) = later { phone.onConnectionStateChange(g, s, n) }
                    override fun onServicesDiscovered(g: BluetoothGatt, s: Int) = later { phone.onServicesDiscovered(g, s) }
                    override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, s: Int) = later { phone.onDescriptorWrite(g, d, s) }
                    override fun onMtuChanged(g: BluetoothGatt, mtu: Int, s: Int) = later { phone.onMtuChanged(g, mtu, s) }
                    // A write is passed on to the phone first and then handled as the device's
                    // side of the protocol.
                    override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, s: Int) {
                        // The value is copied at once, because the characteristic object can be
                        // rewritten by the next write before the delayed task runs.
                        val value = c.value.copyOf()
                        later {
                            phone.onCharacteristicWrite(g, c, s)
                            receive(g, phone, c, value)
                        }
                    }
                })
                // The link is reported as connected 100 ms after the interceptor runs, which
                // starts the library's sequence.
                air.schedule({ shadowOf(gatt).notifyConnection(device.address) }, 100, TimeUnit.MILLISECONDS)
            }
        }

        /**
         * Reads each write the phone makes and schedules any answer. Writes that match no branch
         * are not answered.
         */
        private fun receive(gatt: BluetoothGatt, phone: BluetoothGattCallback, c: BluetoothGattCharacteristic, value: ByteArray) {
            // Answers after 20 ms with a three-byte control point notification that has the
            // answered op in the middle byte.
            fun respond(op: Int) = air.schedule({
                controlPoint.value = byteArrayOf(0x10, op.toByte(), 1)
                phone.onCharacteristicChanged(gatt, controlPoint)
            }, 20, TimeUnit.MILLISECONDS)
            when {
                c == packet && !receiving -> { // image sizes: soft device, bootloader, application
                    // Reads the last four bytes as a little-endian int. For this test's 5000-byte
                    // firmware they are 88 13 00 00, which gives 5000.
                    imageSize = ByteBuffer.wrap(value, value.size - 4, 4).order(ByteOrder.LITTLE_ENDIAN).int
                    respond(1)
                }
                c == packet -> {
                    image.write(value)
                    // Checked after each packet, so the answer is sent on the write that brings
                    // the count to exactly imageSize.
                    if (image.size() == imageSize) respond(3)
                }
                // Switches to image mode without answering.
                value[0].toInt() == 3 -> receiving = true
                value[0].toInt() == 4 -> respond(4) // validate
                // Drops the link 50 ms after command 5, which lets the update finish.
                value[0].toInt() == 5 -> air.schedule({ shadowOf(gatt).notifyDisconnection(device.address) }, 50, TimeUnit.MILLISECONDS)
            }
        }
    }

    /** T12: firmware picked on the DFU screen is written to the picked device by the Nordic DFU library. */
    @Test
    fun firmwareUpdateRunsToTheEndAndTheScreenShowsIt() {
        // The adapter must be on and the connect and scan permissions granted before the screen
        // and the library use Bluetooth.
        val app = RuntimeEnvironment.getApplication()
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        shadowOf(adapter).setEnabled(true)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val device = adapter.getRemoteDevice("C0:FF:EE:00:00:01")
        // Made before the update starts, so its interceptor is in place when the library connects.
        val target = LegacyDfuTarget(device)
        val main = TestHost.mainScreen()
        val dfu = ToolsHost.openTool<DfuActivity>(main, "固件升级-DFU")

        dfu.binding.deviceText.performClick()
        // Answers the device picker with the device wrapped as the screen expects it.
        ToolsHost.answer(dfu, Intent().putExtra("device", BleDevice(device)))
        // A file that is no firmware is refused
        dfu.binding.selectText.performClick()
        ToolsHost.answer(dfu, Intent().setData(ToolsHost.pickableFile("notes.txt", "hello".toByteArray())))
        assertEquals("请选择zip、hex或bin格式的固件", ShadowToast.getTextOfLatestToast())
        // A 5000-byte pattern, so a lost, repeated or reordered packet shows up in the final
        // comparison.
        val firmware = ByteArray(5000) { (it * 7 + 3).toByte() }
        dfu.binding.selectText.performClick()
        ToolsHost.answer(dfu, Intent().setData(ToolsHost.pickableFile("app.bin", firmware)))
        assertEquals("固件：app.bin", dfu.binding.firmwareText.text.toString())
        // The start action is enabled once both a device and a firmware file are chosen.
        assertEquals(true, dfu.viewModel.canRun.value)

        dfu.binding.startText.performClick()
        // Robolectric records started services without running them. This drains the recorded
        // intents until it reaches the one for DfuService and throws if there is none.
        val start = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == DfuService::class.java.name }
        // Runs the service with that exact intent so it gets the screen's extras.
        Robolectric.buildService(DfuService::class.java, start).create().startCommand(0, 1)
        // Allows up to 30 s for the update to finish and clear the updating flag.
        assertTrue(TestHost.runUntil(30000) { dfu.viewModel.updating.value == false })
        assertTrue(TestHost.screenTexts(dfu).toString(), "升级成功" in TestHost.screenTexts(dfu))
        assertTrue(dfu.viewModel.logs.map { it.content }.containsAll(listOf("设备已连接", "开始升级", "设备已断开")))
        assertEquals(100, dfu.binding.progressBar.progress)
        // The simulated device must hold the very bytes that were picked.
        assertArrayEquals(firmware, target.image.toByteArray())
    }
}
