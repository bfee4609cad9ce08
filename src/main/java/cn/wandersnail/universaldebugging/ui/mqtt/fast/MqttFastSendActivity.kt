/*
 * Shows the quick-publish messages of one MQTT client and lets the user add, edit, sort, select
 * and delete them. The client arrives as the "client" intent extra. The view model's messages
 * LiveData is wrapped into SelectableItem entries and stored in items, whose observer refreshes
 * the adapter. The manageMode and sortMode flags drive the top bar buttons and the sliding edit
 * bar, and each change of either flag rebuilds the menu and rebinds every row.
 */
package cn.wandersnail.universaldebugging.ui.mqtt.fast

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import cn.wandersnail.commons.base.entity.SelectableItem
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.base.DataBindingActivity
import cn.wandersnail.universaldebugging.data.entity.MqttClient
import cn.wandersnail.universaldebugging.data.entity.MqttFastSendMessage
import cn.wandersnail.universaldebugging.databinding.MqttFastSendActivityBinding
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import cn.wandersnail.widget.recyclerview.SimpleItemTouchCallback

class MqttFastSendActivity : DataBindingActivity<MqttFastSendViewModel, MqttFastSendActivityBinding>() {

    /**
     * Holds the most recent edit bar animation so the next toggle can detach its update listener.
     */
    private var toggleAnimator: ValueAnimator? = null

    /**
     * Asks before deleting, and deletes only when the user confirms; cancelling does nothing.
     */
    private fun showDeleteConfirmationPrompt() {
        DefaultAlertDialog(this)
            .setMessage(ResourceIds.Strings.ensure_delete_selected_items)
            .setNegativeButton(ResourceIds.Strings.cancel, null)
            .setPositiveButton(ResourceIds.Strings.ok) {
                viewModel.deleteSelectedItems()
            }.show()
    }

    /**
     * Slides the edit bar by animating its bottom margin, starting from the current margin so a
     * toggle made mid-animation continues from where the bar is.
     */
    private fun toggleManageView(visible: Boolean) {
        // Without this, the previous animator would keep writing its own margins and fight the new
        // one.
        toggleAnimator?.removeAllUpdateListeners()
        val param = binding.editLayout.layoutParams as LinearLayout.LayoutParams
        // A negative bottom margin moves the edit bar out of sight
        val end = if (visible) {
            0
        } else {
            -ScreenUtils.dp2px(60f)
        }
        // For example, hiding from a visible bar animates from 0 down to minus 60dp in pixels, and
        // showing animates back up to 0.
        val animator = ValueAnimator.ofInt(param.bottomMargin, end)
        toggleAnimator = animator
        animator.addUpdateListener {
            param.bottomMargin = it.animatedValue as Int
            // The layout params must be set again so the new margin takes effect in a layout pass.
            binding.editLayout.layoutParams = param
        }
        toggleAnimator?.duration = 200
        // With tension 1, the bar briefly moves past its target before it settles.
        toggleAnimator?.interpolator = OvershootInterpolator(1f)
        toggleAnimator?.start()
    }

    /**
     * Rebuilds the right-side buttons from scratch, so the bar only holds the buttons that match
     * the current modes. It needs non-null manageMode, sortMode and items values.
     */
    private fun updateMenu() {
        binding.topBar.removeAllRightViews()
        // The add button appears only when neither manage mode nor sort mode is on.
        if (!viewModel.manageMode.value!!) {
            if (!viewModel.sortMode.value!!) {
                binding.topBar.addRightTextButton("添加", ResourceIds.Id.add).setOnClickListener {
                    EditMqttFastSendDialog(this, null, viewModel).show()
                }
            }
        }
        if (!viewModel.manageMode.value!!) {
            if (!viewModel.sortMode.value!!) {
                // The sort button also needs at least one item, since an empty list has nothing to
                // reorder.
                if (viewModel.items.value!!.isNotEmpty()) {
                    binding.topBar.addRightTextButton("排序", ResourceIds.Id.sort).setOnClickListener {
                        viewModel.sortMode.value = true
                    }
                }
            }
        }
        // In either mode only the finish button is shown. It turns both modes off and clears every
        // selection.
        if (viewModel.manageMode.value!! || viewModel.sortMode.value!!) {
            binding.topBar.addRightTextButton("完成", ResourceIds.Id.finish).setOnClickListener {
                viewModel.manageMode.value = false
                viewModel.sortMode.value = false
                viewModel.selectAllOrNot(false)
            }
        }
    }

    override fun getViewBindingClass(): Class<MqttFastSendActivityBinding> {
        return MqttFastSendActivityBinding::class.java
    }

    override fun getViewModelClass(): Class<MqttFastSendViewModel> {
        return MqttFastSendViewModel::class.java
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        binding.topBar.setTitle("快捷发布")
        binding.topBar.setTitleGravity(Gravity.START)
        // The activity needs this extra; if it is missing, the !! throws here.
        val client: MqttClient = intent.getParcelableExtra("client")!!
        viewModel.client = client
        val adapter = MqttFastSendAdapter(this, viewModel)
        binding.sendList.adapter = adapter
        binding.sendList.layoutManager = LinearLayoutManager(this)
        binding.sendList.setHasFixedSize(true)
        // Long-press drag and swipe are off, so rows move only when their sort handle starts the
        // drag.
        val callback = SimpleItemTouchCallback(adapter).apply {
            setLongPressDragEnabled(false)
            setItemViewSwipeEnabled(false)
        }
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(binding.sendList)
        // The adapter uses this helper to start a drag from a row's handle.
        adapter.itemTouchHelper = itemTouchHelper
        binding.sendList.adapter = adapter
        viewModel.messages.observe(this) {
            val list = mutableListOf<SelectableItem<MqttFastSendMessage>>()
            it?.forEach { m ->
                list.add(SelectableItem(m))
            }
            // Setting items before updateMenu lets the sort button check see the new list.
            viewModel.items.value = list
            updateMenu()
        }
        viewModel.manageMode.observe(this) {
            updateMenu()
            toggleManageView(it)
            // Every row must be rebound so the checkbox state and enabled flag follow the new
            // mode.
            adapter.notifyDataSetChanged()
        }
        viewModel.sortMode.observe(this) {
            updateMenu()
            adapter.notifyDataSetChanged()
        }
        // Deleting needs at least one checked item. Otherwise the user only gets a toast.
        binding.deleteImage.setOnClickListener {
            if (viewModel.hasItemSelected()) {
                showDeleteConfirmationPrompt()
            } else {
                ToastUtils.show(ResourceIds.Strings.no_item_selected)
            }
        }
        // Each new selection list, from loading, selection changes or deletes, is pushed into the
        // adapter.
        viewModel.items.observe(this) {
            adapter.refresh(it)
        }
    }
}
