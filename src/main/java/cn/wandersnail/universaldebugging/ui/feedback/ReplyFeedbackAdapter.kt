/*
 * Renders the replies attached to one feedback. Each row is bound to its FeedbackEntry and shows
 * when the reply was made. FeedbackAdapter creates one of these for each feedback row that has
 * entries.
 */
package cn.wandersnail.universaldebugging.ui.feedback

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.internal.api.entity.resp.FeedbackEntry
import cn.wandersnail.universaldebugging.databinding.ReplyFeedbackItemBinding
import java.text.SimpleDateFormat
import java.util.Locale

class ReplyFeedbackAdapter(private val list: List<FeedbackEntry>) : RecyclerView.Adapter<ReplyFeedbackAdapter.ViewHolder>() {
    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.binding.item = item
        // Uses the same minute-precision, English-locale format as the feedback time. A null
        // createTime throws here.
        holder.binding.timeText.text = "回复时间：${SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(item.createTime!!)}"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ReplyFeedbackItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    class ViewHolder(val binding: ReplyFeedbackItemBinding) : RecyclerView.ViewHolder(binding.root)
}
