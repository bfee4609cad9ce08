package cn.wandersnail.universaldebugging.ble

import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.ui.adapter.RealtimeLogListAdapter
import cn.wandersnail.universaldebugging.ui.ble.conn.BleServiceListAdapter
import cn.wandersnail.universaldebugging.ui.ble.conn.ConnectionActivity
import cn.wandersnail.universaldebugging.ui.ble.device.BleDevicesActivity
import cn.wandersnail.universaldebugging.ui.ble.scan.BleScanActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.UUID

/** A 16-bit UUID on the Bluetooth base UUID. */
fun uuid16(n: Int): UUID = UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", n))

/**
 * The BLE device of the tests. Its GATT server is built here: a battery service (level, read and
 * notify), device information (manufacturer name, read) and a data service of its own (a write
 * characteristic that keeps what it receives, and a notify/indicate characteristic). Every
 * connection the app opens to it is served through Robolectric's Bluetooth shadows.
 */
class TestBleDevice(val address: String = "C0:FF:EE:00:00:01", val name: String = "Test Sensor") {
    val batteryLevel = characteristic(uuid16(0x2A19), BluetoothGattCharacteristic.PROPERTY_READ or BluetoothGattCharacteristic.PROPERTY_NOTIFY, cccd = true)
    val manufacturer = characteristic(uuid16(0x2A29), BluetoothGattCharacteristic.PROPERTY_READ)
    val rx = characteristic(UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e"),
        BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)
    val tx = characteristic(UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e"),
        BluetoothGattCharacteristic.PROPERTY_NOTIFY or BluetoothGattCharacteristic.PROPERTY_INDICATE, cccd = true)
    val batteryService = service(uuid16(0x180F), batteryLevel)
    val infoService = service(uuid16(0x180A), manufacturer)
    val dataService = service(UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e"), rx, tx)
    val origin: BluetoothDevice = adapter().getRemoteDevice(address)
    /** Packets written to rx, in the order they arrived, with the write type each came with. */
    val received = ArrayList<ByteArray>()
    val receivedWriteTypes = ArrayList<Int>()
    /** The GATT connection the app opened last. */
    var gatt: BluetoothGatt? = null
        private set
    var connections = 0
        private set
    private var app: BluetoothGattCallback? = null

    init {
        batteryLevel.value = byteArrayOf(87)
        manufacturer.value = "ACME Labs".toByteArray()
        shadowOf(origin).setName(name)
        shadowOf(origin).setGattConnectionInterceptor { accept(it) }
    }

    private fun characteristic(uuid: UUID, properties: Int, cccd: Boolean = false) =
        BluetoothGattCharacteristic(uuid, properties, BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE).apply {
            if (cccd) addDescriptor(BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE))
        }

    private fun service(uuid: UUID, vararg cs: BluetoothGattCharacteristic) =
        BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply { cs.forEach { addCharacteristic(it) } }

    /** A new connection: the subscriptions of the last one are gone, as on a device without bonding. */
    private fun accept(gatt: BluetoothGatt) {
        this.gatt = gatt
        connections++
        listOf(batteryLevel, tx).forEach { it.getDescriptor(CCCD).value = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE }
        val shadow = shadowOf(gatt)
        listOf(batteryService, infoService, dataService).forEach { shadow.addDiscoverableService(it) }
        listOf(batteryLevel, tx).forEach { shadow.allowCharacteristicNotification(it) }
        shadow.setRssi(-47)
        shadow.setPhy(BluetoothDevice.PHY_LE_1M, BluetoothDevice.PHY_LE_1M)
        val app = shadow.gattCallback
        this.app = app
        shadow.setGattCallback(Server(app))
        Handler(Looper.getMainLooper()).post { shadow.notifyConnection(address) }
    }

    /** Whether the app has subscribed to the characteristic (CCCD written with notify or indicate). */
    fun subscribed(c: BluetoothGattCharacteristic): Boolean =
        !c.getDescriptor(CCCD).value.contentEquals(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE)

