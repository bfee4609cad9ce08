/*
 * Runs an insecure RFCOMM server on serverUuid and keeps a bounded, timestamped log of connection
 * events and received data. startServer opens the server socket and loops accept() on a pool
 * thread. Each accepted socket gets a main-thread post that records it in connectedConnections,
 * and its own pool thread that reads chunks, logs them in the chosen encoding and can echo them
 * back. Appends are synchronized because both threads write to the log. A timer raises
 * onDataSetChangeEvent periodically instead of on each append. release() closes every socket,
 * which ends the loops.
 */
package cn.wandersnail.universaldebugging.ui.tools.sppserver

import android.app.Application
import android.bluetooth.BluetoothServerSocket
import android.bluetooth.BluetoothSocket
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.commons.base.entity.AbstractTimer
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.commons.util.StringUtils
import cn.wandersnail.internal.entity.Event
import cn.wandersnail.internal.uicommon.BaseAndroidViewModel
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.helper.AppLogSaver
import cn.wandersnail.universaldebugging.ui.adapter.RealtimeLogListAdapter
import java.io.IOException
import java.nio.charset.Charset
import java.util.UUID

class SppServerViewModel(application: Application) : BaseAndroidViewModel(application) {
    private var serverSocket: BluetoothServerSocket? = null
    /**
     * Must be set before startServer; if it is not, the access throws inside the try block and is
     * logged as a start failure.
     */
    lateinit var serverUuid: UUID
    /**
     * Stops a second server socket from being opened and is the accept loop's exit condition;
     * release or a failed start clears it.
     */
    private var running = false
    /**
     * The same list instance is changed and then assigned back so that observers fire; every
     * change is posted to the main thread.
     */
    val connectedConnections = MutableLiveData<ArrayList<BluetoothSocket>>()
    val showLogSelectionTip = MutableLiveData<Boolean>()
    val onDataSetChangeEvent = MutableLiveData<Event<Unit>>()
    val logs = arrayListOf<RealtimeLogListAdapter.Item>()
    private var logLength = 0
    var pause: MutableLiveData<Boolean> = MutableLiveData()
    val autoScroll= MutableLiveData<Boolean>()
    val response = MutableLiveData<Boolean>()
    val simplify = MutableLiveData<Boolean>()
    var showEncoding = MutableLiveData<String>()
    private val timer = object : AbstractTimer(true) {
        override fun onTick() {
            // No change events fire while paused, although addLog keeps appending.
            if (isRunning && !pause.value!!) {
                onDataSetChangeEvent.value = Event(Unit)
            }
        }
    }
    private val handler = Handler(Looper.getMainLooper())
    
    init {
        connectedConnections.value = arrayListOf()
        showLogSelectionTip.value = !MyApp.mmkv.decodeBool("to_enter_log_selection_tip_shown")
        pause.value = false
        autoScroll.value = getSettings().autoScroll
        response.value = getSettings().response
        simplify.value = getSettings().simplify
        showEncoding.value = getSettings().showEncoding
    }
    
    private fun addLog(content: String?, color: Int) {
        content ?: return
        synchronized(this) {
            // The check runs before the append, so the total can go past the limit by one entry.
            // Example: with 100,010 characters in oldest entries of 20,000 each, three entries are
            // dropped (60,000 > 50,000), leaving 40,010 before the new content is added.
            if (logLength > 100000) { //超过10W字符，减掉5W
                var length = 0
                val iterator = logs.iterator()
                while (iterator.hasNext()) {
                    length += iterator.next().content.length
                    iterator.remove()
                    if (length > 50000) {
                        break
                    }
                }
                logLength -= length
            }
            logLength += content.length
            logs.add(RealtimeLogListAdapter.Item(System.currentTimeMillis(), content, color))
        }
    }
    
    fun clear() {
        synchronized(this) {
            logLength = 0
            logs.clear()
        }
        onDataSetChangeEvent.value = Event(Unit)
    }

    fun dismissLogSelectionTip() {
        MyApp.mmkv.encode("to_enter_log_selection_tip_shown", true)
        showLogSelectionTip.value = false
    }
    
    fun pauseOrResume(v: View) {
        pause.value = !pause.value!!
    }

    private fun getSettings(): SppServerSettings {
        val str = MyApp.mmkv.decodeString("spp_server_settings")
        // Falls back to the SppServerSettings defaults when nothing has been saved yet; the init
        // block calls this once per field, so storage is read four times.
        return if (str == null) {
            SppServerSettings()
        } else {
            MyApp.gson.fromJson(str, SppServerSettings::class.java)
        }
    }
    
