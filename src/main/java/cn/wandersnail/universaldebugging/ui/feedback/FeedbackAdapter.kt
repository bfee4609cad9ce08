/*
 * Binds each submitted feedback to a row that shows its creation time and, when it has replies, a
 * nested list driven by ReplyFeedbackAdapter. MyFeedbackActivity builds a new instance of this
 * adapter each time its list changes.
 */
package cn.wandersnail.universaldebugging.ui.feedback

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.internal.api.entity.resp.Feedback
import cn.wandersnail.universaldebugging.databinding.FeedbackItemBinding
import java.text.SimpleDateFormat
import java.util.Locale

class FeedbackAdapter(private val list: List<Feedback>) : RecyclerView.Adapter<FeedbackAdapter.ViewHolder>() {

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.binding.item = item
        // createTime must be non-null here. It is formatted to the minute with a fixed English
        // locale rather than the device locale.
        holder.binding.timeText.text = "反馈时间：${SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(item.createTime!!)}"
        // Rows are recycled, so the nested adapter is cleared first. Otherwise a feedback with no
        // entries would keep showing the replies of the item bound to that row before it.
        holder.binding.recyclerView.adapter = null
        item.entries?.let {
            if (it.isNotEmpty()) {
                holder.binding.recyclerView.let { rv ->
                    rv.layoutManager = LinearLayoutManager(holder.binding.root.context)
                    rv.adapter = ReplyFeedbackAdapter(it)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(FeedbackItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    class ViewHolder(val binding: FeedbackItemBinding) : RecyclerView.ViewHolder(binding.root)
}
