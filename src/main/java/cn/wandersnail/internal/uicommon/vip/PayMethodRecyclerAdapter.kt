/*
 * Shows payment methods as a single-choice RecyclerView list. Each row binds its item through data
 * binding, and its icon is set directly. Tapping a row rewrites the checked flag of every item in
 * the adapter's data and redraws the whole list, so the selection lives in the items rather than
 * in the adapter.
 */
package cn.wandersnail.internal.uicommon.vip

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.commons.util.AppUtils
import cn.wandersnail.internal.uicommon.BaseRecyclerAdapter
import cn.wandersnail.internal.uicommon.databinding.PayMethodItemBinding

class PayMethodRecyclerAdapter(context: Context) : BaseRecyclerAdapter<PayMethodItem, PayMethodRecyclerAdapter.ViewHolder>(context) {
    class ViewHolder(val binding: PayMethodItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun bindData(holder: ViewHolder, position: Int, item: PayMethodItem) {
        holder.binding.item = item
        holder.binding.icon.setImageResource(item.iconRes)
        holder.binding.tag.isVisible = AppUtils.isDebuggable(holder.binding.root.context)
        /**
         * Applies the binding now, so the row is correct before it is drawn rather than on a later
         * frame.
         */
        holder.binding.executePendingBindings()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(PayMethodItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        // Single choice: only the clicked item stays checked
        holder.binding.root.setOnClickListener {
            // Compares with the holder's item as bound at click time, so a recycled holder selects
            // whatever row it now shows. Data-class equality is used, so identical items would all
            // be checked.
            data.forEach { it.checked = it == holder.binding.item }
            notifyDataSetChanged()
        }
        return holder
    }
}