    /** Sends the value as the device does: only to a subscribed client. */
    fun send(c: BluetoothGattCharacteristic, value: ByteArray): Boolean {
        val g = gatt ?: return false
        if (!subscribed(c)) return false
        app!!.onCharacteristicChanged(g, c, value)
        return true
    }

    /** Drops the link from the device side. */
    fun dropLink() {
        shadowOf(gatt!!).notifyDisconnection(address)
    }

    /** Advertises, so that the next scan finds the device. */
    fun advertise() {
        val nameBytes = name.toByteArray()
        val adv = byteArrayOf(2, 1, 6, (nameBytes.size + 1).toByte(), 9) + nameBytes
        @Suppress("DEPRECATION")
        val result = ScanResult(origin, ScanRecord.parseFromBytes(adv), -52, 0L)
        shadowOf(adapter().bluetoothLeScanner).addScanResult(result)
    }

    /** What the device's GATT server does with the requests; everything goes on to the app's callback. */
    private inner class Server(private val app: BluetoothGattCallback) : BluetoothGattCallback() {
        override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) = app.onConnectionStateChange(g, status, newState)
        override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = app.onServicesDiscovered(g, status)
        @Deprecated("Deprecated in Java")
        override fun onCharacteristicRead(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) =
            app.onCharacteristicRead(g, c, c.value, status)
        override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
            if (c === rx) {
                received.add(c.value.clone())
                receivedWriteTypes.add(c.writeType)
            }
            app.onCharacteristicWrite(g, c, status)
        }
        override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) = app.onDescriptorWrite(g, d, status)
        override fun onMtuChanged(g: BluetoothGatt, mtu: Int, status: Int) = app.onMtuChanged(g, mtu, status)
        override fun onReadRemoteRssi(g: BluetoothGatt, rssi: Int, status: Int) = app.onReadRemoteRssi(g, rssi, status)
        override fun onPhyRead(g: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) = app.onPhyRead(g, txPhy, rxPhy, status)
        override fun onPhyUpdate(g: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) = app.onPhyUpdate(g, txPhy, rxPhy, status)
    }

    companion object {
        val CCCD: UUID = uuid16(0x2902)

        fun adapter(): BluetoothAdapter =
            (RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    }
}

/** How a user reaches the BLE screens from the launcher, and ways to look at them. */
object BleHost {
    /** Bluetooth is on and the app holds the Bluetooth permissions (as granted by the user). */
    fun bluetoothOn() {
        val app: Application = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        shadowOf(TestBleDevice.adapter()).setEnabled(true)
    }

    /**
     * Runs the main looper, moving its clock on, until [done] holds or [timeoutMillis] (of real
     * time) passes.
     */
    fun pump(timeoutMillis: Long = 5000, done: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + timeoutMillis
        val looper = shadowOf(Looper.getMainLooper())
        while (System.currentTimeMillis() < end) {
            looper.idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(5)
        }
        return done()
    }

    /** Main screen -> BLE: the screen of connection records. */
    fun devicesScreen(main: Activity = TestHost.mainScreen()): BleDevicesActivity {
        bluetoothOn()
        return TestHost.clickToStart(main, ResourceIds.Id.itemBle)
    }