    fun release() {
        // Setting running to false before closing the server socket lets the accept loop exit once
        // accept throws. Closing each client socket makes its read throw, which runs that reader's
        // disconnect path.
        timer.stop()
        running = false
        connectedConnections.value?.run { 
            forEach { 
                try {
                    it.close()
                } catch (ignore: Exception) {
                    
                }
            }
        }
        try {
            serverSocket?.close()
        } catch (e: IOException) {
            Logger.e("BtServerViewModel", "Could not close the connect socket", e)
        }
    }

    private fun manageConnectedSocket(socket: BluetoothSocket) {
        // LiveData's setValue must run on the main thread, so list updates are posted there while
        // reading stays on the pool thread.
        handler.post {
            val list = connectedConnections.value!!
            if (!list.contains(socket)) {
                list.add(socket)
            }
            connectedConnections.value = list
            val log = "[${socket.remoteDevice.address}]${getString(ResourceIds.Strings.connected)}"
            val s = getString(ResourceIds.Strings.connected)
            addLog(if (simplify.value!!) s else log, Color.BLACK)
            // The saved app log always gets the full line with the address; the simplify flag only
            // shortens the on-screen entry.
            AppLogSaver.log(1, log, Color.BLACK)
        }
        MyApp.instance.executor.execute {
            val inputStream = socket.inputStream
            val outputStream = socket.outputStream
            val buffer = ByteArray(1024)
            while (true) {
                try {
                    // Copies only the bytes that were read, so logging and echo use the exact
                    // chunk. At end of stream read returns -1, copyOf then throws, and the catch
                    // treats it as a disconnect.
                    var buf = buffer.copyOf(inputStream.read(buffer))
                    val str = if (showEncoding.value == "hex") {
                        StringUtils.toHex(buf)
                    } else {
                        String(buf, Charset.forName(showEncoding.value!!))
                    }
                    val log = "[${socket.remoteDevice.address}]${str}"
                    addLog(if (simplify.value!!) str else log, 0xFF088C32.toInt())
                    AppLogSaver.log(1, log, 0xFF088C32.toInt())
                    if (response.value!!) {
                        outputStream.write(buf)
                    }
                }catch (e: Exception) {
                    // Any read, decode or write failure closes this socket and removes it from the
                    // list, so one failed chunk drops the connection.
                    try {
                        socket.close()
                    } catch (ignore: Exception) {
                    }
                    handler.post {
                        val list = connectedConnections.value!!
                        list.remove(socket)
                        connectedConnections.value = list
                        val log = "[${socket.remoteDevice.address}]${getString(ResourceIds.Strings.disconnected)}"
                        val s = getString(ResourceIds.Strings.disconnected)
                        addLog(if (simplify.value!!) s else log, Color.BLACK)
                        AppLogSaver.log(1, log, Color.BLACK)
                    }
                    break
                }
            }
        }
    }
    
    fun startServer() {
        timer.start(0, 300)
        if (!running) {
            running = true
            try {
                serverSocket = cn.wandersnail.bluetooth.BTManager.getInstance().getBluetoothAdapter()!!.listenUsingInsecureRfcommWithServiceRecord("Spp Server", serverUuid)
                // A null socket is turned into an exception so it takes the same failure-logging
                // path; the logged message is then null.
                if (serverSocket == null) {
                    throw Exception()
                }
                val msg = getString(ResourceIds.Strings.server_start_success)
                addLog(msg, Color.BLACK)
                AppLogSaver.log(1, msg, Color.BLACK)
                MyApp.instance.executor.execute {
                    while (running) {
                        var socket: BluetoothSocket? = null
                        try {
                            // This is a blocking call and will only return on a
                            // successful connection or an exception
                            socket = serverSocket?.accept()
                        } catch (e: IOException) {
                        }
                        // A failed accept gives no socket, and the loop tries again while running
                        // is still true.
                        if (socket != null) {
                            manageConnectedSocket(socket)
                        }
                    }
                }
            } catch (t: Throwable) {
                running = false
                val color = ContextCompat.getColor(getApplication(), ResourceIds.Color2.errorColor)
                val log = getString(ResourceIds.Strings.server_start_failed) + ": " + t.message
                addLog(log, color)
                AppLogSaver.log(1, log, color)
            }
        }
    }
}
