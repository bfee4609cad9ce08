/*
 * Shows saved network connections in a swipeable list, with each row's name and live state.
 * bindData uses the item's id to fetch its running holder from ConnectionHolderMgr, then uses the
 * item's type code to pick which holder class and which connected or listening check decide the
 * state label and color. createHolder adds the two swipe actions, built once in init, to every row
 * holder. getPositionByConnectionId maps a connection id back to its list position.
 */
package cn.wandersnail.universaldebugging.ui.net

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.R

import cn.wandersnail.universaldebugging.base.BaseRecyclerAdapter
import cn.wandersnail.universaldebugging.data.entity.NetConnection
import cn.wandersnail.universaldebugging.databinding.NetConnectionItemBinding
import cn.wandersnail.universaldebugging.ui.net.tcp.TcpClientHolder
import cn.wandersnail.universaldebugging.ui.net.tcp.TcpServerHolder
import cn.wandersnail.universaldebugging.ui.net.udp.UdpClientHolder
import cn.wandersnail.universaldebugging.ui.net.udp.UdpServerHolder

import com.qmuiteam.qmui.recyclerView.QMUISwipeViewHolder
import com.qmuiteam.qmui.recyclerView.QMUISwipeAction
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIResHelper

class NetConnectionRecyclerAdapter(context: Context) : BaseRecyclerAdapter<NetConnection, NetConnectionRecyclerAdapter.ViewHolder>(context) {
    /**
     * Each of these two action instances is built once and added to every holder that createHolder
     * makes.
     */
    val deleteAction: QMUISwipeAction
    val editAction: QMUISwipeAction

    init {
        val builder = QMUISwipeAction.ActionBuilder()
            .textSize(QMUIDisplayHelper.sp2px(context, 14))
            .textColor(Color.WHITE)
            .paddingStartEnd(QMUIDisplayHelper.dp2px(context, 14))
        // Both actions come from one builder, so they share the text size, white text and padding
        // set above and differ only in their text and background.
        deleteAction = builder.text("删除").backgroundColor(Color.RED).build()
        editAction = builder.text("修改").backgroundColor(QMUIResHelper.getAttrColor(context, R.attr.colorPrimary)).build()
    }

    /**
     * Scans data in order and returns the index of the first match, or -1 if no item matches. For
     * example, ids [5, 9, 9] and id 9 give 1.
     */
    fun getPositionByConnectionId(connectionId: Int): Int {
        var index = 0
        for (connection in data) {
            if (connection.id == connectionId) {
                return index
            }
            index++
        }
        return -1
    }

    override fun bindData(holder: ViewHolder, position: Int, item: NetConnection) {
        holder.binding.connection = item
        // A blank name shows a placeholder label instead of an empty row title.
        holder.binding.name = if (item.name.isNotEmpty()) item.name else "未命名"
        // If no holder is found, or it is a different holder class, the type check in each branch
        // fails and the row shows the stopped or disconnected label.
        val connHolder = ConnectionHolderMgr.get(item.id)
        // 0: TCP client, 1: TCP server, 2: UDP client, 3: UDP server
        when (item.type) {
            0 -> {
                if (connHolder is TcpClientHolder && connHolder.isConnected()) {
                    holder.binding.tvState.text = "已连接"
                    holder.binding.tvState.setTextColor(Color.parseColor("#088C32"))
                } else {
                    holder.binding.tvState.text = "已断开"
                    holder.binding.tvState.setTextColor(Color.parseColor("#CCCCCC"))
                }
            }
            1 -> {
                if (connHolder is TcpServerHolder && connHolder.isListening()) {
                    holder.binding.tvState.text = "监听中"
                    holder.binding.tvState.setTextColor(Color.parseColor("#088C32"))
                } else {
                    holder.binding.tvState.text = "已停止"
                    holder.binding.tvState.setTextColor(Color.parseColor("#CCCCCC"))
                }
            }
            2 -> {
                if (connHolder is UdpClientHolder && connHolder.isConnected) {
                    holder.binding.tvState.text = "已开始"
                    holder.binding.tvState.setTextColor(Color.parseColor("#088C32"))
                } else {
                    holder.binding.tvState.text = "已停止"
                    holder.binding.tvState.setTextColor(Color.parseColor("#CCCCCC"))
                }
            }
            3 -> {
                if (connHolder is UdpServerHolder && connHolder.isListening()) {
                    holder.binding.tvState.text = "监听中"
                    holder.binding.tvState.setTextColor(Color.parseColor("#088C32"))
                } else {
                    holder.binding.tvState.text = "已停止"
                    holder.binding.tvState.setTextColor(Color.parseColor("#CCCCCC"))
                }
            }
        }
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The parent is passed only for layout parameters; attachToParent is false because
        // RecyclerView adds the row itself.
        val holder = ViewHolder(NetConnectionItemBinding.inflate(LayoutInflater.from(context), parent, false)
        )
        holder.addSwipeAction(deleteAction)
        holder.addSwipeAction(editAction)
        return holder
    }

    /**
     * Extending QMUISwipeViewHolder lets the row hold swipe actions. The binding is kept so
     * bindData can set fields without looking up views.
     */
    class ViewHolder(val binding: NetConnectionItemBinding) : QMUISwipeViewHolder(binding.root)
}
