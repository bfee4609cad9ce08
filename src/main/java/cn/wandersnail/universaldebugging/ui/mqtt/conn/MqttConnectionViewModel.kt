/*
 * Runs one MQTT debugging session for a stored client record. It connects a Paho Android client,
 * subscribes to the client's saved topics once the connect succeeds, and publishes messages.
 * Status lines and sent or received messages go into an in-memory log. Paho callbacks and the app
 * executor append to that log under this object's monitor. A timer, restarted on resume and
 * stopped on pause, tells the UI to redraw in batches. The `disconnected` flag is the connection
 * state that connect, disconnect, EventBus publishing and the connection-lost callback all check.
 * `client` must be assigned before `connect` runs or `subscriptions` is first read.
 */
package cn.wandersnail.universaldebugging.ui.mqtt.conn

import android.app.Activity
import android.app.Application
import android.graphics.Color

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.wandersnail.commons.base.entity.AbstractTimer
import cn.wandersnail.commons.util.IdUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.entity.Event
import cn.wandersnail.internal.uicommon.BaseAndroidViewModel
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.data.DataSourceManager
import cn.wandersnail.universaldebugging.data.entity.MqttClient
import cn.wandersnail.universaldebugging.data.entity.MqttFastSendMessage
import cn.wandersnail.universaldebugging.data.entity.MqttSubscription
import cn.wandersnail.universaldebugging.data.source.MqttSubscriptionDataSource
import cn.wandersnail.universaldebugging.ui.adapter.RealtimeLogListAdapter.Item

