/*
 * Lists BLE devices for the connection-record screen, drawing each row's connection state as
 * colored text and its signal strength when known. Every row holder gets a red delete swipe
 * action, and also a blue second one if advanceConnAction is set when the holder is created.
 * Device updates come in through onDeviceConnectionChanged, which either refreshes an existing row
 * or adds a new one, relying on BleDevice equality to decide.
 */
package cn.wandersnail.universaldebugging.ui.ble.device

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.wandersnail.ble.ConnectionState
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.base.BaseRecyclerAdapter
import cn.wandersnail.universaldebugging.databinding.BluetoothDeviceConnectionItemBinding
import cn.wandersnail.universaldebugging.entity.BleDevice
import com.qmuiteam.qmui.recyclerView.QMUISwipeViewHolder
import com.qmuiteam.qmui.recyclerView.QMUISwipeAction
import com.qmuiteam.qmui.util.QMUIDisplayHelper

class ConnectionRecordRecyclerAdapter(context: Context) : BaseRecyclerAdapter<BleDevice, ConnectionRecordRecyclerAdapter.ViewHolder>(context) {
    val deleteAction: QMUISwipeAction
    /**
     * Read only when a holder is created, so setting it to null later hides the action on new rows
     * only; existing holders keep what they were given.
     */
    var advanceConnAction: QMUISwipeAction? = null

    init {
        // One builder carries the shared text size, white text and padding, and each action sets
        // its own label and background before build.
        val builder = QMUISwipeAction.ActionBuilder().textSize(QMUIDisplayHelper.sp2px(context, 14))
            .textColor(Color.WHITE).paddingStartEnd(QMUIDisplayHelper.dp2px(context, 14))
        deleteAction = builder.text("删除").backgroundColor(Color.RED).build()
        advanceConnAction = builder.text("高级连接").backgroundColor(ContextCompat.getColor(context, ResourceIds.Color2.app_color_blue)).build()
    }

    /**
     * Enables the `device in adapter` form, matching by the equals of BleDevice.
     */
    operator fun contains(device: BleDevice): Boolean {
        return data.contains(device)
    }

    /**
     * Matching uses equals, so a device already listed is redrawn in place while one not yet
     * listed is added.
     */
    fun onDeviceConnectionChanged(device: BleDevice) {
        if (data.contains(device)) {
            update(device)
        } else {
            add(device)
        }
    }

    override fun bindData(holder: ViewHolder, position: Int, item: BleDevice) {
        with(holder.binding) {
            device = item
            // -120 marks an RSSI that has not been read
            if (item.rssi != -120 && !item.isDisconnected) {
                ivSignal.visibility = View.VISIBLE
                tvRssi.visibility = View.VISIBLE
            } else {
                ivSignal.visibility = View.GONE
                tvRssi.visibility = View.GONE
            }
            // Green marks discovered services, grey marks disconnection or any unlisted state, and
            // the other listed states use the theme text color.
            tvState.text = when (item.connectionState) {
                ConnectionState.DISCONNECTED -> {
                    tvState.setTextColor(Color.parseColor("#CCCCCC"))
                    context.getString(ResourceIds.Strings.disconnected)
                }
                ConnectionState.CONNECTING -> {
                    tvState.setTextColor(ContextCompat.getColor(context, ResourceIds.Color2.textColor))
                    context.getString(ResourceIds.Strings.connecting)
                }
                ConnectionState.SCANNING_FOR_RECONNECTION -> {
                    tvState.setTextColor(ContextCompat.getColor(context, ResourceIds.Color2.textColor))
                    context.getString(ResourceIds.Strings.scanning)
                }
                ConnectionState.CONNECTED -> {
                    tvState.setTextColor(ContextCompat.getColor(context, ResourceIds.Color2.textColor))
                    context.getString(ResourceIds.Strings.connected_not_discover)
                }
                ConnectionState.SERVICE_DISCOVERING -> {
                    tvState.setTextColor(ContextCompat.getColor(context, ResourceIds.Color2.textColor))
                    context.getString(ResourceIds.Strings.connected_discovering)
                }
                ConnectionState.SERVICE_DISCOVERED -> {
                    tvState.setTextColor(Color.parseColor("#088C32"))
                    context.getString(ResourceIds.Strings.connected_discovered)
                }
                else -> {
                    tvState.setTextColor(Color.parseColor("#CCCCCC"))
                    context.getString(ResourceIds.Strings.connection_released)
                }
            }
            // Applies the binding at once so a recycled row does not show the previous device's
            // values until the next frame.
            executePendingBindings()
        }
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(BluetoothDeviceConnectionItemBinding.inflate(LayoutInflater.from(context), parent, false)).apply {
            addSwipeAction(deleteAction)
            advanceConnAction?.let {
                addSwipeAction(it)
            }
        }
    }

    /**
     * Extends QMUISwipeViewHolder so the swipe actions added in createHolder can be attached to
     * each row.
     */
    class ViewHolder(val binding: BluetoothDeviceConnectionItemBinding) : QMUISwipeViewHolder(binding.root)
}
