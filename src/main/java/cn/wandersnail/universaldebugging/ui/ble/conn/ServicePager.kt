/*
 * Shows the service list of a connection page's device, keeps its visibility in step with the
 * connection state, and turns list item clicks into requests on the page's connection. The list
 * data lives in page.serviceCell. The pager hooks two callbacks onto it in init and clears them in
 * onDestroy, and both callbacks do nothing while isStopped is set. BleManager events are observed
 * only between onResume and onPause, so any change made while paused is caught by the refresh at
 * the start of onResume. Clicks arrive through ItemClickListener with a numeric type that picks
 * which WriteRequestFactory builder runs.
 */
package cn.wandersnail.universaldebugging.ui.ble.conn

import android.Manifest.permission.BLUETOOTH_PRIVILEGED
import android.content.pm.PackageManager
import android.view.View
import androidx.appcompat.R
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import cn.wandersnail.ble.ConnectionState
import cn.wandersnail.ble.Device
import cn.wandersnail.ble.BleConnectionListener
import cn.wandersnail.ble.BleManager
import cn.wandersnail.ble.WriteRequestFactory
import cn.wandersnail.commons.poster.ThreadMode
import cn.wandersnail.commons.poster.RunOn
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.data.entity.LastWriteCharacteristic
import cn.wandersnail.universaldebugging.databinding.BleServicesPageBinding
import cn.wandersnail.universaldebugging.entity.ServiceItem
import com.qmuiteam.qmui.util.QMUIResHelper
import java.util.UUID

