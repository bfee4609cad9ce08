/*
 * Drives the realtime-log page of a connection screen, keeping its controls and list in step with
 * page.logCell. The init block wires each control to a logCell field and then restores the
 * controls from logCell. A timer started in onStart copies the logs and counters into the views
 * while the activity is visible. onStop stops the timer and saves the control states to
 * ConnectionPageHolder and logCell. The holder registers itself with EventBus and with
 * RealtimeLogHelper under index 0, and onDestroy undoes both.
 */
package cn.wandersnail.universaldebugging.ui.ble.conn

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import cn.wandersnail.commons.base.entity.AbstractTimer
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.databinding.BleRealtimeLogPageBinding
import cn.wandersnail.universaldebugging.helper.RealtimeLogHelper
import cn.wandersnail.universaldebugging.ui.adapter.RealtimeLogListAdapter
import cn.wandersnail.universaldebugging.ui.dialog.SelectableTextDialog
import cn.wandersnail.universaldebugging.ui.realtime.FullScreenLogActivity
import cn.wandersnail.universaldebugging.util.Utils
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class RealtimeLogViewHolder(
    activity: AppCompatActivity,
    page: ConnectionPage,
    val binding: BleRealtimeLogPageBinding
) : ConnectionRecyclerAdapter.ViewHolder(activity, page, binding.root), RealtimeLogHelper.Provider {
    private val logsAdapter = RealtimeLogListAdapter(activity)
    private val myTimer = RefreshTimer(true)

    private val selectableTextDialog = SelectableTextDialog(activity)

    private inner class RefreshTimer
    internal constructor(uiTimer: Boolean) : AbstractTimer(uiTimer) {
        // Runs on each tick. It refreshes the counters even when logging is paused, but it reloads
        // the list only when logging is not paused.
        public override fun onTick() {
            if (isStopped) {
                return
            }
            // Guards against a tick that arrives after stop() has been called.
            if (!myTimer.isRunning) {
                return
            }
            val logCell = page.logCell
            if (!logCell.pause) {
                // The row count is read before the reload so that a change in size can be
                // detected. For example, going from 10 rows to 12 rows scrolls binding.l to index
                // 11 when binding.b is checked.
                val count = logsAdapter.count
                // The adapter is fully rebuilt from logCell.logs on every tick rather than
                // appended to.
                logsAdapter.clear(false)
                logsAdapter.addAll(logCell.logs)
                if (binding.b.isChecked && count != logCell.logs.size) {
                    binding.l.setSelection(logsAdapter.count - 1)
                }
            }
            binding.u.text = activity.getString(
                R.string.success_count_pattern_2arg,
                logCell.successPackageCount,
                logCell.successByteCount
            )
            binding.o.text = activity.getString(
                R.string.failed_count_pattern_2arg,
                logCell.failPackageCount,
                logCell.failByteCount
            )
            binding.r.text = activity.getString(
                R.string.receive_data_pattern,
                logCell.receivePackageCount,
                logCell.receiveByteCount
            )
        }
    }

    //接收设置区域的布局参数
    private var layoutCountLp: ConstraintLayout.LayoutParams? = null

    //接收设置区域的高度
    private var receiveSettingsViewHeight = 0

    //接收设置区域是否正显示
    private val isReceiveSettingsShowing: Boolean
        /**
         * The settings area counts as shown exactly when its top margin is positive, so this
         * getter assumes layoutCountLp has already been assigned in init.
         */
        private get() = layoutCountLp!!.topMargin > 0

    init {
        // Registers under index 0, the same value that is sent as the "type" extra to
        // FullScreenLogActivity and removed in onDestroy.
        RealtimeLogHelper.setProvider(0, this)
        // The isRegistered check avoids EventBus rejecting a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding.l.adapter = logsAdapter
        binding.l.setOnItemLongClickListener { _, _, position, _ ->
            showSelectDialog(position)
            true
        }
        binding.t.setOnClickListener {
            var encoding = binding.t.text.toString()
            // If the text currently shown is not a supported encoding, the dialog opens with "hex"
            // and logCell is reset to "hex" before the user picks one.
            if (!Utils.isEncodingSupported(encoding)) {
                encoding = "hex"
                page.logCell.showEncoding = encoding

            }
            Utils.showSelectEncodingDialog(activity, encoding){
                page.logCell.showEncoding = it
                binding.t.text = it
            }
        }
        // The layoutParams object is kept and changed in place by toggleReceiveSettingsView, so it
        // must be read before that method runs later in init.
        layoutCountLp = binding.i.layoutParams as ConstraintLayout.LayoutParams
        //接收配置切换
        binding.j.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        //接收设置区域的高度
        receiveSettingsViewHeight = binding.j.measuredHeight
        // Each click on binding.i expands or collapses the settings area.
        binding.i.setOnClickListener {
            toggleReceiveSettingsView()
        }
        binding.f.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                val s = binding.f.text.toString()
                page.logCell.keyword = s
            }
        })
        binding.g.setOnClickListener {
            Utils.startActivity(
                activity,
                Intent(activity, FullScreenLogActivity::class.java).apply {
                    putExtra("type", 0)
                }
            )
        }
        //只显示接收的数据
        binding.d.setOnCheckedChangeListener { _, isChecked ->
            page.logCell.showWrite = isChecked
        }
        //隐藏源和目的
        binding.c.setOnCheckedChangeListener { _, isChecked ->
            page.logCell.hideSrcAndDest = isChecked
        }
        //自动滚屏
        binding.b.setOnCheckedChangeListener { _, isChecked ->
            page.logCell.autoScroll = isChecked
        }
        //刷新界面设置
        binding.t.text = page.logCell.showEncoding
        binding.b.isChecked = page.logCell.autoScroll
        binding.d.isChecked = page.logCell.showWrite
        binding.f.setText(page.logCell.keyword)
        binding.f.setSelection(page.logCell.keyword.length)
        binding.c.isChecked = page.logCell.hideSrcAndDest
        // This brings the layout into line with the saved showReceiveSetting. It only calls the
        // toggle when the current margin state disagrees with the saved value.
        if (isReceiveSettingsShowing != page.logCell.showReceiveSetting) {
            toggleReceiveSettingsView()
        }
        // The tip is shown once: the flag is written straight away, so the tip does not appear on
        // later creations even if the user never dismisses it.
        if (!MMKV.defaultMMKV().decodeBool("to_enter_log_selection_tip_shown")) {
            binding.k.visibility = View.VISIBLE
            MMKV.defaultMMKV().encode("to_enter_log_selection_tip_shown", true)
        }
        binding.p.setOnClickListener { binding.k.visibility = View.GONE }
    }

    /**
     * This builds a window of up to seven entries centred on the long-pressed row, clamped to the
     * list bounds. For example, position 1 in a list of 5 gives start 0 and end 4. It passes two
     * texts to the dialog: one with HH:mm:ss.SSS timestamps and one with the content only.
     */
    private fun showSelectDialog(postion: Int) {
        // The copy is a snapshot, so the loop reads a fixed list even if logCell.logs changes
        // while it runs.
        val logs = ArrayList(page.logCell.logs)
        var start = postion - 3
        if (start < 0) {
            start = 0
        }
        var end = postion + 3
        if (end >= logs.size) {
            end = logs.size - 1
        }
        val sb = StringBuilder()
        val sb1 = StringBuilder()
        for (i in start..end) {
            val log = logs[i]
            sb.append(
                SimpleDateFormat(
                    "HH:mm:ss.SSS",
                    Locale.ENGLISH
                ).format(log.time) + "> " + log.content + "\n"
            )
            sb1.append(log.content).append("\n")
        }
        logs.clear()
        selectableTextDialog.show(sb.toString(), sb1.toString())
    }

    /**
     * 展开或收起接收配置区域的View
     */
    private fun toggleReceiveSettingsView() {
        // The animation runs from the current margin to either the full measured height or 0. For
        // example, with a height of 120 a collapsed area animates from 0 to 120.
        val topMargin = if (layoutCountLp == null) 0 else layoutCountLp!!.topMargin
        Utils.startAnimator(topMargin, if (topMargin == 0) receiveSettingsViewHeight else 0) {
            if (layoutCountLp != null) {
                layoutCountLp!!.topMargin = it
            }
            binding.i.layoutParams = layoutCountLp
            // The arrow is rotated only at the end values: 180 when an expansion reaches the full
            // height and 0 when a collapse reaches zero.
            if (topMargin == 0 && it == receiveSettingsViewHeight) {
                binding.h.rotation = 180f
            } else if (topMargin != 0 && it == 0) {
                binding.h.rotation = 0f
            }
        }
    }

    /**
     * 更新用户设置的值到ConnectionPageHolder和logCell
     */
    private fun updatePageSettings() {
        // The control states are written both to the shared ConnectionPageHolder settings and to
        // this page's logCell. The keyword goes only to logCell, and binding.c is stored as
        // hideDataSource in the shared settings.
        val pageSettings = ConnectionPageHolder.pageSettings
        pageSettings.autoScroll = binding.b.isChecked
        pageSettings.showEncoding = binding.t.text.toString()
        pageSettings.showWrite = binding.d.isChecked
        pageSettings.hideDataSource = binding.c.isChecked
        pageSettings.showReceiveSetting = isReceiveSettingsShowing
        ConnectionPageHolder.updatePageSettings(pageSettings)
        //保存值到logCell
        page.logCell.autoScroll = binding.b.isChecked
        page.logCell.showEncoding = binding.t.text.toString()
        page.logCell.showWrite = binding.d.isChecked
        page.logCell.hideSrcAndDest = binding.c.isChecked
        page.logCell.keyword = if (binding.f.text == null) "" else binding.f.text.toString()
        page.logCell.showReceiveSetting = isReceiveSettingsShowing
    }

    public override fun setPause(pause: Boolean) {
        page.logCell.pause = pause
    }

    public override fun isPause(): Boolean {
        return page.logCell.pause
    }

    public override fun getLogs(): List<RealtimeLogListAdapter.Item> {
        return page.logCell.logs
    }

    /**
     * This empties both the stored logs and the adapter, whereas onAction empties only the
     * adapter.
     */
    public override fun clear() {
        page.logCell.clear()
        logsAdapter.clear(true)
    }

    /**
     * This receives String events posted on the default EventBus and reacts only to the
     * clear-realtime-log action.
     */
    @Subscribe
    fun onAction(action: String) {
        if (action == "cn.wandersnail.bleutility.ACTION_ON_CLEAR_REALTIME_LOG") {
            logsAdapter.clear(true)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // The timer starts whenever the activity becomes visible and is stopped again in onStop
        // and onDestroy.
        myTimer.start(100, 300)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        myTimer.stop()
        // Settings are saved on every stop, so the control states are kept even when the activity
        // is only put in the background.
        updatePageSettings()
    }

    /**
     * This releases the EventBus subscription and the RealtimeLogHelper provider slot 0 that were
     * taken in init.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        myTimer.stop()
        EventBus.getDefault().unregister(this)
        RealtimeLogHelper.remove(0)
    }
}
