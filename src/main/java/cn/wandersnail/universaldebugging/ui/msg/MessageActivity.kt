/*
 * Shows the user's message list. Each resume asks the view model to pull from the server. Incoming
 * localMessages are filtered into the shared messages list, and the messages observer then
 * refreshes the RecyclerView and recomputes showMarkAllRead. That flag's observer invalidates the
 * options menu, so onCreateOptionsMenu reads it again. Rows bind from messages by position, read
 * marks go back to the view model by id, and tapping a row that has a detail link opens it in
 * WebViewActivity.
 */
package cn.wandersnail.universaldebugging.ui.msg

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import androidx.appcompat.R
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.base.DataBindingActivity
import cn.wandersnail.universaldebugging.data.entity.LocalMessage
import cn.wandersnail.universaldebugging.databinding.MsgActivityBinding
import cn.wandersnail.universaldebugging.databinding.MsgItemBinding
import cn.wandersnail.universaldebugging.ui.WebViewActivity
import cn.wandersnail.universaldebugging.util.Utils
import com.qmuiteam.qmui.util.QMUIResHelper
import java.text.SimpleDateFormat
import java.util.Locale

class MessageActivity : DataBindingActivity<MessageViewModel, MsgActivityBinding>() {
    override fun getViewBindingClass(): Class<MsgActivityBinding> = MsgActivityBinding::class.java

    override fun getViewModelClass(): Class<MessageViewModel> = MessageViewModel::class.java

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        window.statusBarColor = QMUIResHelper.getAttrColor(this, R.attr.colorPrimary)
        binding.viewModel = viewModel
        viewModel.showMarkAllRead.observe(this) {
            invalidateOptionsMenu()
        }
        viewModel.localMessages.observe(this) {
            // The same list object is cleared and refilled in place, so messages must already hold
            // a non-null value or this throws.
            val list = viewModel.messages.value!!
            list.clear()
            // Keep messages without a target user or addressed to the logged-in user
            for (message in it) {
                if (message.targetUserId.isNullOrBlank() || message.targetUserId == Utils.loginVO?.userInfo?.id) {
                    list.add(message)
                }
            }
            // Setting the value, even to the same list, dispatches to the messages observer below,
            // which triggers the adapter refresh.
            viewModel.messages.value = list
        }
        val adapter = Adapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        viewModel.messages.observe(this) {
            adapter.notifyDataSetChanged()
            // The menu item is hidden only when the list is non-null and every message has hasRead
            // == true. An empty list counts as all read and hides it, while a message whose
            // hasRead is null keeps it visible.
            viewModel.showMarkAllRead.value = !(it != null && it.all { msg -> msg.hasRead == true })
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(ResourceIds.Navigation.message, menu)
        // Visibility comes from the flag each time the menu is rebuilt, which
        // invalidateOptionsMenu in the showMarkAllRead observer forces.
        menu?.findItem(ResourceIds.Id.menuMarkRead)?.isVisible = viewModel.showMarkAllRead.value == true
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            ResourceIds.Id.menuMarkRead -> viewModel.markAllRead()
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including after returning from WebViewActivity, so read states and
        // new messages are refetched.
        viewModel.pullFromServer()
    }

    private inner class Adapter : RecyclerView.Adapter<ViewHolder>() {
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)

        /**
         * Reads the live list on each call, so counts follow the in-place updates made in the
         * localMessages observer.
         */
        override fun getItemCount(): Int = viewModel.messages.value?.size ?: 0

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val msg = viewModel.messages.value!![position]
            holder.itemBinding.msg = msg
            // createTime must be non-null for every message or binding throws.
            holder.itemBinding.tvTime.text = dateFormat.format(msg.createTime!!)
            val lp = holder.itemBinding.root.layoutParams as RecyclerView.LayoutParams
            // Every branch sets both margins because recycled rows keep their previous layout
            // params. With one message only the position 0 branch runs, giving 6dp top and no 4dp
            // bottom.
            if (position == 0) {
                lp.topMargin = ScreenUtils.dp2px(6f)
                lp.bottomMargin = 0
            } else if (position == itemCount - 1) {
                lp.topMargin = 0
                lp.bottomMargin = ScreenUtils.dp2px(4f)
            } else {
                lp.topMargin = 0
                lp.bottomMargin = 0
            }
            holder.itemBinding.root.layoutParams = lp
            // Applies the new msg binding now, so the row is measured with current data rather
            // than on the next frame.
            holder.itemBinding.executePendingBindings()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = MsgItemBinding.inflate(layoutInflater, parent, false)
            // The listener is attached once per holder and reads binding.msg at click time, so it
            // acts on whichever message is currently bound. Both msg and its id must be non-null.
            binding.tvMarkRead.setOnClickListener {
                viewModel.markRead(binding.msg!!.id!!)
            }
            binding.root.setOnClickListener {
                binding.msg?.apply {
                    // Rows without a detail URL do nothing when tapped.
                    if (!detailUrl.isNullOrBlank()) {
                        startActivity(
                            Intent(
                                this@MessageActivity,
                                WebViewActivity::class.java
                            ).apply {
                                putExtra("title", title)
                                putExtra("url", detailUrl)
                                putExtra("can_open_in_browser", true)
                            })
                    }
                }
            }
            return ViewHolder(binding)
        }
    }

    private class ViewHolder(val itemBinding: MsgItemBinding) : RecyclerView.ViewHolder(itemBinding.root)
}
