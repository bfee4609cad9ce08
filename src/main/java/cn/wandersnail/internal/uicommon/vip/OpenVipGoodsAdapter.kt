/*
 * Binds AppGoods items into a single-choice list of VIP plans. The selection is kept in each
 * item's checked flag, not in the adapter. A tap rewrites every item's flag and redraws all rows.
 * bindData then gives the checked row a theme-coloured border and the others a white one.
 */
package cn.wandersnail.internal.uicommon.vip

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.internal.api.entity.resp.AppGoods
import cn.wandersnail.internal.uicommon.BaseRecyclerAdapter
import cn.wandersnail.internal.uicommon.R
import cn.wandersnail.internal.uicommon.databinding.OpenVipGoodsItemBinding

/**
 * VIP套餐列表，单选
 */
class OpenVipGoodsAdapter(context: Context) : BaseRecyclerAdapter<AppGoods, OpenVipGoodsAdapter.ViewHolder>(context) {
    class ViewHolder(val binding: OpenVipGoodsItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun bindData(holder: ViewHolder, position: Int, item: AppGoods) {
        holder.binding.tvName.text = item.name
        holder.binding.tvNowPrice.text = "¥${item.nowPriceStr}"
        // The original price shows struck through, only when it is above the price paid.
        holder.binding.tvOriginPrice.text = "¥${item.originPriceStr}"
        /**
         * The strike-through flag is ORed in, so the view's other paint flags are kept.
         */
        holder.binding.tvOriginPrice.paintFlags = holder.binding.tvOriginPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        /**
         * A missing price counts as 0. With origin 30 and now null the origin price shows; with
         * origin null it hides.
         */
        holder.binding.tvOriginPrice.isVisible = (item.originPrice ?: 0f) > (item.nowPrice ?: 0f)
        /**
         * Unchecked rows get a white stroke of the same width, so only the colour changes between
         * states and the row size stays the same.
         */
        holder.binding.root.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = ScreenUtils.dp2px(8f).toFloat()
            val strokeColor = if (item.checked) ContextCompat.getColor(context, R.color.app_color_theme_1) else Color.WHITE
            setStroke(ScreenUtils.dp2px(1.5f), strokeColor)
        }
    }

    /**
     * A tap can change the border of any row, so the whole list is redrawn.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun createHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(OpenVipGoodsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        holder.binding.root.setOnClickListener {
            // The position is read at click time, because a recycled holder shows different items
            // over its life. NO_POSITION means the row is mid-update.
            val position = holder.layoutPosition
            if (position != RecyclerView.NO_POSITION) {
                // Exactly one item ends up checked. Tapping the row that is already checked keeps
                // it checked.
                data.forEachIndexed { i, goods -> goods.checked = i == position }
                notifyDataSetChanged()
            }
        }
        return holder
    }
}
