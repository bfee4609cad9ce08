/*
 * Binds subscription rows into item views and attaches one shared red delete swipe action to every
 * holder it creates. Because the activity finds a delete click by comparing the clicked action
 * with deleteAction, each holder must get this same instance rather than a copy. Rows show the
 * bound subscription plus a QoS label derived from its level.
 */
package cn.wandersnail.universaldebugging.ui.mqtt.subscription

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import cn.wandersnail.universaldebugging.base.BaseRecyclerAdapter
import cn.wandersnail.universaldebugging.data.entity.MqttSubscription
import cn.wandersnail.universaldebugging.databinding.MqttSubscriptionItemBinding
import com.qmuiteam.qmui.recyclerView.QMUISwipeViewHolder
import com.qmuiteam.qmui.recyclerView.QMUISwipeAction
import com.qmuiteam.qmui.util.QMUIDisplayHelper

class SubscriptionsRecyclerAdapter(context: Context): BaseRecyclerAdapter<MqttSubscription, SubscriptionsRecyclerAdapter.ViewHolder>(context) {
    /**
     * Text size and padding are converted from sp and dp with this context, so they scale with the
     * device display.
     */
    val deleteAction: QMUISwipeAction = QMUISwipeAction.ActionBuilder()
        .textSize(QMUIDisplayHelper.sp2px(context, 14))
        .textColor(Color.WHITE)
        .paddingStartEnd(QMUIDisplayHelper.dp2px(context, 14))
        .text("删除")
        .backgroundColor(Color.RED)
        .build()

    override fun bindData(holder: ViewHolder, position: Int, item: MqttSubscription) {
        holder.binding.item = item
        // Only 0 and 1 are matched; any other value, including out-of-range ones such as 5, gets
        // the level-2 label.
        holder.binding.qosText.text = when(item.qos) {
            0 -> "QOS：最多1次(0)"
            1 -> "QOS：最少1次(1)"
            else -> "QOS：只有1次(2)"
        }
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflating against the parent without attaching gives the row proper layout params while
        // leaving attachment to RecyclerView.
        val holder = ViewHolder(MqttSubscriptionItemBinding.inflate(LayoutInflater.from(context), parent, false))
        holder.addSwipeAction(deleteAction)
        return holder
    }

    class ViewHolder(val binding: MqttSubscriptionItemBinding) :
        QMUISwipeViewHolder(binding.root)
}
