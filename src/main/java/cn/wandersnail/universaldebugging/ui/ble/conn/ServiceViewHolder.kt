/*
 * Shows the services of one BLE device in a list fed by page.serviceCell, keeps three views in
 * step with that device's connection state, and turns item clicks into requests on
 * page.connection. The init block sets the serviceCell callbacks and onDestroy clears them.
 * onResume registers this holder with y_2.F() and onPause unregisters it. Both init and onResume
 * call onConnectionStateChanged directly, so the views are correct before any event arrives.
 */
package cn.wandersnail.universaldebugging.ui.ble.conn

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import cn.wandersnail.ble.ConnectionState
import cn.wandersnail.ble.Device
import cn.wandersnail.ble.b0_2
import cn.wandersnail.ble.k0_2
import cn.wandersnail.ble.y_2
import cn.wandersnail.commons.poster.RunOn
import cn.wandersnail.commons.poster.ThreadMode
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.databinding.BleServicesPageBinding
import cn.wandersnail.universaldebugging.entity.ServiceItem
import cn.wandersnail.widget.dialog.DefaultAlertDialog

import com.qmuiteam.qmui.util.l_2

import java.util.UUID

@SuppressLint("MissingPermission")
class ServiceViewHolder(activity: AppCompatActivity, page: ConnectionPage, val binding: BleServicesPageBinding) : 
    ConnectionRecyclerAdapter.ViewHolder(activity, page, binding.root), b0_2 {
    /**
     * Assigned in init before anything reads it, which is why later uses can apply !! without a
     * null check.
     */
    private var adapter: BleServiceListAdapter? = null

    init {
        binding.b.setColorFilter(
            l_2.b(
                activity,
                R.attr.colorPrimary
            )
        )
        adapter = BleServiceListAdapter(activity, binding.d, page.serviceCell.getItemList())
        binding.d.setAdapter(adapter)
        adapter!!.setItemClickCallback(ItemClickListener())
        // Callbacks that fire after the holder is stopped are dropped, so its views are not
        // touched then. An empty list makes binding.d INVISIBLE, not GONE, so it keeps its layout
        // space.
        page.serviceCell.setOnDataSetChangeCallback {
            if (!isStopped) {
                binding.d.setVisibility(if (page.serviceCell.getItemList().isEmpty()) View.INVISIBLE else View.VISIBLE)
                adapter!!.notifyDataSetChanged()
            }
        }
        // Recomputes binding.d's visibility in the same way as the data-set callback, then marks
        // the chosen characteristic in the adapter.
        page.serviceCell.setOnWriteCharacteristicSelectedCallback { uuid ->
            if (!isStopped) {
                binding.d.setVisibility(if (page.serviceCell.getItemList().isEmpty()) View.INVISIBLE else View.VISIBLE)
                adapter!!.setSelectWriteUuid(uuid)
            }
        }
        val connection = page.connection
        // Restores the previous write selection only once services are discovered. If connection
        // is null, the safe call yields null and the check is false.
        if (connection?.n() == ConnectionState.SERVICE_DISCOVERED) {
            val item = page.serviceCell.lastWriteCharacteristic
            if (item != null) {
                adapter!!.setSelectWriteUuid(item.characteristic)
            }
        }
        // page.device must be non-null when the holder is built, otherwise !! throws here.
        onConnectionStateChanged(page.device!!)
    }

    @RunOn(ThreadMode.MAIN)
    override fun onConnectionStateChanged(device: Device) {
        // Events for any device other than page.device are ignored.
        if (device != page.device) {
            return
        }
        // Maps state to views: while connecting, c is visible and b and d are invisible; when
        // disconnected, b is visible. binding.d is only hidden here. It becomes visible again only
        // through the serviceCell callbacks.
        binding.c.visibility =
            if (device.isConnecting) View.VISIBLE else View.INVISIBLE
        binding.b.visibility = if (!device.isDisconnected) View.INVISIBLE else View.VISIBLE
        if (!device.isConnected) {
            binding.d.visibility = View.INVISIBLE
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Clears both callbacks so serviceCell stops holding lambdas that reach this holder's
        // views.
        page.serviceCell.setOnWriteCharacteristicSelectedCallback(null)
        page.serviceCell.setOnDataSetChangeCallback(null)
    }

    override fun onPause(owner: LifecycleOwner) {
        y_2.F().j0(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        // State changes during the pause were not delivered, so the views are refreshed before
        // registering again.
        if (page.device != null) {
            onConnectionStateChanged(page.device!!)
        }
        y_2.F().W(this)
    }

    private inner class ItemClickListener : BleServiceListAdapter.OnItemClickCallback {
        // action: 0 read, 1 select for writing, 2/3 notification/indication, 4/5 write types
        override fun onItemClick(action: Int, node: ServiceItem) {
            val uuids: Array<UUID> = page.serviceCell.hidUuids
            // For a characteristic listed in hidUuids, every action is blocked, including
            // selection. This happens when BLUETOOTH_PRIVILEGED is not granted, or when a
            // rationale should be shown even though it is granted.
            if (uuids.contains(node.characteristic!!.uuid) && (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.BLUETOOTH_PRIVILEGED
                ) != PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.BLUETOOTH_PRIVILEGED
                ))
            ) {
                DefaultAlertDialog(activity)
                    .setMessage(R.string.no_bluetooth_privileged_perm_warn)
                    .setNegativeButton(R.string.ok, null)
                    .show()
                return
            }
            val connection = page.connection
            // Action 1 works without a connection. Actions 0, 2, 3, 4 and 5 do nothing when
            // connection is null, and any other value is ignored.
            when (action) {
                1 -> {
                    adapter!!.setSelectWriteUuid(node.characteristic!!.uuid)
                    page.serviceCell
                        .onWriteCharacteristicSelected(node.service!!.uuid, node.characteristic!!.uuid)
                }

                0 -> if (connection != null) {
                    connection.v(
                        k0_2().b(
                            node.service!!.uuid,
                            node.characteristic!!.uuid
                        )
                            .d(node.toString())
                            .a()
                    )
                }

                // The boolean argument is true for 2 and false for 3. Unlike a read, which passes
                // node.toString() to d, this passes "serviceUuid-characteristicUuid".
                2, 3 -> {
                    if (connection != null) {
                        connection.v(
                            k0_2()
                                .g(
                                    node.service!!.uuid, node.characteristic!!.uuid,
                                    action == 2
                                )
                                .d(node.service!!.uuid.toString() + "-" + node.characteristic!!.uuid)
                                .a()
                        )
                    }
                }

                // The boolean argument is true for 4 and false for 5. The string passed to d is
                // built the same way as for actions 2 and 3.
                4, 5 -> if (connection != null) {
                    connection.v(
                        k0_2()
                            .f(
                                node.service!!.uuid, node.characteristic!!.uuid,
                                action == 4
                            )
                            .d(node.service!!.uuid.toString() + "-" + node.characteristic!!.uuid)
                            .a()
                    )
                }

                else -> {}
            }
        }
    }
}
