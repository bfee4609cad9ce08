/*
 * Runs a TCP server on a random port and creates one FileReceiver for each accepted connection,
 * each running on a shared thread pool. New receivers are added to receiverList on the main
 * thread. A timer re-sets the same list every 500 ms so observers redraw progress that the
 * receivers change in place. onCreate starts the server and the timer, and onDestroy raises the
 * stop flag before closing the sockets so the accept loop ends quietly.
 */
package cn.wandersnail.universaldebugging.ui.tools.trans

import android.app.Application
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.commons.base.entity.AbstractTimer
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.commons.util.NetworkUtils
import cn.wandersnail.internal.entity.Event
import cn.wandersnail.internal.uicommon.BaseAndroidViewModel
import cn.wandersnail.internal.utils.AppInfoUtil
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.entity.RemoteInfo
import java.net.ServerSocket
import java.util.Random
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class TransReceiveViewModel(app: Application) : BaseAndroidViewModel(app) {
    /**
     * The list starts out empty rather than null, so callers can read value with !! before any
     * connection arrives.
     */
    val receiverList = MutableLiveData<ArrayList<FileReceiver>>().apply { value = ArrayList() }

    /**
     * Picks a port from 8000 to 9999 inclusive, once per view model.
     */
    private val port = Random().nextInt(2000) + 8000
    private var serverSocket: ServerSocket? = null
    val serverInfo = RemoteInfo().apply {
        appVersion = AppInfoUtil.getVersionName()
        brand = Build.BRAND
        model = Build.MODEL
        // When several interfaces are WiFi or hotspot, the last one in the list wins as host.
        for (info in NetworkUtils.getIpAddresses(app)) {
            if (info.isWifi || info.isHotspot) {
                this.host = info.ip
            }
        }
        // 未获取到IP时使用默认热点网关地址
        if (NetworkUtils.b2c44m0am(MyApp.instance) && host.isNullOrEmpty()) {
            this.host = "192.168.43.1"
        }
        port = this@TransReceiveViewModel.port
        display = Build.DISPLAY
        os = "Android ${Build.VERSION.RELEASE}"
    }
    /**
     * One thread stays blocked in the accept loop, leaving five for concurrent receives; further
     * receivers queue until a thread frees.
     */
    private val executor: ExecutorService = Executors.newFixedThreadPool(6)
    val initResult = MutableLiveData<Event<Boolean>>()
    /**
     * Re-setting the same list instance notifies observers even though nothing was added, which is
     * how progress counters reach the screen.
     */
    private val timer = object : AbstractTimer(true) {
        override fun onTick() {
            // 外部更新了FileReceiver的属性，所以这里调用setValue会刷新UI
            receiverList.value = receiverList.value
        }
    }
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Read by the accept loop to tell a deliberate shutdown from a real failure.
     */
    private var stop = false

    /**
     * Builds a new list holding only unfinished receivers, so rows in the COMPLETE or ABORT state
     * disappear on the next emission.
     */
    fun deleteComplete() {
        val list = ArrayList<FileReceiver>()
        receiverList.value!!.forEach {
            if (it.state != TransState.ABORT && it.state != TransState.COMPLETE) list.add(it)
        }
        receiverList.value = list
    }

    /**
     * Only RECEIVING counts; receivers in other unfinished states do not trigger the exit
     * confirmation.
     */
    fun isReceiving(): Boolean {
        for (receiver in receiverList.value!!) {
            if (receiver.state == TransState.RECEIVING) {
                return true
            }
        }
        return false
    }

    override fun onCreate(owner: LifecycleOwner) {
        executor.execute {
            try {
                serverSocket = ServerSocket(port)
                initResult.postValue(Event(true))
                while (!stop) {
                    // 新的连接
                    val socket = serverSocket!!.accept()
                    val receiver = FileReceiver(getApplication(), socket)
                    // LiveData's setValue must run on the main thread, so the add and the re-set
                    // are posted there.
                    handler.post {
                        receiverList.value?.add(receiver)
                        // 手动更新数据
                        receiverList.value = receiverList.value
                    }
                    executor.execute {
                        receiver.processReceive()
                    }
                }
            } catch (e: Exception) {
                // An exception after stop comes from the deliberate socket close, so it is neither
                // logged nor reported.
                if (!stop) {
                    Logger.e("TransReceiveViewModel", e.message, e)
                    initResult.postValue(Event(false))
                    ToastUtils.show("初始化失败")
                }
            }
        }
        timer.start(0, 500)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        try {
            // The flag is set before the sockets close, so the exception this causes in accept()
            // is treated as a shutdown rather than an initialisation failure.
            stop = true
            receiverList.value!!.forEach {
                it.close()
            }
            serverSocket?.close()
        } catch (ignored: Exception) {
        }
        executor.shutdownNow()
        timer.stop()
    }
}
