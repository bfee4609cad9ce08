package cn.wandersnail.universaldebugging.ble

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.data.DataSourceManager
import cn.wandersnail.universaldebugging.data.entity.ConnectionRecord
import cn.wandersnail.universaldebugging.entity.BleAdvanceConnConfig
import cn.wandersnail.universaldebugging.entity.SimpleBluetoothDevice
import kotlinx.coroutines.runBlocking
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** BLE devices around the phone, as Robolectric's Bluetooth shadows present them. */
object BleAir {
    /** Bluetooth on, scan and connect permissions granted. */
    fun adapter(): BluetoothAdapter {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        shadowOf(adapter).setEnabled(true)
        return adapter
    }

    /** A device that advertises [adv]; [name] is what the system knows of it (null: only the advert names it). */
    fun advertise(address: String, name: String?, rssi: Int, adv: ByteArray, type: Int = BluetoothDevice.DEVICE_TYPE_LE): BluetoothDevice {
        val adapter = adapter()
        val device = adapter.getRemoteDevice(address)
        shadowOf(device).setName(name)
        shadowOf(device).setType(type)
        shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(device, ScanRecord.parseFromBytes(adv), rssi, 0))
        return device
    }

    /** Flags, complete local name "Thermo", manufacturer 0x0059 data 01 02. */
    val THERMO_ADV = hex("020106 0709546865726D6F 05FF59000102")
    /** Flags, 16-bit service UUID 0x180D. */
    val BAND_ADV = hex("020106 03030D18")

    fun hex(s: String): ByteArray = s.replace(" ", "").chunked(2).map { it.toInt(16).toByte() }.toByteArray()

    /** Lets [millis] of the main looper's clock pass (delayed posts run), with real time for background work. */
    fun pass(millis: Long, step: Long = 100, done: () -> Boolean = { false }): Boolean {
        var left = millis
        while (left > 0 && !done()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            Thread.sleep(10)
            left -= step
        }
        return done()
    }

    /** Swipes [row] of [list] to the left by a finger, so its swipe actions show. */
    fun swipeLeft(list: RecyclerView, row: View) {
        val y = row.top + row.height / 2f
        val t = SystemClock.uptimeMillis()
        var x = row.width - 20f
        touch(list, t, MotionEvent.ACTION_DOWN, x, y)
        for (i in 1..12) {
            x -= row.width / 16f
            touch(list, t + i * 16, MotionEvent.ACTION_MOVE, x, y)
        }
        touch(list, t + 220, MotionEvent.ACTION_UP, x, y)
        pass(1000)
        list.draw(Canvas(Bitmap.createBitmap(list.width, list.height, Bitmap.Config.ARGB_8888)))
    }

    /** Draws [view] frame by frame for [millis], so that scroll-driven animations (drawers, swipes) run. */
    fun frames(view: View, millis: Long) {
        val canvas = Canvas(Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888))
        for (t in 0 until millis step 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            view.draw(canvas)
        }
    }

    /** A finger's tap at ([x], [y]) on [list]. */
    fun tap(list: RecyclerView, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        touch(list, t, MotionEvent.ACTION_DOWN, x, y)
        touch(list, t + 50, MotionEvent.ACTION_UP, x, y)
        pass(500)
    }

    private fun touch(list: RecyclerView, time: Long, action: Int, x: Float, y: Float) {
        val event = MotionEvent.obtain(time, time, action, x, y, 0)
        list.dispatchTouchEvent(event)
        event.recycle()
    }

    /** Clicks the view with [id] in [from] and creates the activity it starts, keeping its controller. */
    fun <T : Activity> clickToController(from: Activity, id: Int): ActivityController<T> {
        from.findViewById<View>(id).performClick()
        pass(1000) { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(cls, intent).setup().also { pass(500) }
    }

    /** What the connection screen stores when a device has connected: the record and the last device. */
    fun storeConnected(address: String, name: String, time: Long, config: BleAdvanceConnConfig? = null) {
        val json = MyApp.gson.toJson(SimpleBluetoothDevice().also { it.address = address; it.name = name; it.connConfig = config })
        MyApp.mmkv.encode("last_connected_ble_device_with_conn_config", json)
        val record = ConnectionRecord(0, "0_$address").also { it.time = time; it.data = json }
        runBlocking { records().save(record) }
    }

    fun records() = DataSourceManager.getConnectionRecordDateSource(RuntimeEnvironment.getApplication())

    /** The row of [list] that shows [text]. */
    fun row(list: RecyclerView, text: String): View = rows(list).first { text in TestHost.texts(it) }

    /** The views of type [T] under [root], in layout order. */
    inline fun <reified T : View> views(root: View): List<T> = all(root).filterIsInstance<T>()

    fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /** Clicks the view that shows exactly [text] under [root]. */
    fun clickText(root: View, text: String) {
        var view: View = views<TextView>(root).first { it.text.toString() == text }
        while (!view.hasOnClickListeners() && !view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
        pass(300)
    }

    /** The rows of [list], laid out on a 1080-pixel-wide screen. */
    fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }
}
