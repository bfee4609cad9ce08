/*
 * Shows the fast-send commands, each wrapped in a SelectableItem, and passes each row's gestures
 * to FastSendViewModel. A tap asks to open the editor, a long press fills the write input, the
 * checkbox toggles selection and the send button writes the command. A tap or long press does
 * nothing while manage mode or sort mode is on. Touching the sort icon starts a drag through
 * itemTouchHelper, and the order is saved when the drag ends. The binding adapter in the companion
 * pushes each new list into the adapter.
 */
package cn.wandersnail.universaldebugging.ui.fast

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.commons.base.entity.SelectableItem
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.internal.entity.Event
import cn.wandersnail.universaldebugging.data.entity.FastSendCmd
import cn.wandersnail.universaldebugging.databinding.FastSendItemBinding
import cn.wandersnail.widget.recyclerview.BaseItemTouchAdapter
import cn.wandersnail.widget.recyclerview.BaseItemTouchViewHolder

/**
 * 列表适配器
 */
class FastSendAdapter(private val viewModel: FastSendViewModel) : BaseItemTouchAdapter<SelectableItem<FastSendCmd>, FastSendAdapter.ViewHolder>() {
    /**
     * The owner must assign this; while it is null, touching the sort icon starts no drag.
     */
    var itemTouchHelper: ItemTouchHelper? = null
    override fun onBindViewHolder(holder: ViewHolder, item: SelectableItem<FastSendCmd>, position: Int) {
        holder.binding.item = item.data
        holder.binding.checkBox.isChecked = item.isChecked
        // The checkbox is disabled in sort mode. The !! means sortMode must already hold a value.
        holder.binding.checkBox.isEnabled = !viewModel.sortMode.value!!
        holder.binding.viewModel = viewModel
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = FastSendItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ViewHolder(binding)
        // Listeners are created once for each holder and read holder.layoutPosition only when
        // clicked, so they follow the row after it is moved or rebound.
        binding.root.setOnClickListener {
            if (!viewModel.manageMode.value!! && !viewModel.sortMode.value!!) {
                viewModel.showUpdateFastSendCmdEvent.value = Event(items[holder.layoutPosition].data)
            }
        }
        binding.root.setOnLongClickListener {
            if (!viewModel.manageMode.value!! && !viewModel.sortMode.value!!) {
                viewModel.fillDataToWriteInput(items[holder.layoutPosition].data)
            }
            // Returning true consumes the long press, so no click follows it.
            true
        }
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (items[holder.layoutPosition].isChecked != isChecked) {
                viewModel.selectOrNot(holder.layoutPosition)
            }
        }
        return holder
    }

    @SuppressLint("ClickableViewAccessibility")
    inner class ViewHolder(val binding: FastSendItemBinding) : BaseItemTouchViewHolder(binding.root) {
        init {
            binding.sendButton.setOnClickListener {
                // The command is written only when the view's context resolves to an Activity.
                if (ScreenUtils.getActivity(it.context) != null) {
                    viewModel.write(items[layoutPosition].data)
                }
            }
            binding.sortIcon.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    itemTouchHelper?.startDrag(this)
                }
                true
            }
        }

        override fun onSwipe() {
        }

        override fun onDrag() {
        }

        /**
         * Called when a drag ends; it saves the current order of items.
         */
        override fun onClear() {
            viewModel.saveSort(items)
        }
    }

    companion object {
        /**
         * Data-binding attribute "fastSendCmds". A null list is ignored, and the cast requires a
         * FastSendAdapter to be attached already.
         */
        @BindingAdapter("fastSendCmds")
        @JvmStatic
        fun updateAdapter(recyclerView: RecyclerView, list: List<SelectableItem<FastSendCmd>>?) {
            list?.let {
                val adapter = recyclerView.adapter as FastSendAdapter
                adapter.refresh(list)
            }
        }
    }
}