import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MqttConnectionViewModel(application: Application) : BaseAndroidViewModel(application) {
    /**
     * Replaced on each connect and set to null by releaseClient.
     */
    private var mqttClient: MqttAndroidClient? = null
    lateinit var client: MqttClient
    @Suppress("MemberVisibilityCanBePrivate")
    val filterTopic = MutableLiveData<String>()
    /**
     * Generated once per view model, so every reconnect reuses the same id. With clean session
     * off, the broker can keep the session across those reconnects.
     */
    private val clientId = IdUtils.generateId()
    val onDataSetChangeEvent = MutableLiveData<Event<Unit>>()
    val pause = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Starts true, so the first connect is not skipped and disconnect returns early before any
     * connection exists.
     */
    val disconnected = MutableLiveData<Boolean>().apply { value = true }
    val autoScroll = MutableLiveData<Boolean>().apply { value = true }
    val showWrite = MutableLiveData<Boolean>().apply { value = true }
    val showTimestamp = MutableLiveData<Boolean>().apply { value = true }
    val logList = arrayListOf<Item>()
    /**
     * Running count of characters held in logList, kept in step with it by addLog and clearLogs.
     */
    private var logLength = 0
    /**
     * Fires a change event only while the timer runs and logging is not paused. addLog never
     * notifies by itself, so new entries appear at the next tick.
     */
    private val timer = object : AbstractTimer(true) {
        override fun onTick() {
            if (isRunning && pause.value == false) {
                onDataSetChangeEvent.value = Event(Unit)
            }
        }
    }
    private val subscriptionDataSource = DataSourceManager.getMqttSubscriptionDataSource(application)

    /**
     * Lazy, so the query uses whatever client.id is on first access; reassigning client later does
     * not change it.
     */
    val subscriptions: LiveData<List<MqttSubscription>> by lazy {
        subscriptionDataSource.selectByClientId(client.id)
    }

    /**
     * Drops empty strings. Past 1,000,000 characters it removes the oldest entries from the front
     * until more than 500,000 characters have gone. Example: with 1,000,050 characters in
     * 100,000-character entries, five removals reach exactly 500,000 and are not enough, so a
     * sixth is removed, leaving 400,050 before the new entry is added.
     */
    internal fun addLog(s: String?, color: Int) {
        if (s?.length == 0) {
            return
        }
        // Locks because callbacks and the publish executor can append while clearLogs also clears
        // under the same lock.
        synchronized(this) { 
            if (logLength > 1000000) {
                var length = 0
                val it = logList.iterator()
                while (it.hasNext()) {
                    val item = it.next()
                    length += item.content.length
                    it.remove()
                    if (length > 500000) {
                        break
                    }
                }
                logLength -= length
            }
            logLength += s!!.length
            logList.add((Item(System.currentTimeMillis(), s, color)))
        }
    }

    /**
     * Builds parallel topic and QoS arrays in list order and subscribes to all of them in one
     * call. It does nothing when the LiveData has no value yet or the list is empty.
     */
    private fun subscribe() {
        try {
            val subscriptions = subscriptions.value
            if (!subscriptions.isNullOrEmpty()) {
                val topics = Array(subscriptions.size) { "" }
                val qos = IntArray(subscriptions.size)
                subscriptions.forEachIndexed { index, it ->
                    topics[index] = it.topic
                    qos[index] = it.qos
                }
                // Success or failure is logged once for the whole batch, not per topic.
                mqttClient!!.subscribe(topics, qos, null, object : IMqttActionListener {
                    override fun onSuccess(asyncActionToken: IMqttToken?) {
                        addLog("订阅成功", Color.BLACK)
                    }

                    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                        addLog("订阅失败：${exception?.message ?: ""}", ContextCompat.getColor(getApplication(), ResourceIds.Color2.errorColor))
                    }
                })
            }
        } catch (e: Throwable) {
            addLog("订阅失败：${e.message ?: ""}", ContextCompat.getColor(getApplication(), ResourceIds.Color2.errorColor))
        }
    }
    
    /**
     * Resets the character count together with the list so the trimming threshold in addLog starts
     * again from zero.
     */
    fun clearLogs() {
        synchronized(this) {
            logLength = 0
            logList.clear()
            onDataSetChangeEvent.value = Event(Unit)
        }
    }

    /**
     * Returns early while the flag says connected. Otherwise it drops any previous client and
     * connects with a 10 s timeout, a 20 s keep-alive and a persistent session. Credentials are
     * set only when non-empty. On failure it only logs, so the flag stays true.
     */
    fun connect(activity: Activity) {
        if (isConnected()) {
            return
        }
        try {
            releaseClient()
            mqttClient = MqttAndroidClient(activity, client.host, clientId)
            val mqttConnectOptions = MqttConnectOptions()
            mqttConnectOptions.connectionTimeout = 10
            mqttConnectOptions.keepAliveInterval = 20
            mqttConnectOptions.isCleanSession = false
            if (client.username.isNotEmpty()) {
                mqttConnectOptions.userName = client.username
            }
            if (client.password.isNotEmpty()) {
                mqttConnectOptions.password = client.password.toCharArray()
            }
            // Set before connect, so the loss, arrival and delivery handlers are already in place
            // when the connection comes up.
            mqttClient!!.setCallback(callback)
            mqttClient!!.connect(mqttConnectOptions, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    addLog("连接成功", Color.BLACK)
                    disconnected.value = false
                    // Subscribing only after success means the saved topics are requested on a
                    // live connection.
                    subscribe()
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    addLog("连接失败：${exception?.message ?: ""}", ContextCompat.getColor(getApplication(), ResourceIds.Color2.errorColor))
                }
            })
        } catch (e: Throwable) {
            addLog("连接失败：${e.message ?: ""}", ContextCompat.getColor(getApplication(), ResourceIds.Color2.errorColor))
        }
    }

    /**
     * With reconnect true, a successful disconnect starts connect again with the same activity,
     * and connect releases the old client itself. If the disconnect fails, the flag stays false.
     */
    fun disconnect(activity: Activity, reconnect: Boolean = false) {
        if (disconnected.value!!) {
            return
        }
        try {
            // 2000 ms is the quiesce timeout Paho allows for outstanding work to finish before
            // disconnecting.
            mqttClient?.disconnect(2000, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    addLog("连接已断开", Color.BLACK)
                    disconnected.value = true
                    if (reconnect) {
                        connect(activity)
                    } else {
                        // Released only after the disconnect; closing a connected client fails.
                        releaseClient()
                    }
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    addLog("连接断开失败", ContextCompat.getColor(getApplication(), ResourceIds.Color2.errorColor))
                }
            })
        } catch (e: Throwable) {
            addLog("连接断开失败：${e.message ?: ""}", ContextCompat.getColor(getApplication(), ResourceIds.Color2.errorColor))
        }
    }

    /**
     * A null flag counts as not connected.
     */
    fun isConnected() = disconnected.value == false

    /**
     * Errors from unregistering or closing are swallowed, and the field is set to null in every
     * case.
     */
    private fun releaseClient() {
        try {
            mqttClient?.unregisterResources()
            mqttClient?.close()
        } catch (e: Throwable) {
        }
        mqttClient = null
    }

    override fun onCreate(owner: LifecycleOwner) {
        // The check avoids registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: MqttFastSendMessage) {
        // Fast-send messages that arrive while disconnected are dropped without a log line.
        if (isConnected()) {
            publish(event.topic, event.qos, event.retained, event.msg)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        timer.stop()
    }

    override fun onResume(owner: LifecycleOwner) {
        timer.start(0, 300)
    }
    
    /**
     * Runs on the app executor. Success only shows a toast; the sent line itself is logged by
     * deliveryComplete when showWrite is on. The payload is the message's UTF-8 bytes.
     */
    fun publish(topic: String, qos: Int, retained: Boolean, msg: String) {
        MyApp.instance.executor.execute {
            val message = MqttMessage()
            message.isRetained = retained
            message.qos = qos
            message.payload = msg.toByteArray()
            try {
                // With no client, the !! throws, and the catch below logs the error and shows a
                // toast.
                mqttClient!!.publish(topic, message, null, object : IMqttActionListener {
                    override fun onSuccess(asyncActionToken: IMqttToken?) {
                        ToastUtils.show("发布成功")
                    }

                    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                        addLog("发布失败：${exception?.message ?: ""}", ContextCompat.getColor(getApplication(), ResourceIds.Color2.errorColor))
                    }
                })
            } catch (e: Throwable) {
                addLog("发布失败：${e.message ?: ""}", ContextCompat.getColor(getApplication(), ResourceIds.Color2.errorColor))
                ToastUtils.show("发布失败")
            }
        }
    }
    
    private val callback = object : MqttCallback {
        override fun connectionLost(cause: Throwable?) {
            // Skips the log when the flag is already true, so a loss after a user disconnect is
            // not reported. postValue may be called from any thread.
            if (disconnected.value != true) {
                addLog("连接断开：${cause?.message ?: ""}", ContextCompat.getColor(getApplication(), ResourceIds.Color2.errorColor))
                disconnected.postValue(true)
            }
        }

        @Throws(Exception::class)
        override fun messageArrived(topic: String?, message: MqttMessage?) {
            // The topic is shown only when no filter is set or the topic matches it
            if (!topic.isNullOrEmpty() && (filterTopic.value.isNullOrEmpty() || topic == filterTopic.value)) {
                // Both branches log the payload text in the same green. The topic is included only
                // when it is non-empty and passes the filter.
                addLog("[收]【$topic】$message", 0xFF088C32.toInt())
            } else {
                addLog("[收] $message", 0xFF088C32.toInt())
            }
        }

        override fun deliveryComplete(token: IMqttDeliveryToken?) {
            // A sent line is logged only when showWrite is on and the token reports completion.
            if (showWrite.value == true && token?.isComplete == true) {
                addLog("[发] ${token.message?.toString() ?: ""}", 0xFF2D78E7.toInt())
            }
        }
    }
}
