package cn.wandersnail.universaldebugging.ui.net.file

import android.app.Application
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.ui.SimpleSendFileViewModel
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Copies an input stream to an output stream on the app executor in chunks of up to 10240 bytes.
 * It adds each chunk to sentLength and refreshes progress, so totalLength and sentLength must be
 * set before the call.
 */
class SendFileViewModel(application: Application) : SimpleSendFileViewModel(application) {
    fun send(inputStream: InputStream, out: OutputStream) {
        // Set with value on the calling thread before the worker starts, so the loop's first check
        // sees true.
        sending.value = true
        val viewModel = this
        MyApp.instance.executor.execute {
            inputStream.use {
                try {
                val bytes = ByteArray(10240)
                var len: Int
                len = it.read(bytes)
                // For example, a 25000-byte file is written as 10240, 10240 and 4520 bytes, and
                // then read returns -1.
                while (len != -1) {
                    // The activity's exit dialog clears sending, which ends the loop after the
                    // chunk already written.
                    if (viewModel.sending.value == true) {
                        out.write(bytes, 0, len)
                        viewModel.sentLength += len
                        viewModel.updateProgress()
                        len = it.read(bytes)
                    } else {
                        break
                    }
                }
                } catch (e: IOException) {
                    // This runs on the executor thread, so postValue is used instead of setting
                    // value.
                    viewModel.sending.postValue(false)
                }
                // Reached after end of stream, after a stop, or after an IOException. use then
                // closes the input stream, but out is left open.
                viewModel.updateProgress(true)
            }
        }
    }
}
