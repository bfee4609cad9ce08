package cn.wandersnail.universaldebugging.mqtt

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.ui.mqtt.MqttClientsActivity
import cn.wandersnail.universaldebugging.ui.mqtt.client.AddMqttClientActivity
import cn.wandersnail.universaldebugging.ui.mqtt.conn.MqttConnectionActivity
import com.qmuiteam.qmui.recyclerView.QMUISwipeAction
import com.qmuiteam.qmui.recyclerView.QMUISwipeViewHolder
import io.moquette.broker.Server
import io.moquette.broker.config.IConfig
import io.moquette.broker.config.MemoryConfig
import org.eclipse.paho.android.service.MqttService
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket
import java.time.Duration
import java.util.Properties

/**
 * The MQTT side of the host: a Moquette broker on 127.0.0.1, Paho's MqttService created and bound
 * as Android would, and the clicks that bring a user from the main screen to a client's screens.
 */
object MqttHost {
    private var broker: Server? = null
    private var port = 0

    /** Starts the broker (memory only, anonymous) on a free port and returns its URI. */
    fun startBroker(): String {
        if (broker == null) Server().also {
            port = ServerSocket(0).use { s -> s.localPort }
            it.startServer(MemoryConfig(Properties().apply {
                setProperty(IConfig.HOST_PROPERTY_NAME, "127.0.0.1")
                setProperty(IConfig.PORT_PROPERTY_NAME, port.toString())
                setProperty(IConfig.WEB_SOCKET_PORT_PROPERTY_NAME, "disabled")
                setProperty(IConfig.PERSISTENCE_ENABLED_PROPERTY_NAME, "false")
                setProperty(IConfig.ALLOW_ANONYMOUS_PROPERTY_NAME, "true")
            }))
            broker = it
        }
        return "tcp://127.0.0.1:$port"
    }

