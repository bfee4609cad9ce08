/*
 * Turns a list of ComplexSettingItem into three kinds of rows: a blank gap of fixed height, a
 * padded plain-text heading, and an inflated, data-bound setting row with a switch.
 * getItemViewType picks the kind from each item's fields, createHolder builds the matching holder,
 * and bindData fills it in. Toggling a row's switch reports the item, its position and the new
 * state to itemCheckedChangeListener, if one is set.
 */
package cn.wandersnail.universaldebugging.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.R
import androidx.recyclerview.widget.RecyclerView

import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.universaldebugging.base.BaseRecyclerAdapter
import cn.wandersnail.universaldebugging.databinding.ComplexSettingItemBinding
import cn.wandersnail.universaldebugging.entity.ComplexSettingItem
import cn.wandersnail.universaldebugging.util.ResUtil
import cn.wandersnail.widget.textview.SwitchButton

import com.qmuiteam.qmui.util.QMUIResHelper

class ComplexSettingRecyclerAdapter(context: Context) : BaseRecyclerAdapter<ComplexSettingItem, RecyclerView.ViewHolder>(context) {
    /**
     * Optional; while it is null, switch toggles still change the button but nothing is reported.
     */
    var itemCheckedChangeListener: OnItemCheckedChangeListener? = null

    class ViewHolder(val binding: ComplexSettingItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    class SpaceHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class TitleHolder(val tv: TextView) : RecyclerView.ViewHolder(tv)

    // 0: spacer, 2: title, 1: setting row
    override fun getItemViewType(position: Int): Int {
        val item = data[position]
        /**
         * The title check comes first, so a title with empty content still becomes a heading; a
         * non-title item with content "" becomes a spacer (type 0).
         */
        if (item.isTitle) {
            return 2
        }
        if (item.content.isEmpty()) {
            return 0
        }
        return 1
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            0 -> {
                val view = View(context)
                view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(10f))
                SpaceHolder(view)
            }
            2 -> {
                val tv = TextView(context)
                tv.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // No end padding is set, so a long heading runs to the right edge.
                tv.setPadding(ScreenUtils.dp2px(20f), ScreenUtils.dp2px(10f), 0, ScreenUtils.dp2px(10f))
                TitleHolder(tv)
            }
            else -> {
                val binding = ComplexSettingItemBinding.inflate(LayoutInflater.from(context), parent, false)
                val holder = ViewHolder(binding)
                // The listener is attached once, when the holder is created, so it reads
                // holder.layoutPosition at toggle time instead of capturing a position; this still
                // points at the right item after the holder is reused for another row.
                binding.switchButton.setOnCheckedChangeListener { _, isChecked ->
                    val item = data[holder.layoutPosition]
                    itemCheckedChangeListener?.onCheckedChanged(item, holder.layoutPosition, isChecked)
                }
                // The switch colours depend only on the theme's colorPrimary, not on the item, so
                // they are set once here rather than on every bind.
                binding.switchButton.backColor = ResUtil.getSwitchButtonBackColor(QMUIResHelper.getAttrColor(context, R.attr.colorPrimary))
                binding.switchButton.thumbColor = SwitchButton.getDefaultThumbColor()
                holder
            }
        }
    }

    override fun bindData(holder: RecyclerView.ViewHolder, position: Int, item: ComplexSettingItem) {
        if (holder is TitleHolder) {
            holder.tv.text = item.content
        } else if (holder is ViewHolder) {
            holder.binding.item = getItem(position)
            // The cast assumes valueText sits inside a RelativeLayout; any other parent throws
            // ClassCastException.
            val params: RelativeLayout.LayoutParams = holder.binding.valueText.layoutParams as RelativeLayout.LayoutParams
            // A row showing an arrow gets a wider end margin on its value text (38 instead of 20,
            // both passed through ScreenUtils.dp2px).
            params.marginEnd = ScreenUtils.dp2px(if (item.showArrow) 38f else 20f)
            // Holders are reused, so the margin is written on every bind for both cases. Assigning
            // the params back makes the view apply the new margin.
            holder.binding.valueText.layoutParams = params
            // Applies the binding now, so the row shows the new item in this frame instead of
            // waiting for the next one.
            holder.binding.executePendingBindings()
        }
    }

    interface OnItemCheckedChangeListener {
        fun onCheckedChanged(item: ComplexSettingItem, position: Int, isChecked: Boolean)
    }
}
