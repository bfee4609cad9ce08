/*
 * Generic RecyclerView adapter that owns a mutable item list and turns list edits into adapter
 * notifications. Subclasses supply createHolder and bindData, and onBindViewHolder passes them the
 * item at the bound position. Bulk changes (setData, append, prepend) refresh everything, while
 * single-item edits send targeted insert, change or remove notifications. Listeners must be set
 * before holders are created, because onCreateViewHolder wires only those that are non-null at
 * that moment.
 */
package cn.wandersnail.internal.uicommon

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerAdapter<T, VH : RecyclerView.ViewHolder>(protected val context: Context) :
    RecyclerView.Adapter<VH>() {
    protected val data = ArrayList<T>()
    var itemClickListener: OnItemClickListener<T>? = null
    var itemLongClickListener: OnItemLongClickListener<T>? = null

    /**
     * Read-only view of the backing list, not a copy, so it reflects later edits.
     */
    val dataList: List<T>
        get() = data

    abstract fun bindData(holder: VH, position: Int, item: T)

    abstract fun createHolder(parent: ViewGroup, viewType: Int): VH

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<T>?) {
        data.clear()
        // A null or empty list leaves the adapter empty but still refreshes.
        if (list != null && list.isNotEmpty()) {
            data.addAll(list)
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun append(items: List<T>) {
        data.addAll(items)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun prepend(items: List<T>) {
        data.addAll(0, items)
        notifyDataSetChanged()
    }

    fun getItem(i: Int) = data[i]

    /**
     * Matches by equals, so o must compare equal to the stored item, and only the first match is
     * replaced.
     */
    fun update(o: T) {
        val i = data.indexOfFirst { it == o }
        if (i != -1) {
            data[i] = o
            notifyItemChanged(i)
        }
    }

    fun add(o: T) {
        data.add(o)
        // The new item is last, so its index is size - 1 after adding; for example a third item
        // lands at index 2.
        notifyItemInserted(data.size - 1)
    }

    fun add(i: Int, o: T) {
        data.add(i, o)
        notifyItemInserted(i)
    }

    fun remove(o: T) {
        val i = data.indexOfFirst { it == o }
        if (i != -1) {
            remove(i)
        }
    }

    fun remove(i: Int) {
        data.removeAt(i)
        notifyItemRemoved(i)
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: VH, i: Int) {
        bindData(holder, i, data[i])
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): VH {
        val holder = createHolder(parent, i)
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener {
                // The position is read at click time, so it follows items that have moved;
                // NO_POSITION means the holder no longer maps to an item.
                val pos = holder.adapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    itemClickListener?.onItemClick(
                        holder.itemView,
                        pos,
                        getItem(pos)
                    )
                }
            }
        }
        if (itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener {
                val pos = holder.adapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    itemLongClickListener?.onItemLongClick(
                        holder.itemView,
                        pos,
                        getItem(pos)
                    )
                }
                // Returning true marks the long click as consumed.
                true
            }
        }
        return holder
    }

    interface OnItemClickListener<T> {
        fun onItemClick(view: View, position: Int, item: T)
    }

    interface OnItemLongClickListener<T> {
        fun onItemLongClick(view: View, position: Int, item: T)
    }
}
