/*
 * Lists scanned BLE devices in a RecyclerView, each row bound through a data-binding item whose
 * device variable is set in bindData. Scan results enter through onDeviceFound, which hands them
 * to the base adapter's update or add depending on whether data already holds an equal device. The
 * scanning flag sets how bright the signal icon and RSSI text are, and selectMode hides the
 * advertisement area and leaves it without a click handler.
 */
package cn.wandersnail.universaldebugging.ui.ble.scan

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.universaldebugging.base.BaseRecyclerAdapter
import cn.wandersnail.universaldebugging.databinding.BluetoothDeviceItemBinding
import cn.wandersnail.universaldebugging.entity.BleDevice

@SuppressLint("NotifyDataSetChanged")
class BleDeviceRecyclerAdapter(context: Context, private val selectMode: Boolean) : BaseRecyclerAdapter<BleDevice, BleDeviceRecyclerAdapter.ViewHolder>(context) {
    /**
     * Read once per holder in createHolder, so it must be set before rows are created; holders
     * made earlier keep no click handler.
     */
    var advClickListener: OnAdvClickListener? = null
    /**
     * Setting this redraws every row, so all signal views switch between full and half opacity at
     * once.
     */
    var scanning = false
        set(scanning) {
            field = scanning
            notifyDataSetChanged()
        }
    
    fun onDeviceFound(device: BleDevice) {
        if (data.contains(device)) {
            update(device)
        } else {
            add(device)
        }
    }
    
    override fun bindData(holder: ViewHolder, position: Int, item: BleDevice) {
        holder.binding.device = item
        holder.binding.advLayout.visibility = if (selectMode) View.GONE else View.VISIBLE
        if (scanning) {
            holder.binding.ivSignal.alpha = 1f
            holder.binding.tvRssi.alpha = 1f
        } else {
            holder.binding.ivSignal.alpha = .5f
            holder.binding.tvRssi.alpha = .5f
        }
        holder.binding.executePendingBindings()
    }
    
    override fun createHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = BluetoothDeviceItemBinding.inflate(LayoutInflater.from(context), parent, false)
        val holder = ViewHolder(binding)
        if (!selectMode) {
            val advClickListener = advClickListener
            if (advClickListener != null) {
                binding.advLayout.setOnClickListener {
                    advClickListener.onAdvClick(binding.root, holder.layoutPosition, binding.device as BleDevice)
                }
            }
        }
        return holder
    }
    
    interface OnAdvClickListener {
        fun onAdvClick(view: View, position: Int, device: BleDevice)
    }
    
    class ViewHolder(val binding: BluetoothDeviceItemBinding) : RecyclerView.ViewHolder(binding.root)
}
