/*
 * Lists devices found by a scan, adding new ones and refreshing known ones. Each row's signal icon
 * and RSSI text are dimmed while no scan runs. Setting scanning redraws all rows so the dimming
 * follows the scan state.
 */
package cn.wandersnail.universaldebugging.ui.spp.scan

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.universaldebugging.base.BaseRecyclerAdapter
import cn.wandersnail.universaldebugging.databinding.BluetoothDeviceItemBinding
import cn.wandersnail.universaldebugging.entity.SppDevice

class SppDeviceRecyclerAdapter(context: Context) :
    BaseRecyclerAdapter<SppDevice, SppDeviceRecyclerAdapter.ViewHolder>(context) {
    var scanning = false
        /**
         * Full refresh, because every visible row's alpha depends on this flag.
         */
        @SuppressLint("NotifyDataSetChanged") set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun onDeviceFound(device: SppDevice) {
        // Relies on SppDevice's equals: a repeat sighting updates its row instead of adding a
        // second one.
        if (data.contains(device)) {
            update(device)
        } else {
            add(device)
        }
    }

    class ViewHolder(val binding: BluetoothDeviceItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun bindData(holder: ViewHolder, position: Int, item: SppDevice) {
        holder.binding.device = item
        /**
         * Full opacity while scanning, 0.5 otherwise.
         */
        if (scanning) {
            holder.binding.ivSignal.alpha = 1f
            holder.binding.tvRssi.alpha = 1f
        } else {
            holder.binding.ivSignal.alpha = 0.5f
            holder.binding.tvRssi.alpha = 0.5f
        }
        /**
         * Applies the binding now rather than on the next frame.
         */
        holder.binding.executePendingBindings()
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: BluetoothDeviceItemBinding = BluetoothDeviceItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }
}
