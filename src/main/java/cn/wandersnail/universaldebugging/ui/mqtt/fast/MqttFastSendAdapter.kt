/*
 * Binds quick-publish messages, wrapped as SelectableItem, to rows and turns row gestures into
 * view model calls. Clicks, check changes and sends read the row's current layoutPosition, so they
 * still find the right item after drags. A drag starts only from a row's sort handle, through the
 * ItemTouchHelper the activity assigns. When the drag ends, the new order is handed to the view
 * model.
 */
package cn.wandersnail.universaldebugging.ui.mqtt.fast

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import cn.wandersnail.commons.base.entity.SelectableItem
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.universaldebugging.data.entity.MqttFastSendMessage
import cn.wandersnail.universaldebugging.databinding.MqttFastSendItemBinding
import cn.wandersnail.widget.recyclerview.BaseItemTouchAdapter
import cn.wandersnail.widget.recyclerview.BaseItemTouchViewHolder
import org.greenrobot.eventbus.EventBus

class MqttFastSendAdapter(
    private val activity: MqttFastSendActivity,
    private val viewModel: MqttFastSendViewModel
) : BaseItemTouchAdapter<SelectableItem<MqttFastSendMessage>, MqttFastSendAdapter.ViewHolder>() {

    /**
     * Assigned by the activity after attaching it. While it is null, touching the handle starts no
     * drag.
     */
    var itemTouchHelper: ItemTouchHelper? = null

    @SuppressLint("ClickableViewAccessibility")
    inner class ViewHolder(val binding: MqttFastSendItemBinding) : BaseItemTouchViewHolder(binding.root) {

        init {
            binding.sendButton.setOnClickListener {
                if (ScreenUtils.getActivity(it.context) != null) {
                    // Posts the row's message on the default EventBus, but only when the button's
                    // context resolves to an activity.
                    EventBus.getDefault().post(items[layoutPosition].data)
                }
            }
            // Touching the sort handle starts dragging the item
            binding.sortImage.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // Returning true consumes every event on the handle, so its touches never
                    // reach the row's click listener.
                    itemTouchHelper?.startDrag(this@ViewHolder)
                }
                true
            }
        }

        override fun onSwipe() {

        }

        override fun onDrag() {

        }

        /**
         * Called when a dragged row is released; the whole reordered item list is passed on to be
         * saved.
         */
        override fun onClear() {
            viewModel.saveSort(items)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: SelectableItem<MqttFastSendMessage>, position: Int) {
        holder.binding.item = item.data
        holder.binding.checkBox.setChecked(item.isChecked)
        // In sort mode the checkbox is disabled, so rows can only be reordered, not selected.
        holder.binding.checkBox.isEnabled = !viewModel.sortMode.value!!
        holder.binding.viewModel = viewModel
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = MqttFastSendItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ViewHolder(binding)
        binding.root.setOnClickListener {
            // A row opens its edit dialog only outside manage and sort modes.
            if (!viewModel.manageMode.value!!) {
                if (!viewModel.sortMode.value!!) {
                    EditMqttFastSendDialog(activity, items[holder.layoutPosition].data, viewModel).show()
                }
            }
        }
        binding.checkBox.setOnCheckedChangeListener { _, checked ->
            if (items[holder.layoutPosition].isChecked != checked) {
                viewModel.selectOrNot(holder.layoutPosition)
            }
        }
        return holder
    }
}
