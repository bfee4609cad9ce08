package cn.wandersnail.ad.core

import android.util.Log

/**
 * 广告日志，enabled为false时不输出
 */
class AdLogger {
    var enabled = false

    fun d(msg: String) {
        if (enabled) Log.d(TAG, msg)
    }

    fun i(msg: String) {
        if (enabled) Log.i(TAG, msg)
    }

    fun e(msg: String) {
        if (enabled) Log.e(TAG, msg)
    }

    companion object {
        private const val TAG = "AdProvider"
    }
}
