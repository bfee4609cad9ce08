/*
 * Fills list rows from CommLog entries, each row showing the entry's creation time and its content
 * in the entry's colour. Each holder inflates the row layout once in createView and keeps the two
 * text views, which onBind then fills for every item.
 */
package cn.wandersnail.universaldebugging.ui.log

import android.content.Context
import android.view.View
import android.widget.TextView
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.data.entity.CommLog
import cn.wandersnail.widget.listview.BaseListAdapter
import cn.wandersnail.widget.listview.BaseViewHolder
import java.text.SimpleDateFormat
import java.util.Locale

class DailyLogListAdapter(context: Context): BaseListAdapter<CommLog>(context) {
    override fun createViewHolder(viewType: Int): BaseViewHolder<CommLog> {
        return object : BaseViewHolder<CommLog>() {
            private var tvTime: TextView? = null
            private var tvContent: TextView? = null
            
            override fun createView(): View {
                val view = View.inflate(context, ResourceIds.Layout.item_log_detail, null)
                tvTime = view.findViewById(ResourceIds.Id.tvTime)
                tvContent = view.findViewById(ResourceIds.Id.tvContent)
                return view
            }

            override fun onBind(item: CommLog, position: Int) {
                // Formats the time as hours, minutes, seconds and milliseconds with a trailing
                // ">", e.g. 14:03:07.042>. A new formatter is built on every bind.
                tvTime?.text = SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH).format(item.createTime) + ">"
                tvContent?.setTextColor(item.color)
                tvContent?.text = item.content
            }
        }
    }
    
}
