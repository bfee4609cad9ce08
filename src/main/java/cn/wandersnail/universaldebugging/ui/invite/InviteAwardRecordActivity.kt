/*
 * Lists the invite reward records held by InviteAwardRecordViewModel in a RecyclerView. The
 * adapter keeps no copy of the data. Each call reads viewModel.records directly, so the records
 * observer only has to call notifyDataSetChanged whenever the LiveData changes. Each row shows a
 * formatted time, a label for the reason code and the number of days awarded.
 */
package cn.wandersnail.universaldebugging.ui.invite

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup

import androidx.appcompat.R
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.wandersnail.universaldebugging.base.DataBindingActivity
import cn.wandersnail.universaldebugging.databinding.InviteAwardItemBinding
import cn.wandersnail.universaldebugging.databinding.InviteAwardRecordActivityBinding

import com.qmuiteam.qmui.util.QMUIResHelper

import java.text.SimpleDateFormat
import java.util.Locale

class InviteAwardRecordActivity: DataBindingActivity<InviteAwardRecordViewModel, InviteAwardRecordActivityBinding>() {
    override fun getViewBindingClass() = InviteAwardRecordActivityBinding::class.java

    override fun getViewModelClass() = InviteAwardRecordViewModel::class.java

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        window.statusBarColor = QMUIResHelper.getAttrColor(this, R.attr.colorPrimary)
        binding.viewModel = viewModel
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Adapter is an inner class so it can reach viewModel and layoutInflater on the activity.
        binding.recyclerView.adapter = Adapter()
        // Every change to the list triggers a full refresh with no diffing, which is why the lint
        // warning is suppressed above.
        viewModel.records.observe(this) {
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

    private inner class Adapter: RecyclerView.Adapter<ViewHolder>() {
        /**
         * A single formatter serves every row. It uses a fixed 24-hour pattern and an English
         * locale, so the output does not depend on the device language.
         */
        private val dataFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)

        override fun getItemCount(): Int {
            // A null list counts as zero rows.
            return viewModel.records.value?.size ?: 0
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The non-null assertion relies on the view model starting records as an empty list
            // and on position coming from the size reported by getItemCount.
            val data = viewModel.records.value!![position]
            holder.itemBinding.item = data
            holder.itemBinding.tvTime.text = dataFormat.format(data.time)
            // Reason codes 1, 2 and 3 map to the registration, check-in and payment labels. Any
            // other value, such as 0 or 4, shows the fallback label.
            holder.itemBinding.tvReason.text = when(data.reason) {
                1 -> "注册"
                2 -> "签到"
                3 -> "付费"
                else -> "其他"
            }
            // The days value is placed as is between the plus sign and the day unit.
            holder.itemBinding.tvDays.text = "+${data.days}天"
            // Applies the item binding now, so a recycled view shows this row's data before it is
            // drawn.
            holder.itemBinding.executePendingBindings()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // attachToParent is false because RecyclerView attaches the view itself.
            val itemBinding = InviteAwardItemBinding.inflate(layoutInflater, parent, false)
            return ViewHolder(itemBinding)
        }
    }
    private class ViewHolder(val itemBinding: InviteAwardItemBinding) : RecyclerView.ViewHolder(itemBinding.root)
}
