/*
 * Adapts the list of MqttClient items for the clients screen. Each row is data-bound to its client
 * and carries two swipe actions. The actions are public so the activity can identify which one was
 * tapped.
 */
package cn.wandersnail.universaldebugging.ui.mqtt

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.base.BaseRecyclerAdapter
import cn.wandersnail.universaldebugging.data.entity.MqttClient
import cn.wandersnail.universaldebugging.databinding.MqttClientItemBinding
import com.qmuiteam.qmui.recyclerView.QMUISwipeAction
import com.qmuiteam.qmui.recyclerView.QMUISwipeViewHolder
import com.qmuiteam.qmui.util.QMUIDisplayHelper

class MqttClientsRecyclerAdapter(
    context: Context
) : BaseRecyclerAdapter<MqttClient, MqttClientsRecyclerAdapter.ViewHolder>(context) {
    /**
     * The view holder extends QMUISwipeViewHolder so that swipe actions can be attached to each
     * row.
     */
    class ViewHolder(val binding: MqttClientItemBinding) : QMUISwipeViewHolder(binding.root)

    /**
     * This instance is compared by reference in the activity's click handler. Every holder must
     * therefore receive this exact object, not a copy.
     */
    val deleteAction: QMUISwipeAction = QMUISwipeAction.ActionBuilder().textSize(QMUIDisplayHelper.sp2px(context, 14)).textColor(Color.WHITE)
        .paddingStartEnd(QMUIDisplayHelper.dp2px(context, 14))
        .text("删除").backgroundColor(-0x10000).build()

    val editAction: QMUISwipeAction = QMUISwipeAction.ActionBuilder().textSize(QMUIDisplayHelper.sp2px(context, 14)).textColor(Color.WHITE)
        .paddingStartEnd(QMUIDisplayHelper.dp2px(context, 14))
        .text("修改").backgroundColor(ContextCompat.getColor(context, ResourceIds.Color2.app_color_blue)).build()

    /**
     * Attaches the delete action first and the edit action second to every new holder. Both
     * holders share the same two action instances.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            MqttClientItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding).apply {
            addSwipeAction(deleteAction)
            addSwipeAction(editAction)
        }
    }

    /**
     * Binding only sets the data-binding variable, so the layout derives all displayed text from
     * the client.
     */
    override fun bindData(holder: ViewHolder, position: Int, item: MqttClient) {
        holder.binding.client = item
    }
}
