/*
 * Lists the dates that have logs for one log type, and lets the user open a day's log or delete a
 * date's logs. The type from the intent goes to the view model, whose loaded date list fills the
 * adapter; the no-record flag is then worked out from the adapter's item count. A date reaches the
 * day screen in one of two ways: by tapping a row, or by picking a day in the calendar dialog. A
 * swipe-delete removes the row from the adapter first, then asks the view model to delete that
 * date from storage.
 */
package cn.wandersnail.universaldebugging.ui.log

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.base.BaseRecyclerAdapter
import cn.wandersnail.universaldebugging.base.DataBindingActivity
import cn.wandersnail.universaldebugging.databinding.LogMgrActivityBinding
import cn.wandersnail.universaldebugging.util.DialogHelper
import cn.wandersnail.universaldebugging.util.Utils
import com.qmuiteam.qmui.recyclerView.QMUIRVItemSwipeAction
import com.qmuiteam.qmui.recyclerView.QMUISwipeAction
import java.util.Locale

class LogMgrActivity : DataBindingActivity<LogMgrViewModel, LogMgrActivityBinding>() {
    override fun getViewBindingClass(): Class<LogMgrActivityBinding> {
        return LogMgrActivityBinding::class.java
    }

    override fun getViewModelClass(): Class<LogMgrViewModel> {
        return LogMgrViewModel::class.java
    }

    private fun goDailyLog(dateString: String) {
        val intent = Intent(this, DailyLogActivity::class.java)
        intent.putExtra("type", viewModel.type)
        intent.putExtra("date_string", dateString)
        Utils.startActivity(this, intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        // When the extra is missing, the type falls back to -1. The view model keeps this value
        // for deletes and for the day screen.
        val type = intent.getIntExtra("type", -1)
        viewModel.init(type)
        binding.topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        binding.topBar.setTitle("日志管理")
        binding.topBar.setTitleGravity(Gravity.START)
        binding.topBar.addRightImageButton(R.drawable.ic_calendar, R.id.rightImage).setOnClickListener {
            // The picked fields are zero-padded and joined with hyphens, so a month of 5 and a day
            // of 7 become "05" and "07".
            DialogHelper.showDateSelectDialog(this, { year, month, dayOfMonth ->
                val dateString = String.format(Locale.CHINA, "%02d-%02d-%02d", year, month, dayOfMonth)
                goDailyLog(dateString)
            })
        }
        val adapter = LogDateRecyclerAdapter(this)
        viewModel.logDates.observe(this) {
            adapter.setData(it)
            // The flag is worked out after setData, so an empty list sets it to true.
            viewModel.noRecord.value = adapter.itemCount <= 0
        }
        
        QMUIRVItemSwipeAction(false, object : QMUIRVItemSwipeAction.Callback() {
            override fun onClickAction(swipeAction: QMUIRVItemSwipeAction?, viewHolder: RecyclerView.ViewHolder?, action: QMUISwipeAction?) {
                if (action == adapter.deleteAction) {
                    //将条目移除
                    val position = viewHolder!!.layoutPosition
                    // The item is read before remove, because afterwards this position would point
                    // at the next row.
                    val data = adapter.getItem(position)
                    adapter.remove(position)
                    viewModel.delete(data)
                    // The flag is worked out again here because delete does not update logDates,
                    // so the observer above does not run.
                    viewModel.noRecord.value = adapter.itemCount <= 0
                } else {
                    //点击了某个action但并不是想要删除项目
                    swipeAction?.clear()
                }
            }

            override fun getSwipeDirection(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                return 1
            }
        }).attachToRecyclerView(binding.recyclerView)
        // Default params make each row full width with a height that wraps its content.
        binding.recyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            }
        }
        // A tapped row's date string is passed straight to the day screen.
        adapter.itemClickListener = object : BaseRecyclerAdapter.OnItemClickListener<String> {
            override fun onItemClick(itemView: View, position: Int, item: String) {
                goDailyLog(item)
            }
        }
        binding.recyclerView.adapter = adapter
    }
}