    /** BLE screen -> search -> the device in the scan list -> the connection screen. */
    fun connectFromScan(device: TestBleDevice, devices: BleDevicesActivity = devicesScreen()): ConnectionActivity {
        device.advertise()
        val scan = TestHost.clickToStart<BleScanActivity>(devices, ResourceIds.Id.searchDevice)
        val list = scan.findViewById<RecyclerView>(ResourceIds.Id.recyclerView)
        check(pump { list.childCount > 0 && TestHost.texts(list).contains(device.address) }) { "not found: " + TestHost.texts(list) }
        list.getChildAt(0).performClick()
        check(scan.isFinishing)
        val request = shadowOf(devices).nextStartedActivityForResult
        shadowOf(devices).receiveResult(request.intent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        val conn = startNext<ConnectionActivity>(devices)
        check(pump { row(conn, device.dataService.uuid) != null }) { "services not listed" }
        return conn
    }

    /** Flips the switch of the settings row labelled [text]. */
    fun toggle(root: View, text: String) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, 1080, root.measuredHeight)
        fun find(v: View, match: (View) -> Boolean): View? {
            if (match(v)) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), match)?.let { return it }
            return null
        }
        var v: View = find(root) { it is TextView && it.text.toString() == text }!!
        while (find(v) { it is CompoundButton } == null) v = v.parent as View
        find(v) { it is CompoundButton }!!.performClick()
        pump(200)
    }

    /** Builds the activity that [from] started last. */
    fun <T : Activity> startNext(from: Activity): T {
        check(pump { shadowOf(from).peekNextStartedActivity() != null }) { "nothing started" }
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<T>
        val controller = Robolectric.buildActivity(cls, intent).setup()
        controllers[controller.get()] = controller
        pump(300)
        return controller.get()
    }

    private val controllers = HashMap<Activity, org.robolectric.android.controller.ActivityController<*>>()

    /** Ends an activity that [startNext] built, as the system does once it has finished. */
    fun destroy(activity: Activity) {
        controllers.remove(activity)!!.pause().stop().destroy()
        pump(300)
    }

    /** The list view under [activity] whose adapter is a [type]. */
    fun list(activity: Activity, type: Class<*>): ListView {
        fun find(v: View): ListView? {
            if (v is ListView && type.isInstance(v.adapter)) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        return find(activity.window.decorView)!!
    }

    /** The row of the service list that shows [uuid]. */
    fun row(activity: Activity, uuid: UUID): View? {
        val list = list(activity, BleServiceListAdapter::class.java)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        for (i in 0 until list.childCount) {
            val v = list.getChildAt(i)
            if (v.findViewById<TextView>(ResourceIds.Id.tvUuid)?.text?.toString() == uuid.toString()) return v
        }
        return null
    }

    /** Clicks the service row of [uuid] in the list, which unfolds its characteristics. */
    fun expand(activity: Activity, uuid: UUID) {
        val row = row(activity, uuid)!!
        val list = list(activity, BleServiceListAdapter::class.java)
        val position = list.getPositionForView(row)
        list.performItemClick(row, position, list.adapter.getItemId(position))
        pump(200)
    }

    /** Clicks the view [id] in the row of the characteristic [uuid]. */
    fun clickInRow(activity: Activity, uuid: UUID, id: Int) {
        row(activity, uuid)!!.findViewById<View>(id).performClick()
    }

    /** Clicks the view that shows [text] under [root] (or its nearest clickable parent). */
    fun clickText(root: View, text: String) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, 1080, root.measuredHeight)
        fun find(v: View): View? {
            if (v.visibility != View.VISIBLE) return null
            if (v is TextView && v.text.toString() == text) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        var v: View? = find(root) ?: error("no \"$text\" in " + TestHost.texts(root))
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        pump(200)
    }

    /** Opens the connection screen's "more" menu and picks [text] in its sheet. */
    fun menu(activity: Activity, text: String) {
        shadowOf(activity).clickMenuItem(ResourceIds.Id.menuMore)
        pump(200)
        clickText(TestHost.latestDialog()!!.window!!.decorView, text)
    }

    /** The first view of [type] under [v]. */
    fun <T : View> first(v: View, type: Class<T>): T? {
        if (type.isInstance(v)) return type.cast(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) first(v.getChildAt(i), type)?.let { return it }
        return null
    }

    /** Types [mtu] into the MTU dialog of the "more" menu and confirms. */
    fun requestMtu(activity: Activity, current: Int, mtu: Int) {
        menu(activity, "请求MTU（当前：$current）")
        val dialog = TestHost.latestDialog()!!.window!!.decorView
        first(dialog, android.widget.EditText::class.java)!!.setText(mtu.toString())
        clickText(dialog, "确定")
    }

    /** The texts of the realtime log list. */
    fun logTexts(activity: Activity): List<String> {
        val adapter = list(activity, RealtimeLogListAdapter::class.java).adapter
        return (0 until adapter.count).map { (adapter.getItem(it) as RealtimeLogListAdapter.Item).content }
    }
}

