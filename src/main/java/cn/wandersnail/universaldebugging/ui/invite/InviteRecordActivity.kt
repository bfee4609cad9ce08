/*
 * Lists the people the current user has invited. It does not fetch anything itself: it finds the
 * running InviteFriendActivity through AppHolder and reads the invite records already loaded into
 * that activity's InviteFriendViewModel. If that activity is not found, the screen closes at once.
 * An empty or not-yet-loaded list shows the empty-state text, and each record is shown with its
 * time formatted by a fixed pattern.
 */
package cn.wandersnail.universaldebugging.ui.invite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.R
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.commons.base.AppHolder
import cn.wandersnail.internal.api.entity.resp.RegisterInviteRecord
import cn.wandersnail.universaldebugging.base.ViewBindingActivity
import cn.wandersnail.universaldebugging.databinding.InviteRecordActivityBinding
import cn.wandersnail.universaldebugging.databinding.InviteeItemBinding
import com.qmuiteam.qmui.util.QMUIResHelper
import java.text.SimpleDateFormat
import java.util.Locale

class InviteRecordActivity : ViewBindingActivity<InviteRecordActivityBinding>() {

    override fun getViewBindingClass(): Class<InviteRecordActivityBinding> {
        return InviteRecordActivityBinding::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        window.statusBarColor = QMUIResHelper.getAttrColor(this, R.attr.colorPrimary)
        // This screen depends on InviteFriendActivity still being alive. Without it, there is no
        // view model to read, so the screen finishes and returns before touching the list.
        val activity = AppHolder.getInstance().getActivity(InviteFriendActivity::class.java.name)
        if (activity == null) {
            finish()
            return
        }
        // ViewModelProvider keyed on the other activity returns the instance that activity already
        // holds, so these records are the ones it loaded, not a fresh request.
        val vm = ViewModelProvider(activity as InviteFriendActivity)[InviteFriendViewModel::class.java]
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // A null value means the invite info never loaded, and that case is treated the same as
        // having no invitees.
        val list = vm.inviteRecords.value ?: emptyList()
        if (list.isEmpty()) {
            binding.tvEmpty.visibility = View.VISIBLE
        }
        binding.recyclerView.adapter = Adapter(list)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The adapter holds a fixed list taken once in onCreate. Later changes to the view model's
     * records are not reflected here.
     */
    private class Adapter(val list: List<RegisterInviteRecord>): RecyclerView.Adapter<ViewHolder>() {
        /**
         * The English locale keeps digits ASCII whatever the device language, e.g. "2023-01-05
         * 14:03:09" in the yyyy-MM-dd HH:mm:ss pattern.
         */
        private val dataFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)

        override fun getItemCount() = list.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = list[position]
            holder.itemBinding.item = item
            holder.itemBinding.tvTime.text = dataFormat.format(item.time)
            // Running the pending bindings now applies the item to the views in this bind pass,
            // not on the next frame, so a recycled holder does not show the previous row's data.
            holder.itemBinding.executePendingBindings()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemBinding = InviteeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(itemBinding)
        }
    }

    private class ViewHolder(val itemBinding: InviteeItemBinding): RecyclerView.ViewHolder(itemBinding.root)
}
