/*
 * Keeps list items in one backing list and keeps RecyclerView in step with it. Subclasses supply
 * createHolder and bindData, and each mutator changes data and then sends the matching notify
 * call. Click and long-click handlers are attached only when a holder is created and a listener is
 * already set, so set listeners before the first holders are made. A listener swapped later for
 * another non-null one is still used, because the handler reads the field at click time.
 */
package cn.wandersnail.universaldebugging.base

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 基础RecyclerAdapter
 *
 * @param T 列表Item元素类型
 * @param VH ViewHolder
 * @property context [Context]
 */
abstract class BaseRecyclerAdapter<T, VH: RecyclerView.ViewHolder>(protected val context: Context) : RecyclerView.Adapter<VH>() {
    protected val data = ArrayList<T>()
    var itemClickListener: OnItemClickListener<T>? = null
    var itemLongClickListener: OnItemLongClickListener<T>? = null

    override fun getItemCount(): Int {
        return data.size
    }
    
    abstract fun bindData(holder: VH, position: Int, item: T)
    
    abstract fun createHolder(parent: ViewGroup, viewType: Int): VH

    override fun onBindViewHolder(holder: VH, position: Int) {
        bindData(holder, position, data[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val holder = createHolder(parent, viewType)
        if (itemClickListener != null) {
            // The position is read when the click happens, not captured when the holder is made,
            // because the holder may be rebound or moved. NO_POSITION, for example during a
            // removal, drops the click.
            holder.itemView.setOnClickListener { val pos = holder.adapterPosition; if (pos != RecyclerView.NO_POSITION) itemClickListener?.onItemClick(holder.itemView, pos, getItem(pos)) }
        }
        if (itemLongClickListener != null) {
            // Returning true consumes the long press, so no ordinary click follows it.
            holder.itemView.setOnLongClickListener { val pos = holder.adapterPosition; if (pos != RecyclerView.NO_POSITION) itemLongClickListener?.onItemLongClick(holder.itemView, pos, getItem(pos)) ; true }
        }
        return holder
    }

    fun add(item: T) {
        data.add(item)
        // After the add the new index is size - 1: a list of 3 grows to 4, and row 3 is announced.
        notifyItemInserted(data.size - 1)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun append(items: List<T>) {
        data.addAll(items)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun prepend(items: List<T>) {
        // Items go in at the front in their given order, and existing rows shift down by
        // items.size.
        data.addAll(0, items)
        notifyDataSetChanged()
    }

    fun remove(position: Int) {
        // An out-of-range position throws from removeAt before any notify is sent.
        data.removeAt(position)
        notifyItemRemoved(position)
    }

    fun remove(item: T) {
        // Matching uses ==, so only the first equal item is removed, and a missing item changes
        // nothing.
        val position = data.indexOfFirst { it == item }
        if (position != -1) {
            remove(position)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<T>?) {
        data.clear()
        // A null or empty list just clears the adapter.
        if (!list.isNullOrEmpty()) {
            data.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun add(index: Int, item: T) {
        data.add(index, item)
        notifyItemInserted(index)
    }

    fun getItem(index: Int): T {
        return data[index]
    }

    fun update(item: T) {
        // The argument replaces the first equal element. If equals compares an id, new contents
        // for that id overwrite the old row.
        val index = data.indexOfFirst { it == item }
        if (index != -1) {
            data[index] = item
            notifyItemChanged(index)
        }
    }

    interface OnItemClickListener<T> {
        fun onItemClick(view: View, position: Int, item: T)
    }

    interface OnItemLongClickListener<T> {
        fun onItemLongClick(view: View, position: Int, item: T)
    }
}
