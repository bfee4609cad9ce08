/*
 * Sends a file in packets. send queues the packets on the app executor and writes only the first
 * one, and each successful write callback from BTManager then writes the next packet and updates
 * progress. Failed writes are retried a few times before sending stops. The observer is registered
 * in onCreate and unregistered in onDestroy.
 */
package cn.wandersnail.universaldebugging.ui.spp.file

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import cn.wandersnail.bluetooth.BTManager
import cn.wandersnail.bluetooth.EventObserver
import cn.wandersnail.commons.poster.RunOn
import cn.wandersnail.commons.poster.ThreadMode
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.ui.SimpleSendFileViewModel
import cn.wandersnail.universaldebugging.ui.spp.conn.ConnectionPage
import java.io.InputStream

class SendFileViewModel(application: Application) : SimpleSendFileViewModel(application), EventObserver {
    /**
     * The activity assigns this after creation. Because it is lateinit, calling send or onWrite
     * before that throws.
     */
    lateinit var page: ConnectionPage
    private val handler = Handler(Looper.getMainLooper())
    
    @RunOn(ThreadMode.MAIN)
    override fun onConnectionStateChanged(device: BluetoothDevice, newState: Int) {
        // Any state other than 4 stops the send.
        if (newState != 4) {
            sending.value = false
            state.value = getString(ResourceIds.Strings.disconnected)
        }
    }
    
    override fun onCreate(owner: LifecycleOwner) {
        BTManager.getInstance().registerObserver(this)
    }
    
    override fun onDestroy(owner: LifecycleOwner) {
        BTManager.getInstance().unregisterObserver(this)
    }
    
    /**
     * Packets are paced by write confirmations: each success adds its bytes to sentLength and
     * writes the next queued packet. Changes to the displayed state are posted to the main looper.
     */
    override fun onWrite(device: BluetoothDevice, tag: String, value: ByteArray, success: Boolean) {
        if (sending.value!!) {
            if (success) {
                // 一旦有写入成功的，就把失败次数置0
                failCount = 0
                sentLength += value.size
                if (queue.isNotEmpty()) {
                    // 取出下一包发送
                    val data = queue.remove()
                    page.connection?.write("send_file", data, null)
                    // The delay blocks the thread that delivered this callback.
                    val ms = delay.value!!.toLong()
                    if (ms > 0) {
                        try {
                            Thread.sleep(ms)
                        } catch (e: Exception) {
                        }
                    }
                    updateProgress()
                } else if (sentLength >= totalLength) {
                    updateProgress(true)
                    handler.post { state.value = getString(ResourceIds.Strings.send_complete) }
                }
            } else {
                // The count is read before it is incremented, so failures at counts 0 to 3 retry,
                // and the fifth failure in a row stops the send.
                val count = failCount
                failCount = count + 1
                if (count > 3) {
                    handler.post {
                        sending.value = false
                        state.value = getString(ResourceIds.Strings.send_fail_continuous_write_fail)
                    }
                } else {
                    // The retry uses the tag "hex". Because onWrite ignores tags, its result
                    // counts like any packet.
                    page.connection?.write("hex", value, null)
                }
            }
        }
    }
    
    fun send(input: InputStream) {
        val connection = page.connection ?: return
        val size = packageSize.value!!.toInt()
        if (size <= 0) {
            ToastUtils.show("\u5305\u5927\u5c0f\u5fc5\u987b\u5927\u4e8e0")
            return
        }
        sending.value = true
        // Packets are prepared off the calling thread, and onWrite writes everything after the
        // first.
        MyApp.instance.executor.execute {
            // Each packet is trimmed to the bytes read. If every read fills the buffer,
            // a 2500-byte file with size 1024 gives packets of 1024, 1024 and 452.
            if (queuePackets(input, size)) {
                failCount = 0
                connection.write("send_file", queue.remove(), null)
            }
        }
    }
}
