/*
 * Sends a file to a BLE characteristic one packet at a time, and each packet waits for the
 * previous write to be confirmed. send splits the stream into a queue and writes the first packet.
 * onCharacteristicWrite counts the confirmed bytes, sends the next packet after an optional delay
 * and reports completion once the queue is empty. onRequestFailed resends a failed packet and
 * gives up after repeated failures. The page, UUIDs and write type must be set before send is
 * called.
 */
package cn.wandersnail.universaldebugging.ui.ble.file

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import androidx.lifecycle.LifecycleOwner
import cn.wandersnail.ble.BleConnectionListener
import cn.wandersnail.ble.BleManager
import cn.wandersnail.ble.ConnectionState
import cn.wandersnail.ble.Device
import cn.wandersnail.ble.Request
import cn.wandersnail.ble.RequestType
import cn.wandersnail.ble.WriteOptions
import cn.wandersnail.ble.WriteRequestFactory
import cn.wandersnail.commons.poster.RunOn
import cn.wandersnail.commons.poster.ThreadMode
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.ui.SimpleSendFileViewModel
import cn.wandersnail.universaldebugging.ui.ble.conn.ConnectionPage
import java.io.InputStream

class SendFileViewModel(application: Application) : SimpleSendFileViewModel(application), BleConnectionListener {
    /**
     * Applies state changes on the main looper when they come from the background write callback.
     */
    private val handler = Handler(Looper.getMainLooper())
    lateinit var writeService: ParcelUuid
    lateinit var writeCharacteristic: ParcelUuid
    var writeType = -1
    lateinit var page: ConnectionPage

    @RunOn(ThreadMode.BACKGROUND)
    override fun onCharacteristicWrite(request: Request, data: ByteArray) {
        // Checks the tag so writes from other senders are ignored. Once sending is off, which is
        // how the activity cancels, it stops.
        if (sending.value!! && TAG_SEND_FILE == request.tag) {
            // A confirmed write resets the consecutive-failure count.
            failCount = 0
            sentLength += data.size
            if (queue.isNotEmpty()) {
                val bytes = queue.remove()
                val builder = WriteRequestFactory().create(
                    writeService.uuid, writeCharacteristic.uuid, bytes
                ).setTag(TAG_SEND_FILE)
                // The split size equals the packet length, so each queued packet goes out as a
                // single write.
                builder.setSplitConfig(WriteOptions.Builder()
                    .packageSize(bytes.size)
                    .writeType(writeType)
                    .build())
                page.connection?.execute(builder.build())
                // Sleeping blocks this background callback, which spaces packets by the user delay
                // in milliseconds.
                val time = delay.value!!.toLong()
                if (time > 0) {
                    try {
                        Thread.sleep(time)
                    } catch (ignored: Exception) {
                    }
                }
                updateProgress()
            } else {
                // Completion is reported only after every counted byte has been confirmed.
                if (sentLength >= totalLength) {
                    updateProgress(true)
                    // Posted to the main looper because this callback runs on a background thread.
                    handler.post {
                        state.value = getString(R.string.send_complete)
                    }
                }
            }
        }
    }

    @RunOn(ThreadMode.MAIN)
    override fun onConnectionStateChanged(device: Device) {
        // Any state other than SERVICE_DISCOVERED, including disconnection, ends the transfer and
        // shows it as disconnected.
        if (device.connectionState != ConnectionState.SERVICE_DISCOVERED) {
            sending.value = false
            state.value = getString(R.string.disconnected)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        BleManager.getInstance().registerObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        BleManager.getInstance().unregisterObserver(this)
    }

    override fun onRequestFailed(request: Request, failType: Int, status: Int, value: Any?) {
        if (sending.value!! && TAG_SEND_FILE == request.tag
            && request.type === RequestType.WRITE_CHARACTERISTIC && value is ByteArray) {
            // The post-increment compares the old count. Failures seen at counts 0 through 3 are
            // resent, so the fifth failure in a row, at count 4, stops the transfer.
            if (failCount++ > 3) {
                handler.post {
                    sending.value = false
                    state.value = getString(R.string.send_fail_continuous_write_fail)
                }
            } else {
                val builder = WriteRequestFactory().create(
                    writeService.uuid, writeCharacteristic.uuid, value
                ).setTag(TAG_SEND_FILE)
                // The resend keeps the write type but sets no package size.
                builder.setSplitConfig(WriteOptions.Builder().writeType(writeType).build())
                page.connection?.execute(builder.build())
            }
        }
    }

    fun send(input: InputStream) {
        // With no connection, nothing is sent and sending is left unchanged.
        val conn = page.connection ?: return
        sending.value = true
        // leave 3 bytes of the MTU for the protocol header
        val packSize = conn.mtu - 3
        MyApp.instance.executor.execute {
            // A read may fill less than the buffer, so each packet is trimmed to the bytes read.
            // Example: MTU 185 gives 182-byte packets; a 1000-byte file makes five of 182 and one
            // of 90.
            // Only the first packet is written here; onCharacteristicWrite sends the rest.
            if (queuePackets(input, packSize)) {
                failCount = 0
                val bs = queue.remove()
                val builder = WriteRequestFactory().create(writeService.uuid, writeCharacteristic.uuid, bs).setTag(TAG_SEND_FILE)
                // The first packet uses packSize as its split size, while later packets use their
                // own length.
                builder.setSplitConfig(WriteOptions.Builder().packageSize(packSize).writeType(writeType).build())
                conn.execute(builder.build())
            }
        }
    }

    private companion object {
        const val TAG_SEND_FILE = "send_file"
    }
}
