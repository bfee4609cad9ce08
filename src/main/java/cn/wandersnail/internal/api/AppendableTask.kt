/*
 * Debounces values. Each append stores the newest value and restarts a main-thread timer of
 * timeout milliseconds; when the timer fires, the last stored value is delivered to the callback
 * once, and later appends are ignored.
 */
package cn.wandersnail.internal.api

import android.os.Handler
import android.os.Looper

import annotations.NonNull2

class AppendableTask<T>(private val timeout: Long, @NonNull2 private val callback: (T) -> Unit) {
    private var taskFinish = false
    private var data: T? = null
    @NonNull2
    private val handler = Handler(Looper.getMainLooper())
    @NonNull2
    private val runnable = Runnable {
        // The flag and value are read under the same lock used by append, and the callback then
        // runs outside that lock.
        val value = synchronized(this@AppendableTask) {
            taskFinish = true
            data!!
        }
        callback(value)
    }

    @Synchronized
    fun append(data: T) {
        if (!taskFinish) {
            this.data = data
            handler.removeCallbacks(runnable)
            handler.postDelayed(runnable, timeout)
        }
    }
}
