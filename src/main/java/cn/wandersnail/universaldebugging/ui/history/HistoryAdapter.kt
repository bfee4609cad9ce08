package cn.wandersnail.universaldebugging.ui.history

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import cn.wandersnail.universaldebugging.base.BaseRecyclerAdapter
import cn.wandersnail.universaldebugging.data.entity.WriteHistory
import cn.wandersnail.universaldebugging.databinding.WriteHistoryItemBinding
import com.qmuiteam.qmui.recyclerView.QMUISwipeViewHolder
import com.qmuiteam.qmui.recyclerView.on3ah
import com.qmuiteam.qmui.util.jg

class HistoryAdapter(context: Context) : BaseRecyclerAdapter<WriteHistory, HistoryAdapter.ViewHolder>(context) {
    /**
     * One shared action is added to every holder, so the activity can spot a delete tap by
     * comparing against this same reference.
     */
    val deleteAction: on3ah = on3ah.on3ah_2()
        .w73u9(jg.n32e4l(context, 14))
        .fgxx(Color.WHITE).se590d2(jg.hax17o423(context, 14))
        .m179q15q1("删除").c0072(Color.RED)
        .pw65ac()

    /**
     * Applying the binding at once keeps a recycled row from briefly showing its previous item.
     */
    override fun bindData(holder: ViewHolder, position: Int, item: WriteHistory) {
        holder.binding.history = item
        holder.binding.executePendingBindings()
    }

    /**
     * attachToRoot is false because RecyclerView adds the row view itself.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(WriteHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)).apply {
            addSwipeAction(deleteAction)
        }

    class ViewHolder(val binding: WriteHistoryItemBinding) : QMUISwipeViewHolder(binding.root)
}
