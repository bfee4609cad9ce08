/*
 * Holds the state of a file-sending screen as LiveData: the delay and packet size as text, the
 * file name, progress values and sending flags. queuePackets cuts a stream into byte packets on a
 * shared concurrent queue. updateProgress turns sentLength and totalLength into the label, the
 * percentage and the bar value. These can run off the main thread, so their LiveData writes are
 * posted to a main-looper Handler.
 */
package cn.wandersnail.universaldebugging.ui

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.internal.uicommon.BaseAndroidViewModel
import cn.wandersnail.universaldebugging.R
import java.io.InputStream
import java.text.DecimalFormat
import java.util.concurrent.ConcurrentLinkedQueue

open class SimpleSendFileViewModel(application: Application) : BaseAndroidViewModel(application) {
    private val handler = Handler(Looper.getMainLooper())
    private var lastUpdateUiTime = 0L

    val delay = MutableLiveData<String>().apply {
        value = "0"
    }
    val packageSize = MutableLiveData<String>().apply {
        value = "10240"
    }
    var sentLength = 0L
    var totalLength = 0L
    val name = MutableLiveData<String>().apply {
        value = "未选择"
    }
    val max = MutableLiveData<Int>().apply {
        value = 10000
    }
    val progress = MutableLiveData<Int>().apply {
        value = 0
    }
    val percent = MutableLiveData<String>().apply {
        value = "0%"
    }
    val progressLabel = MutableLiveData<String>().apply {
        value = "-/-"
    }
    val state = MutableLiveData<String>().apply {
        value = ""
    }
    /**
     * Packets waiting to be sent. It is a concurrent queue, so threads that fill it and threads
     * that read it can share it.
     */
    val queue = ConcurrentLinkedQueue<ByteArray>()
    val sending = MutableLiveData<Boolean>().apply { 
        value = false
    }
    val fileSelected = MutableLiveData<Boolean>().apply { 
        value = false
    }

    protected var failCount = 0

    /**
     * Reads the whole stream into queue, one packet of at most size bytes per read, and closes it.
     * Returns false when there is nothing to write: a failed read empties the queue and ends
     * sending, and an empty read ends sending as complete.
     */
    protected fun queuePackets(input: InputStream, size: Int): Boolean {
        val buffer = ByteArray(size)
        try {
            var len = input.read(buffer)
            while (len != -1) {
                // The buffer is reused on every read, so copyOf(len) gives each packet its own
                // array of exact length. For example, a 25000-byte stream read with size 10240
                // yields packets of 10240, 10240 and 4520 bytes.
                queue.add(buffer.copyOf(len))
                len = input.read(buffer)
            }
        } catch (e: Exception) {
            queue.clear()
            handler.post { sending.value = false }
            return false
        } finally {
            input.close()
        }
        if (queue.isEmpty()) {
            handler.post {
                sending.value = false
                state.value = getString(R.string.send_complete)
            }
            return false
        }
        return true
    }

    fun updateProgress(force: Boolean = false) {
        //限制更新频率
        if (!force && System.currentTimeMillis() - lastUpdateUiTime < 200) {
            return
        }
        lastUpdateUiTime = System.currentTimeMillis()
        handler.post {
            progressLabel.value = "$sentLength/$totalLength"
            // For example, 5120 of 10240 bytes gives a rate of 0.5, a percent of "50.00%" and a
            // progress of 5000 out of a max of 10000.
            val rate = if (totalLength == 0L) 0f else (sentLength.toFloat() / totalLength)
            percent.value = "${DecimalFormat("#0.00").format(100 * rate)}%"
            progress.value = (max.value!! * rate).toInt()
            // Clears sending once sentLength reaches totalLength. A totalLength of 0 never falls
            // in this range.
            if (totalLength in 1..sentLength) {
                sending.value = false
            }
        }
    }
}