    /** What Android does when the app binds Paho's MqttService: creates it and hands over its binder. */
    fun serveMqttService() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(MqttService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MqttService::class.java), service.onBind(Intent()))
    }

    /** Builds the activity [from] started last and returns it with the intent that started it. */
    fun <T : Activity> started(from: Activity): Pair<T, Intent> {
        TestHost.runUntil(5000) { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<T>
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        TestHost.runUntil(300) { false }
        return activity to intent
    }

    /** Hands the result of the finished [child] back to [from], as the system does. */
    fun returnResult(from: Activity, intent: Intent, child: Activity) {
        assertTrue(child.isFinishing)
        shadowOf(from).receiveResult(intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        TestHost.runUntil(300) { false }
    }

    fun edit(root: View, id: Int, text: String) {
        root.findViewById<EditText>(id).setText(text)
    }

    /** The view under [root] that shows exactly [text]. */
    fun viewWithText(root: View, text: String): View? {
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) viewWithText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Clicks a QMUI bottom-sheet item of the latest dialog by its text. */
    fun clickSheetItem(text: String) {
        val root = layout(TestHost.latestDialog()!!.window!!.decorView)
        viewWithText(root, text)!!.let {
            var v: View = it
            while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
            v.performClick()
        }
        TestHost.runUntil(300) { false }
    }

    /** Lays [root] out on a 1080x1920 screen, so that lists make their rows. */
    fun <V : View> layout(root: V): V {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, 1080, root.measuredHeight)
        return root
    }

    fun rows(list: RecyclerView): List<View> {
        layout(list)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Swipes row [position] of [list] to the left, as a finger does, and taps the revealed
     * [action]. QMUI places the actions when it draws the row, so the list is drawn between.
     */
    fun swipeAndTap(list: RecyclerView, position: Int, action: QMUISwipeAction) {
        val row = rows(list)[position]
        val y = row.top + row.height / 2f
        val start = SystemClock.uptimeMillis()
        fun touch(act: Int, x: Float, t: Long) {
            val e = MotionEvent.obtain(start, start + t, act, x, y, 0)
            list.dispatchTouchEvent(e)
            e.recycle()
        }
        touch(MotionEvent.ACTION_DOWN, 1000f, 0)
        for (i in 1..20) touch(MotionEvent.ACTION_MOVE, 1000f - i * 40, i * 16L)
        touch(MotionEvent.ACTION_UP, 200f, 21 * 16L)
        val canvas = Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888))
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            list.draw(canvas)
        }
        val holder = list.getChildViewHolder(row)
        val wrappers = QMUISwipeViewHolder::class.java.getDeclaredField("mSwipeActions")
            .apply { isAccessible = true }.get(holder) as List<*>
        val wrapper = wrappers.first { w -> w!!.javaClass.getDeclaredField("action").apply { isAccessible = true }.get(w) == action }!!
        fun f(name: String) = wrapper.javaClass.getDeclaredField(name).apply { isAccessible = true }.getFloat(wrapper)
        val x = f("left") + f("width") / 2
        val ty = row.top + f("top") + f("height") / 2
        val t0 = SystemClock.uptimeMillis()
        for (act in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val e = MotionEvent.obtain(t0, t0 + 50, act, x, ty, 0)
            list.dispatchTouchEvent(e)
            e.recycle()
        }
        TestHost.runUntil(300) { false }
    }

    /** From the main screen: the MQTT entry, then a new client [name] for [host], saved. */
    fun addClient(name: String, host: String): MqttClientsActivity {
        val main = TestHost.mainScreen()
        val clients = TestHost.clickToStart<MqttClientsActivity>(main, ResourceIds.Id.itemMqtt)
        clients.findViewById<View>(ResourceIds.Id.fabAdd).performClick()
        val (add, intent) = started<AddMqttClientActivity>(clients)
        val root = add.window.decorView
        val edits = editTexts(root)
        edits[0].setText(name)
        edits[1].setText(host)
        TestHost.runUntil(300) { false }
        viewWithText(root, add.getString(ResourceIds.Strings.save))!!.performClick()
        TestHost.runUntil(5000) { add.isFinishing }
        returnResult(clients, intent, add)
        return clients
    }

    fun editTexts(root: View): List<EditText> {
        val out = ArrayList<EditText>()
        fun walk(v: View) {
            if (v is EditText) out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** Opens the connection screen of the first client in the list. */
    fun openFirst(clients: MqttClientsActivity): MqttConnectionActivity {
        rows(clients.findViewById(ResourceIds.Id.recyclerView))[0].performClick()
        return started<MqttConnectionActivity>(clients).first
    }

    /** The connection screen's log lines. */
    fun logs(conn: MqttConnectionActivity): List<String> {
        val vm = conn.viewModel
        return synchronized(vm) { vm.logList.map { it.content } }
    }

    /** Opens the connection screen's menu and picks [item]. */
    fun menu(conn: MqttConnectionActivity, item: String) {
        conn.findViewById<View>(ResourceIds.Id.ivMore).performClick()
        TestHost.runUntil(300) { false }
        clickSheetItem(item)
    }

    /** Types [topic] into the subscribe dialog that is showing and saves it. */
    fun subscribeInDialog(topic: String) {
        val dialog = TestHost.latestDialog()!!
        edit(dialog.window!!.decorView, ResourceIds.Id.etTopic, topic)
        dialog.findViewById<View>(ResourceIds.Id.tvSave).performClick()
        TestHost.runUntil(3000) { !dialog.isShowing }
    }

    fun connect(conn: MqttConnectionActivity) {
        conn.findViewById<View>(ResourceIds.Id.tvConnect).performClick()
        assertTrue(logs(conn).toString(), TestHost.runUntil(10000) { "订阅成功" in logs(conn) })
    }

    /** Publishes [msg] to [topic] through the menu's publish dialog. */
    fun publish(conn: MqttConnectionActivity, topic: String, vararg msg: String) {
        menu(conn, "发布消息")
        val dialog = TestHost.latestDialog()!!
        edit(dialog.window!!.decorView, ResourceIds.Id.etTopic, topic)
        for (m in msg) {
            edit(dialog.window!!.decorView, ResourceIds.Id.etMsg, m)
            dialog.findViewById<View>(ResourceIds.Id.tvPublish).performClick()
            TestHost.runUntil(5000) { "[发] $m" in logs(conn) }
        }
        dialog.findViewById<View>(ResourceIds.Id.ivClose).performClick()
    }
}