/**
 * The shared Downloads collection of the media store: a file under [root] for each inserted row,
 * at its relative path and display name; the row's stream writes to it.
 */
class DownloadsProvider : android.content.ContentProvider() {
    val root: java.io.File = java.nio.file.Files.createTempDirectory("downloads").toFile()
    private val files = ArrayList<java.io.File>()

    override fun onCreate() = true
    override fun insert(uri: android.net.Uri, values: android.content.ContentValues?): android.net.Uri {
        val dir = java.io.File(root, values!!.getAsString(android.provider.MediaStore.MediaColumns.RELATIVE_PATH))
        dir.mkdirs()
        val file = java.io.File(dir, values.getAsString(android.provider.MediaStore.MediaColumns.DISPLAY_NAME))
        files.add(file)
        val row = android.content.ContentUris.withAppendedId(uri, files.size.toLong())
        shadowOf(context!!.contentResolver).registerOutputStreamSupplier(row) { java.io.FileOutputStream(file) }
        return row
    }
    override fun query(uri: android.net.Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): android.database.Cursor? = null
    override fun getType(uri: android.net.Uri): String? = null
    override fun delete(uri: android.net.Uri, s: String?, a: Array<out String>?) = 0
    override fun update(uri: android.net.Uri, v: android.content.ContentValues?, s: String?, a: Array<out String>?) = 0

    companion object {
        /** Puts the collection in place for the app. */
        fun install(): DownloadsProvider = Robolectric.setupContentProvider(DownloadsProvider::class.java, android.provider.MediaStore.AUTHORITY)
    }
}

/** The documents provider behind the system file picker: serves the files the test puts in it (name, size, content). */
class PickedFilesProvider : android.content.ContentProvider() {
    val files = ArrayList<java.io.File>()

    /** The file as the picker hands it to the app. */
    fun uriOf(file: java.io.File): android.net.Uri {
        files.add(file)
        val uri = android.net.Uri.parse("content://$AUTHORITY/document/${files.size}")
        shadowOf(context!!.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        return uri
    }

    private fun file(uri: android.net.Uri) = files[uri.lastPathSegment!!.toInt() - 1]

    override fun onCreate() = true
    override fun query(uri: android.net.Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): android.database.Cursor {
        val f = file(uri)
        val columns = p ?: arrayOf(android.provider.OpenableColumns.DISPLAY_NAME, android.provider.OpenableColumns.SIZE)
        return android.database.MatrixCursor(columns).apply {
            addRow(columns.map {
                when (it) {
                    android.provider.OpenableColumns.DISPLAY_NAME -> f.name
                    android.provider.OpenableColumns.SIZE -> f.length()
                    android.provider.DocumentsContract.Document.COLUMN_DOCUMENT_ID -> uri.lastPathSegment
                    android.provider.DocumentsContract.Document.COLUMN_MIME_TYPE -> "application/octet-stream"
                    else -> null
                }
            })
        }
    }
    override fun getType(uri: android.net.Uri) = "application/octet-stream"
    override fun insert(uri: android.net.Uri, values: android.content.ContentValues?): android.net.Uri? = null
    override fun delete(uri: android.net.Uri, s: String?, a: Array<out String>?) = 0
    override fun update(uri: android.net.Uri, v: android.content.ContentValues?, s: String?, a: Array<out String>?) = 0

    companion object {
        const val AUTHORITY = "com.android.externalstorage.documents"
        fun install(): PickedFilesProvider = Robolectric.setupContentProvider(PickedFilesProvider::class.java, AUTHORITY)
    }
}
