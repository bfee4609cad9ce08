/*
 * Shows the advertisement details of one scanned BLE device. The page has a title with the device
 * name, the raw advertising data with a copy button, a list of parsed advertising entries, and a
 * live line chart of signal strength. The fragment binds AdvViewModel into the layout and observes
 * the ViewModel's title and rssiList. The list adapter reads advItems directly from the ViewModel,
 * and the static binding adapter refreshes it. The chart is redrawn only while pageShowing is
 * true.
 */
package cn.wandersnail.universaldebugging.ui.ble.adv

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.R as AppCompatR
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.wandersnail.commons.util.StringUtils
import cn.wandersnail.commons.util.ClipboardUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.base.DataBindingFragment
import cn.wandersnail.universaldebugging.databinding.AdvFragmentBinding
import cn.wandersnail.universaldebugging.entity.AdvertiseItem

import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.qmuiteam.qmui.util.QMUIResHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

import org.greenrobot.eventbus.EventBus

class AdvFragment : DataBindingFragment<AdvViewModel, AdvFragmentBinding>() {
    /**
     * Gates chart rebuilding. An rssiList emission that arrives while this is false is not drawn,
     * so the chart keeps its last drawing until the next emission arrives while it is true.
     */
    var pageShowing = false

    override fun getViewBindingClass(): Class<AdvFragmentBinding> {
        return AdvFragmentBinding::class.java
    }

    override fun getViewModelClass(): Class<AdvViewModel> {
        return AdvViewModel::class.java
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        // Sizes the spacer view to the system status bar height so the top bar sits below it.
        binding.statusBar.layoutParams.height = QMUIStatusBarHelper.getStatusbarHeight(requireContext())
        // Ask the hosting page to close this page
        binding.topBar.addLeftBackImageButton().setOnClickListener {
            EventBus.getDefault().post("cn.wandersnail.universaldebugging.ACTION_CLOSE_ADV_PAGE")
        }
        binding.topBar.setTitleGravity(Gravity.START)
        // The title embeds the device name, which the ViewModel sets to N/A when there is none.
        viewModel.title.observe(viewLifecycleOwner) {
            binding.topBar.setTitle("广播数据($it)")
        }
        binding.tvCopy.setOnClickListener {
            // Copies whatever the raw-data text view currently shows, labelled with the
            // original_data string.
            ClipboardUtils.copy(requireContext(), getString(R.string.original_data), binding.tvRawData.text.toString())
            ToastUtils.show(R.string.has_copy_to_clip)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = AdvRecyclerAdapter()

        binding.chart.description.text = "dBm/ms"
        binding.chart.setDragEnabled(true)
        // Each emission carries the selected device's whole sample list, so a new LineDataSet is
        // built over all points every time. The call to invalidate forces the redraw.
        viewModel.rssiList.observe(viewLifecycleOwner) {
            if (pageShowing) {
                val dataSet = LineDataSet(it, "信号强度")
                dataSet.setDrawCircles(false)
                dataSet.setDrawValues(false)
                dataSet.setColor(QMUIResHelper.getAttrColor(requireContext(), AppCompatR.attr.colorPrimary))
                dataSet.setHighlightEnabled(false)
                val lineData = LineData(dataSet)
                binding.chart.data = lineData
                binding.chart.invalidate()
            }
        }
    }

    private inner class AdvItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvLen: TextView = itemView.findViewById(R.id.tvLen)
        val tvType: TextView = itemView.findViewById(R.id.tvType)
        val tvValue: TextView = itemView.findViewById(R.id.tvValue)
    }

    /**
     * Holds no list of its own. The item count and row contents come from viewModel.advItems at
     * call time, so the adapter shows nothing while that value is null and depends on
     * updateAdapter to learn of changes.
     */
    private inner class AdvRecyclerAdapter : RecyclerView.Adapter<AdvItemViewHolder>() {
        override fun getItemCount(): Int {
            return viewModel.advItems.value?.size ?: 0
        }

        override fun onBindViewHolder(holder: AdvItemViewHolder, i: Int) {
            viewModel.advItems.value?.get(i)?.apply {
                holder.tvLen.text = len.toString()
                // The type byte is wrapped in a one-byte array for hex conversion, and the value
                // bytes are joined with no separator. Both are prefixed by 0x.
                holder.tvType.text = "0x${StringUtils.toHex(byteArrayOf(type))}"
                holder.tvValue.text = "0x${StringUtils.toHex(value, "")}"
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, i: Int): AdvItemViewHolder {
            val view = View.inflate(context, R.layout.item_advertise_content, null)
            return AdvItemViewHolder(view)
        }
    }

    companion object {
        /**
         * Data binding calls this for the advItems attribute. The list argument is ignored because
         * the adapter already reads the ViewModel, so a full refresh is enough.
         */
        @SuppressLint("NotifyDataSetChanged")
        @BindingAdapter(value = ["advItems"], requireAll = false)
        @JvmStatic
        fun updateAdapter(recyclerView: RecyclerView, list: List<AdvertiseItem>?) {
            recyclerView.adapter?.notifyDataSetChanged()
        }
    }
}