class ServicePager(
    private val activity: AppCompatActivity,
    private val page: ConnectionPage,
    val binding: BleServicesPageBinding
) : BaseBlePager(), BleConnectionListener {
    /**
     * The adapter gets page.serviceCell.itemList, the same list the visibility checks read, so
     * each refresh only needs notifyDataSetChanged.
     */
    private var adapter: BleServiceListAdapter = BleServiceListAdapter(activity, binding.listView, page.serviceCell.itemList)

    override val contentView: View
        get() = binding.root

    init {
        // Tints the disconnected icon with the colorPrimary theme attribute, resolved from the
        // activity.
        binding.ivDisconnected.setColorFilter(
            QMUIResHelper.getAttrColor(
                activity,
                R.attr.colorPrimary
            )
        )
        adapter.itemClickCallback = ItemClickListener()
        // The list is made INVISIBLE rather than GONE when empty, so the layout keeps its space.
        page.serviceCell.onDataSetChangeCallback = {
            if (!isStopped) {
                binding.listView.visibility =
                    if (page.serviceCell.itemList.isEmpty()) View.INVISIBLE else View.VISIBLE
                adapter.notifyDataSetChanged()
            }
        }
        // The visibility check is repeated here because a selection can arrive before any
        // data-change callback has run.
        page.serviceCell.onWriteCharacteristicSelectedCallback = { uuid: UUID ->
            if (!isStopped) {
                binding.listView.visibility =
                    if (page.serviceCell.itemList.isEmpty()) View.INVISIBLE else View.VISIBLE
                adapter.selectWriteUuid = uuid
            }
        }
        val conn = page.connection
        //再次进来应该保持之前的选择
        if (conn?.getState() == ConnectionState.SERVICE_DISCOVERED) {
            // lastWriteCharacteristic may be null, in which case nothing is preselected.
            val characteristic: LastWriteCharacteristic? = page.serviceCell.lastWriteCharacteristic
            characteristic?.let {
                adapter.selectWriteUuid = it.characteristic
            }
        }
        // Applies the current state at once, because the observer is only registered in onResume;
        // page.device must be non-null here or !! throws.
        onConnectionStateChanged(page.device!!)
    }

    @RunOn(ThreadMode.MAIN)
    override fun onConnectionStateChanged(device: Device) {
        // Events for any other device are ignored.
        if (device == page.device) {
            binding.loadingIndicator.visibility = if (device.isConnecting) View.VISIBLE else View.INVISIBLE
            binding.ivDisconnected.visibility = if (device.isDisconnected) View.VISIBLE else View.INVISIBLE
            // When not connected, the list is hidden whatever it holds; showing it again is left
            // to onResume and the data-change callback. For example, a connecting device shows the
            // indicator and hides both the icon and the list.
            if (!device.isConnected) {
                binding.listView.visibility = View.INVISIBLE
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        page.serviceCell.onWriteCharacteristicSelectedCallback = null
        page.serviceCell.onDataSetChangeCallback = null
    }

    override fun onPause(owner: LifecycleOwner) {
        // Paired with registerObserver in onResume, so events stop while the page is paused.
        BleManager.getInstance().unregisterObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        // Views are refreshed from the current device state on every resume, before
        // registerObserver(this).
        if (page.device != null) {
            onConnectionStateChanged(page.device!!)
            if (page.device!!.isConnected) {
                binding.listView.visibility =
                    if (page.serviceCell.itemList.isEmpty()) View.INVISIBLE else View.VISIBLE
            }
        }
        // Runs even when page.device is null, so the adapter still reflects the current itemList.
        adapter.notifyDataSetChanged()
        BleManager.getInstance().registerObserver(this)
    }

    private inner class ItemClickListener : BleServiceListAdapter.OnItemClickCallback {
        override fun onItemClick(type: Int, item: ServiceItem) {
            // characteristic must be non-null or !! throws. For uuids in hidUuids, the click ends
            // with a warning dialog and no request when the permission is not granted or a
            // rationale should be shown.
            if (page.serviceCell.hidUuids.contains(item.characteristic!!.uuid)) {
                if (ContextCompat.checkSelfPermission(activity, BLUETOOTH_PRIVILEGED)
                    != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        BLUETOOTH_PRIVILEGED
                    )
                ) {
                    cn.wandersnail.widget.dialog.DefaultAlertDialog(activity)
                        .setMessage(ResourceIds.Strings.no_bluetooth_privileged_perm_warn)
                        .setNegativeButton(ResourceIds.Strings.ok, null)
                        .show()
                    return
                }
            }
            val conn = page.connection
            when (type) {
                // Types 0, 2, 3, 4 and 5 need a connection and do nothing when it is null; any
                // type not listed does nothing.
                0 -> if (conn != null) {
                    // The tag is item.toString(), unlike the service-characteristic tag used for
                    // types 2 to 5.
                    conn.execute(
                        WriteRequestFactory().jb4ctj(item.service!!.uuid, item.characteristic!!.uuid)
                            .setTag(item.toString()).build()
                    )
                }

                1 -> {
                    // Needs no connection: it marks the uuid in the adapter and reports the pair
                    // to serviceCell.
                    adapter.selectWriteUuid = item.characteristic!!.uuid
                    page.serviceCell.onWriteCharacteristicSelected(item.service!!.uuid, item.characteristic!!.uuid)
                }

                2, 3 -> if (conn != null) {
                    // The flag is true for type 2 and false for type 3; the tag is built as
                    // "<service uuid>-<characteristic uuid>".
                    val request = WriteRequestFactory().nfdg389(
                        item.service!!.uuid,
                        item.characteristic!!.uuid,
                        type == 2
                    )
                        .setTag(item.service!!.uuid.toString() + "-" + item.characteristic!!.uuid.toString()).build()
                    conn.execute(request)
                }

                4, 5 -> if (conn != null) {
                    // Same pattern as types 2 and 3: the flag is true for type 4 and false for
                    // type 5.
                    val request = WriteRequestFactory().ovq24(
                        item.service!!.uuid,
                        item.characteristic!!.uuid,
                        type == 4
                    )
                        .setTag(item.service!!.uuid.toString() + "-" + item.characteristic!!.uuid.toString()).build()
                    conn.execute(request)
                }
            }
        }
    }
}
