/*
 * Logs messages from the BLE library once enabled: each message goes to AppLogSaver with a colour
 * chosen by priority, and to Android's log under the tag "BleLogger". Logging is off until
 * setEnabled(true) is called. A repeated device-found message is dropped if it arrives within 200
 * ms of the last kept message. The throwable overload appends the stack trace and goes through the
 * same path.
 */
package cn.wandersnail.universaldebugging.ui.ble

import android.util.Log

import cn.wandersnail.universaldebugging.helper.AppLogSaver

import cn.wandersnail.ble.Logger

class BleLogger : Logger {
    private var lastLog = ""
    private var lastLogTime: Long = 0
    private var enabled = false

    override fun isEnabled() = enabled

    override fun log(priority: Int, type: Int, msg: String) {
        if (enabled) {
            // Dropped messages return before lastLogTime is updated, so the 200 ms window counts
            // from the last kept log. Identical messages at 0, 100 and 250 ms: the first is kept,
            // the second dropped, and the third kept.
            if (lastLog == msg && System.currentTimeMillis() - lastLogTime < 200) {
                //日志太多，删除一些
                if (msg.startsWith("found device! [name:")) {
                    return
                }
            }
            // Type 1 passes 2 to getColor, which matches none of the DEBUG to ERROR cases and so
            // gets the fallback colour.
            AppLogSaver.log(0, msg, getColor(if (type == 1) 2 else priority))
            lastLogTime = System.currentTimeMillis()
            lastLog = msg
            Log.println(priority, "BleLogger", msg)
        }
    }

    override fun log(priority: Int, type: Int, msg: String?, tr: Throwable) {
        // A null message logs only the stack trace, with no leading line.
        if (msg == null) {
            log(priority, type, Log.getStackTraceString(tr))
        } else {
            log(priority, type, msg + "\n" + Log.getStackTraceString(tr))
        }
    }

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    private fun getColor(priority: Int) = when(priority) {
        Log.DEBUG -> 0xff2d78e7.toInt()
        Log.INFO -> 0xff0bbf43.toInt()
        Log.WARN -> 0xffac682f.toInt()
        Log.ERROR -> 0xffff1945.toInt()
        else -> 0xff000000.toInt()
    }
}
