/*
 * RecyclerView adapter that lists UsbDeviceInfo entries, binding each row to its item and to a
 * driver label built from the item. Tapping a row passes its item to onItemClickListener. The
 * row's detail button opens UsbDeviceInfoActivity with that row's device.
 */
package cn.wandersnail.universaldebugging.ui.usb

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.universaldebugging.databinding.UsbDeviceItemBinding
import cn.wandersnail.universaldebugging.entity.UsbDeviceInfo

class UsbDeviceListAdapter(
    private val activity: Activity
) : RecyclerView.Adapter<UsbDeviceListAdapter.ViewHolder>() {
    class ViewHolder(val binding: UsbDeviceItemBinding) : RecyclerView.ViewHolder(binding.root)

    private val devices = arrayListOf<UsbDeviceInfo>()
    var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(devInfo: UsbDeviceInfo)
    }

    override fun getItemCount(): Int {
        return devices.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(list: List<UsbDeviceInfo>?) {
        devices.clear()
        if (!list.isNullOrEmpty()) {
            devices.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = devices[position]
        holder.binding.devInfo = item
        // The driver label is the driver's class name with "SerialDriver" removed, plus the port
        // index unless the driver has exactly one port. For example, a class XSerialDriver with
        // two ports and portIndex 1 gives "X，Port 1".
        holder.binding.driverName = if (item.driver == null) {
            "未知"
        } else {
            if (item.driver.ports.size == 1) {
                item.driver.javaClass.simpleName.replace("SerialDriver", "")
            } else {
                "${item.driver.javaClass.simpleName.replace("SerialDriver", "")}，Port ${item.portIndex}"
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = UsbDeviceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Listeners are set once per holder and read binding.devInfo only when clicked, so they
        // act on whichever item was bound last.
        binding.root.setOnClickListener {
            onItemClickListener?.onItemClick(binding.devInfo!!)
        }
        binding.tvDetail.setOnClickListener {
            activity.startActivity(
                Intent(activity, UsbDeviceInfoActivity::class.java)
                    .putExtra("device", binding.devInfo!!.device)
            )
        }
        return ViewHolder(binding)
    }
}
