/*
 * Shows write-history entries in a swipeable list whose rows are data-bound items. createHolder
 * inflates each row and attaches the one shared delete action, and bindData pushes the entry into
 * the row's binding.
 */
package cn.wandersnail.universaldebugging.ui.history

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import cn.wandersnail.universaldebugging.base.BaseRecyclerAdapter
import cn.wandersnail.universaldebugging.data.entity.WriteHistory
import cn.wandersnail.universaldebugging.databinding.WriteHistoryItemBinding
import com.qmuiteam.qmui.recyclerView.QMUISwipeViewHolder
import com.qmuiteam.qmui.recyclerView.QMUISwipeAction
import com.qmuiteam.qmui.util.QMUIDisplayHelper

class HistoryAdapter(context: Context) : BaseRecyclerAdapter<WriteHistory, HistoryAdapter.ViewHolder>(context) {
    /**
     * One instance is built per adapter and added to every holder, so the activity can match a
     * clicked action against it. Sizes are converted from 14sp and 14dp to pixels with this
     * context.
     */
    val deleteAction: QMUISwipeAction = QMUISwipeAction.ActionBuilder()
        .textSize(QMUIDisplayHelper.sp2px(context, 14))
        .textColor(Color.WHITE).paddingStartEnd(QMUIDisplayHelper.dp2px(context, 14))
        .text("删除").backgroundColor(Color.RED)
        .build()

    override fun bindData(holder: ViewHolder, position: Int, item: WriteHistory) {
        holder.binding.history = item
        // Flushes the binding right away so the row already shows the new item when RecyclerView
        // measures it.
        holder.binding.executePendingBindings()
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(WriteHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)).apply {
            addSwipeAction(deleteAction)
        }

    class ViewHolder(val binding: WriteHistoryItemBinding) : QMUISwipeViewHolder(binding.root)
}
