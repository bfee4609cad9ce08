/*
 * Holds the outgoing file senders for a transfer screen and runs them: addFile queues senders for
 * the host and port set beforehand, start runs them all on a shared five-thread pool and starts a
 * timer, and each tick republishes the list and works out the sending flag. When sending ends,
 * waitingReset is raised, so the next start call clears the list instead of sending again.
 */
package cn.wandersnail.universaldebugging.ui.tools.trans

import android.app.Application
import android.content.Context
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.commons.base.entity.AbstractTimer
import cn.wandersnail.internal.uicommon.BaseAndroidViewModel
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class TransSendViewModel(application: Application) : BaseAndroidViewModel(application) {
    val server = MutableLiveData("")
    val senderList = MutableLiveData(arrayListOf<FileSender>())
    private val executor: ExecutorService = Executors.newFixedThreadPool(5)
    /**
     * Each tick sets senderList to itself so observers redraw. The sending flag is written only
     * while a sender is SENDING or the flag is not already false. So on the first idle tick after
     * a transfer, sending goes true→false and waitingReset is set; later idle ticks write nothing.
     */
    private val timer = object : AbstractTimer(true) {
        override fun onTick() {
            senderList.value = senderList.value
            val sending = isSending()
            if (sending || this@TransSendViewModel.sending.value != false) {
                this@TransSendViewModel.sending.value = sending
                if (!sending) {
                    waitingReset.value = true
                }
            }
        }
    }
    val sending = MutableLiveData(false)
    val waitingReset = MutableLiveData(false)
    var host: String? = null
    var port: Int? = null

    fun addFile(context: Context, file: DocumentFile) {
        if (file.exists() && file.length() > 0) {
            // Local copies let the null checks smart-cast. Files that are missing or empty, or
            // that arrive before host and port are set, are silently ignored.
            val host = host
            val port = port
            if (host != null && host.isNotEmpty() && port != null) {
                val list = senderList.value
                if (list != null) {
                    val sender = FileSender(
                        host, port, context, executor,
                        file
                    )
                    // Duplicate detection depends on how FileSender defines equality.
                    if (!list.contains(sender)) {
                        list.add(sender)
                        senderList.value = list
                    }
                }
            }
        }
    }

    fun cancel() {
        // The timer stops first, so no tick republishes the list while the senders close;
        // shutdownNow then stops the pool's queued and running work.
        timer.stop()
        senderList.value!!.forEach {
            it.close()
        }
        executor.shutdownNow()
    }

    fun isSending(): Boolean {
        senderList.value!!.forEach {
            if (it.state == TransState.SENDING) {
                return true
            }
        }
        return false
    }

    override fun onDestroy(owner: LifecycleOwner) {
        timer.stop()
    }

    fun remove(sender: FileSender) {
        senderList.value?.remove(sender)
        senderList.value = senderList.value
    }

    fun start() {
        // After a finished batch, the first start call only clears the list; a later call sends.
        if (waitingReset.value == true) {
            waitingReset.value = false
            senderList.value = arrayListOf()
        } else {
            timer.start(0, 500)
            senderList.value!!.forEach {
                it.startSend()
            }
            senderList.value = senderList.value
        }
    }
}
