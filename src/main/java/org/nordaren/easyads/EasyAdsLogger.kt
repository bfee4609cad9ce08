/*
 * Wraps android.util.Log so every call writes only while enabled is true, under a changeable tag.
 * EasyAds.init sets enabled from config.isLogEnabled, so messages logged before init are dropped.
 */
package org.nordaren.easyads

import android.util.Log

class EasyAdsLogger {
    /**
     * Starts false; every method below checks it before logging.
     */
    var enabled = false
    /**
     * Defaults to "AdDebug"; a change affects all later calls of this instance.
     */
    var tag: String = TAG

    fun d(msg: String) {
        if (enabled) {
            Log.d(tag, msg)
        }
    }

    fun e(msg: String) {
        if (enabled) {
            Log.e(tag, msg)
        }
    }

    fun i(msg: String) {
        if (enabled) {
            Log.i(tag, msg)
        }
    }

    fun v(msg: String) {
        if (enabled) {
            Log.v(tag, msg)
        }
    }

    fun w(msg: String) {
        if (enabled) {
            Log.w(tag, msg)
        }
    }

    /**
     * The Throwable overloads pass e to Log, so a null e logs the message alone.
     */
    fun d(msg: String, e: Throwable?) {
        if (enabled) {
            Log.d(tag, msg, e)
        }
    }

    fun e(msg: String, e: Throwable?) {
        if (enabled) {
            Log.e(tag, msg, e)
        }
    }

    fun i(msg: String, e: Throwable?) {
        if (enabled) {
            Log.i(tag, msg, e)
        }
    }

    fun v(msg: String, e: Throwable?) {
        if (enabled) {
            Log.v(tag, msg, e)
        }
    }

    fun w(msg: String, e: Throwable?) {
        if (enabled) {
            Log.w(tag, msg, e)
        }
    }

    companion object {
        const val TAG = "AdDebug"
    }
}
