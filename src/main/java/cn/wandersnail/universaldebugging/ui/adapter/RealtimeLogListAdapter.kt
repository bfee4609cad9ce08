/*
 * Holds timestamped, coloured log lines for a list view and shows each as a time column followed
 * by its content. add, addAll and clear change the list while holding a lock on the adapter. Only
 * addAll and clear(true) call notifyDataSetChanged, so after add the caller must trigger a
 * refresh. Each row looks up its two text views once in createView and refills them in onBind.
 */
package cn.wandersnail.universaldebugging.ui.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import cn.wandersnail.universaldebugging.R
import cn.wandersnail.widget.listview.BaseViewHolder
import cn.wandersnail.widget.listview.BaseListAdapter

import java.text.SimpleDateFormat
import java.util.Locale

class RealtimeLogListAdapter(context: Context) : BaseListAdapter<RealtimeLogListAdapter.Item>(context) {
    /**
     * Read at bind time, so changing it affects rows only when they are next bound; it does not
     * refresh the list by itself.
     */
    var showTimestamp = true

    data class Item(val time: Long, val content: String, val color: Int) {
        /**
         * Declared outside the constructor, so it is left out of the data class's equals, hashCode
         * and copy. It stays null unless set.
         */
        var send: Boolean? = null
    }

    fun add(item: Item) {
        synchronized(this) {
            items.add(item)
        }
    }

    fun addAll(items: Collection<Item>) {
        synchronized(this) {
            this.items.addAll(items)
        }
        notifyDataSetChanged()
    }

    fun clear(notify: Boolean) {
        synchronized(this) {
            items.clear()
        }
        if (notify) {
            notifyDataSetChanged()
        }
    }

    override fun createViewHolder(itemType: Int): BaseViewHolder<Item> {
        return object : BaseViewHolder<Item>() {
            private var tvTime: TextView? = null
            private var tvContent: TextView? = null
            override fun createView(): View {
                val view = View.inflate(context, R.layout.item_log_detail, null)
                tvTime = view.findViewById(R.id.tvTime)
                tvContent = view.findViewById(R.id.tvContent)
                return view
            }

            override fun onBind(data: Item, pos: Int) {
                // A new formatter is made on every bind, using the device time zone. For example,
                // a time of 42 ms past 09:05:03 shows as "09:05:03.042>".
                tvTime?.text = SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH).format(data.time) + ">"
                tvTime?.visibility = if (showTimestamp) View.VISIBLE else View.GONE
                tvContent?.setTextColor(data.color)
                tvContent?.text = data.content
            }
        }
    }
}
