/*
 * Lists the saved write history for one type taken from the intent, and lets the user delete,
 * clear or reuse entries. onCreate wires the top bar and calls viewModel.init(type) before
 * anything reads viewModel.histories. It then attaches a swipe helper, the adapter and an observer
 * that refreshes the rows and the empty-state image. Swipe deletions call remove on the adapter
 * first and then delete through the view model. Picking a row posts its encoding and value over
 * EventBus and closes the screen.
 */
package cn.wandersnail.universaldebugging.ui.history

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.base.BaseRecyclerAdapter
import cn.wandersnail.universaldebugging.base.DataBindingActivity
import cn.wandersnail.universaldebugging.data.entity.WriteHistory
import cn.wandersnail.universaldebugging.databinding.WriteHistoryActivityBinding
import cn.wandersnail.universaldebugging.entity.ActionEvent
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import com.qmuiteam.qmui.recyclerView.QMUIRVItemSwipeAction
import com.qmuiteam.qmui.recyclerView.QMUISwipeAction
import org.greenrobot.eventbus.EventBus

class WriteHistoryActivity : DataBindingActivity<WriteHistoryViewModel, WriteHistoryActivityBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        binding.topBar.setTitle("发送历史记录")
        binding.topBar.setTitleGravity(Gravity.START)
        // When the extra is missing this is -1, which is passed unchanged to both init and clear.
        val type = intent.getIntExtra("type", -1)
        binding.viewModel = viewModel
        // Must run before the observe call below, because histories is lateinit and is only
        // assigned inside init.
        viewModel.init(type)
        val adapter = HistoryAdapter(this)
        QMUIRVItemSwipeAction(true, object : QMUIRVItemSwipeAction.Callback() {
            override fun onClickAction(
                swipeAction: QMUIRVItemSwipeAction?,
                holder: RecyclerView.ViewHolder?,
                action: QMUISwipeAction?
            ) {
                // A clicked action that equals the adapter's shared deleteAction means delete. Any
                // other action just closes the swiped row.
                if (action == adapter.deleteAction) {
                    // layoutPosition is used as the adapter index. The entry is read before remove
                    // so it can still be handed to delete.
                    val position = holder!!.layoutPosition
                    val history: WriteHistory = adapter.getItem(position)
                    adapter.remove(position)
                    viewModel.delete(history)
                } else {
                    swipeAction?.clear()
                }
            }

            // A full swipe deletes the row the same way as tapping the delete action does.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                val position = viewHolder.layoutPosition
                val history: WriteHistory = adapter.getItem(position)
                adapter.remove(position)
                viewModel.delete(history)
            }

            override fun getSwipeDirection(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                // Returns the same constant for every row, so all rows swipe in one direction.
                return 1
            }
        }).attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.adapter = adapter
        // Rows that have no layout params of their own fill the list width and wrap their content
        // height.
        binding.recyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            }
        }
        adapter.itemClickListener = object : BaseRecyclerAdapter.OnItemClickListener<WriteHistory> {
            override fun onItemClick(itemView: View, position: Int, item: WriteHistory) {
                val bundle = Bundle()
                bundle.putString("encoding", item.encoding)
                bundle.putString("value", item.value)
                // The bundle carries the keys encoding and value. The event is posted before
                // finish, so it goes out before the screen closes.
                EventBus.getDefault().post(ActionEvent("cn.wandersnail.universaldebugging.ACTION_FILL_DATA_TO_WRITE_BOX", bundle))
                finish()
            }
        }
        binding.topBar.addRightTextButton(R.string.clear, R.id.rightText).setOnClickListener {
            DefaultAlertDialog(this)
                .setMessage(R.string.clear_record_warn)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok) {
                    // Runs only after the user confirms, and clears by the same type passed to
                    // init. The adapter is not touched here, so any visible change comes from
                    // histories.
                    viewModel.clear(type)
                }.show()
        }
        viewModel.histories.observe(this) {
            adapter.setData(it)
            // A null or empty list shows the no-record image; a list with any rows hides it.
            if (it.isNullOrEmpty()) {
                binding.noRecordImage.visibility = View.VISIBLE
            } else {
                binding.noRecordImage.visibility = View.GONE
            }
        }
    }

    override fun getViewModelClass(): Class<WriteHistoryViewModel> = WriteHistoryViewModel::class.java
    override fun getViewBindingClass(): Class<WriteHistoryActivityBinding> = WriteHistoryActivityBinding::class.java
}
