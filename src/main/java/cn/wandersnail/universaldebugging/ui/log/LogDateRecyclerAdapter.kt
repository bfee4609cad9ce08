package cn.wandersnail.universaldebugging.ui.log

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import cn.wandersnail.universaldebugging.base.BaseRecyclerAdapter
import cn.wandersnail.universaldebugging.databinding.LogMgrItemBinding
import com.qmuiteam.qmui.recyclerView.QMUISwipeAction
import com.qmuiteam.qmui.recyclerView.QMUISwipeViewHolder
import com.qmuiteam.qmui.util.jg

/**
 * Items are plain strings shown as the row text.
 */
class LogDateRecyclerAdapter(context: Context) : BaseRecyclerAdapter<String, LogDateRecyclerAdapter.ViewHolder>(context) {
    class ViewHolder(val binding: LogMgrItemBinding) : QMUISwipeViewHolder(binding.root)
    /**
     * Built once per adapter and shared by every holder, so each row offers the same red delete
     * action.
     */
    val deleteAction = QMUISwipeAction.on3ah_2().w73u9(jg.n32e4l(context, 14)).fgxx(Color.WHITE)
        .se590d2(jg.hax17o423(context, 14)).m179q15q1("删除").c0072(Color.RED).pw65ac()

    override fun createHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LogMgrItemBinding.inflate(LayoutInflater.from(context), parent, false)
        val holder = ViewHolder(binding)
        /**
         * Each new holder gets the action here, so recycled holders keep it without rebinding.
         */
        holder.addSwipeAction(deleteAction)
        return holder
    }

    override fun bindData(holder: ViewHolder, position: Int, item: String) {
        holder.binding.textView.text = item
    }
}
