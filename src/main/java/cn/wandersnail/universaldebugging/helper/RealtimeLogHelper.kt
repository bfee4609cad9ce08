/*
 * Keeps a process-wide map from integer keys to Providers, each offering a realtime log list with
 * pause, timestamp and clear controls.
 */
package cn.wandersnail.universaldebugging.helper

import android.util.SparseArray
import cn.wandersnail.universaldebugging.ui.adapter.RealtimeLogListAdapter

/**
 * 实时日志助手
 */
object RealtimeLogHelper {
    private val arr = SparseArray<Provider>()

    /**
     * Returns null when no provider is stored under key.
     */
    fun getProvider(key: Int): Provider? {
        return arr[key]
    }

    fun remove(key: Int) {
        arr.remove(key)
    }

    fun setProvider(key: Int, provider: Provider) {
        // Replaces any provider already stored under the same key.
        arr.put(key, provider)
    }

    interface Provider {
        fun isPause(): Boolean
        fun setPause(pause: Boolean)
        fun getLogs(): List<RealtimeLogListAdapter.Item>
        fun showTimestamp(): Boolean
        fun clear()
    }
}
