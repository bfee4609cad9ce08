package cn.wandersnail.universaldebugging.ble

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
    fun pass(millis: Long, done: () -> Boolean = { false }): Boolean {
        var left = millis
        while (left > 0 && !done()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
            left -= 100
        }
        return done()
    }

    fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }
}
