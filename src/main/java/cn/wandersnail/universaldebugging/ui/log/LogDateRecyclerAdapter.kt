/*
 * Shows log date strings as swipeable rows, where bindData only sets each row's text to its
 * string. Every holder created gets the same delete swipe action.
 */
package cn.wandersnail.universaldebugging.ui.log

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import cn.wandersnail.universaldebugging.base.BaseRecyclerAdapter
import cn.wandersnail.universaldebugging.databinding.LogMgrItemBinding
import com.qmuiteam.qmui.recyclerView.QMUISwipeAction
import com.qmuiteam.qmui.recyclerView.QMUISwipeViewHolder
import com.qmuiteam.qmui.util.QMUIDisplayHelper

class LogDateRecyclerAdapter(context: Context) : BaseRecyclerAdapter<String, LogDateRecyclerAdapter.ViewHolder>(context) {
    class ViewHolder(val binding: LogMgrItemBinding) : QMUISwipeViewHolder(binding.root)
    /**
     * Built once per adapter and reused by every holder. The text is 14sp, the horizontal padding
     * is 14dp, both converted with this context, and the label is white on red.
     */
    val deleteAction = QMUISwipeAction.ActionBuilder().textSize(QMUIDisplayHelper.sp2px(context, 14)).textColor(Color.WHITE)
        .paddingStartEnd(QMUIDisplayHelper.dp2px(context, 14)).text("删除").backgroundColor(Color.RED).build()

    override fun createHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LogMgrItemBinding.inflate(LayoutInflater.from(context), parent, false)
        val holder = ViewHolder(binding)
        holder.addSwipeAction(deleteAction)
        return holder
    }

    override fun bindData(holder: ViewHolder, position: Int, item: String) {
        holder.binding.textView.text = item
    }
}
