package cn.wandersnail.universaldebugging.spp

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.bluetooth.Connection
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.databinding.SppConnectionActivityBinding
import cn.wandersnail.universaldebugging.ui.adapter.RealtimeLogListAdapter
import cn.wandersnail.universaldebugging.ui.main.MainActivity
import cn.wandersnail.universaldebugging.ui.spp.conn.ConnectionActivity
import cn.wandersnail.universaldebugging.ui.spp.device.SppDevicesActivity
import cn.wandersnail.universaldebugging.ui.spp.scan.SppScanActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The classic-Bluetooth device that Robolectric's shadows present ("HC-05"), and the clicks that
 * take a user from the launcher to it.
 */
object SppHost {
    const val ADDRESS = "00:11:22:AA:BB:CC"
    const val NAME = "HC-05"

    val adapter: BluetoothAdapter
        get() = (RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

    /** Bluetooth on, and the runtime permissions a user grants on SDK 35. */
    fun bluetoothReady() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        shadowOf(adapter).setEnabled(true)
    }

    fun device(): BluetoothDevice = adapter.getRemoteDevice(ADDRESS).also { shadowOf(it).setName(NAME) }

    /** The device side of the RFCOMM link: the shadow device hands every caller the same socket. */
    fun socket(): BluetoothSocket = device().createRfcommSocketToServiceRecord(Connection.c0072)

    /** Lets the main looper's clock run [ms] at most (timers, delayed posts) while [done] is false. */
    fun runFor(ms: Long, done: () -> Boolean = { false }): Boolean {
        var left = ms
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(10)
            left -= 50
        }
        return done()
    }

    fun findText(root: View?, text: String): View? {
        if (root == null || root.visibility != View.VISIBLE) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The lines of the realtime log list of [activity], as its adapter holds them. */
    fun log(activity: Activity): List<String> {
        fun find(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val adapter = find(activity.window.decorView)!!.adapter
        return (0 until adapter.count).map { (adapter.getItem(it) as RealtimeLogListAdapter.Item).content }
    }

    fun binding(conn: ConnectionActivity): SppConnectionActivityBinding =
        DataBindingUtil.findBinding(conn.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!

    /** Clicks the visible view showing [text] in the latest dialog, else in [activity]. */
    fun clickText(activity: Activity, text: String) {
        fun find() = findText(TestHost.latestDialog()?.window?.decorView, text) ?: findText(activity.window.decorView, text)
        assertTrue("no \"$text\" in ${TestHost.screenTexts(activity)}", runFor(2000) { find() != null })
        var v: View = find()!!
        while (!v.isClickable && v.parent is View) v = v.parent as View
        v.performClick()
        runFor(300)
    }

    val controllers = HashMap<Activity, ActivityController<out Activity>>()
    lateinit var main: MainActivity

    /** Builds the activity that [from] started last. */
    inline fun <reified T : Activity> started(from: Activity): T {
        assertTrue(runFor(3000) { shadowOf(from).peekNextStartedActivity() != null })
        val intent = shadowOf(from).nextStartedActivity
        assertTrue(intent.component!!.className, intent.component!!.className == T::class.java.name)
        val controller = Robolectric.buildActivity(T::class.java, intent).setup()
        controllers[controller.get()] = controller
        runFor(300)
        return controller.get()
    }

    /** The user leaves [activity] (it ends as Android ends a finished screen). */
    fun leave(activity: Activity) {
        controllers.remove(activity)!!.pause().stop().destroy()
        runFor(300)
    }

    /** Launcher -> "经典蓝牙SPP" (the records screen). */
    fun devicesScreen(): SppDevicesActivity {
        if (!this::main.isInitialized) {
            bluetoothReady()
            main = TestHost.mainScreen()
        }
        main.findViewById<View>(ResourceIds.Id.itemSpp).performClick()
        return started(main)
    }

    /** The records screen's search: discovery runs and the device announces itself. */
    fun scanScreen(devices: SppDevicesActivity): SppScanActivity {
        devices.findViewById<View>(ResourceIds.Id.searchDevice).performClick()
        val scan = started<SppScanActivity>(devices)
        runFor(500)
        val found = Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device())
            .putExtra(BluetoothDevice.EXTRA_RSSI, (-56).toShort())
        RuntimeEnvironment.getApplication().sendBroadcast(found)
        runFor(300)
        return scan
    }

    /** Picks the found device; the records screen gets it back and asks for the UUID. */
    fun pick(devices: SppDevicesActivity, scan: SppScanActivity) {
        val list = scan.findViewById<RecyclerView>(ResourceIds.Id.recyclerView)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(scan.isFinishing)
        leave(scan)
        shadowOf(devices).receiveResult(Intent(devices, SppScanActivity::class.java), shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        runFor(1000) { TestHost.latestDialog() != null }
    }

    /**
     * Launcher -> SPP -> search -> pick the device -> confirm the UUID ("连接", then "暂不" on the
     * one-time auto-confirm suggestion) -> the connection screen, connected to the device.
     */
    fun connectFromLauncher(suggestion: String = "暂不", devices: SppDevicesActivity = devicesScreen()): ConnectionActivity {
        pick(devices, scanScreen(devices))
        clickText(devices, "连接")
        clickText(devices, suggestion)
        val conn = started<ConnectionActivity>(devices)
        assertTrue(runFor(5000) { socket().isConnected && log(conn).contains("已连接") })
        return conn
    }
}
