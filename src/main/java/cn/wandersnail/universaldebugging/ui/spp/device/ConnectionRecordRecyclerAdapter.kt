/*
 * Recycler adapter that lists SPP devices taken from connection records, with a swipe-to-delete
 * action on every row. Each bind looks up the device's live connection in BTManager and turns its
 * state code into a status label and text color, so a row shows the current state whenever it is
 * rebound. onDeviceConnectionChanged either inserts a device or refreshes its existing row. It
 * uses data.contains, and therefore SppDevice equality, to decide which.
 */
package cn.wandersnail.universaldebugging.ui.spp.device

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.wandersnail.bluetooth.BTManager
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.base.BaseRecyclerAdapter
import cn.wandersnail.universaldebugging.databinding.BluetoothDeviceConnectionItemBinding
import cn.wandersnail.universaldebugging.entity.SppDevice
import com.qmuiteam.qmui.recyclerView.QMUISwipeAction
import com.qmuiteam.qmui.recyclerView.QMUISwipeViewHolder
import com.qmuiteam.qmui.util.QMUIDisplayHelper

class ConnectionRecordRecyclerAdapter(context: Context) : BaseRecyclerAdapter<SppDevice, ConnectionRecordRecyclerAdapter.ViewHolder>(context) {
    /**
     * Built once per adapter and added to each holder in createHolder, so every row shares this
     * same action object.
     */
    val deleteAction: QMUISwipeAction = QMUISwipeAction.ActionBuilder()
        .textSize(QMUIDisplayHelper.sp2px(context, 14))
        .textColor(-1)
        .paddingStartEnd(QMUIDisplayHelper.dp2px(context, 14))
        .text("删除")
        .backgroundColor(Color.RED)
        .build()

    class ViewHolder(val binding: BluetoothDeviceConnectionItemBinding): QMUISwipeViewHolder(binding.root)

    fun contains(device: SppDevice): Boolean {
        return data.contains(device)
    }

    /**
     * Calling this for a device already listed rebinds its row without adding a duplicate entry.
     */
    fun onDeviceConnectionChanged(device: SppDevice) {
        if (data.contains(device)) {
            update(device)
        } else {
            add(device)
        }
    }

    override fun bindData(holder: ViewHolder, position: Int, item: SppDevice) {
        holder.binding.device = item
        // Signal and RSSI views are hidden on every row this adapter binds.
        holder.binding.ivSignal.visibility = View.GONE
        holder.binding.tvRssi.visibility = View.GONE
        // 更新连接状态
        holder.binding.tvState.text = when (BTManager.getInstance().getConnection(item.address)?.getConnectionState() ?: -1) {
            1 -> {
                holder.binding.tvState.setTextColor(ContextCompat.getColor(context, R.color.textColor))
                context.getString(R.string.connecting)
            }
            2 -> {
                holder.binding.tvState.setTextColor(ContextCompat.getColor(context, R.color.textColor))
                context.getString(R.string.pairing)
            }
            3 -> {
                holder.binding.tvState.setTextColor(ContextCompat.getColor(context, R.color.textColor))
                context.getString(R.string.paired)
            }
            4 -> {
                holder.binding.tvState.setTextColor(Color.parseColor("#088C32"))
                context.getString(R.string.connected)
            }
            5 -> {
                holder.binding.tvState.setTextColor(Color.parseColor("#CCCCCC"))
                context.getString(R.string.connection_released)
            }
            else -> {
                holder.binding.tvState.setTextColor(Color.parseColor("#CCCCCC"))
                context.getString(R.string.disconnected)
            }
        }
        // Applies the device binding during this bind pass, so the row does not briefly show the
        // values of the previously bound item.
        holder.binding.executePendingBindings()
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated without attaching to the parent; the RecyclerView attaches the row itself.
        val holder = ViewHolder(BluetoothDeviceConnectionItemBinding.inflate(LayoutInflater.from(context), parent, false))
        holder.addSwipeAction(deleteAction)
        return holder
    }
}
