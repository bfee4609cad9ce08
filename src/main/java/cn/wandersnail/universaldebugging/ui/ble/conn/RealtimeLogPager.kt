/*
 * Drives one device's realtime log tab: a repeating RefreshTimer copies the page's logCell logs
 * and counters into the list and text views, while the checkboxes, encoding picker and filter box
 * write their state back into page.logCell. In init the pager registers itself as
 * RealtimeLogHelper provider 0 and as an EventBus subscriber, wires listeners, then restores the
 * previous UI state from logCell. onStart starts the timer. onStop stops it and saves the UI state
 * into ConnectionPageHolder's shared settings and logCell. onDestroy unregisters both
 * registrations.
 */
package cn.wandersnail.universaldebugging.ui.ble.conn

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import cn.wandersnail.commons.base.entity.AbstractTimer
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.databinding.BleRealtimeLogPageBinding
import cn.wandersnail.universaldebugging.helper.RealtimeLogHelper
import cn.wandersnail.universaldebugging.ui.adapter.RealtimeLogListAdapter
import cn.wandersnail.universaldebugging.ui.dialog.SelectableTextDialog
import cn.wandersnail.universaldebugging.ui.realtime.FullScreenLogActivity
import cn.wandersnail.universaldebugging.util.Utils
import java.text.SimpleDateFormat
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class RealtimeLogPager(private val activity: AppCompatActivity, private val page: ConnectionPage, val binding: BleRealtimeLogPageBinding)
    : BaseBlePager(), RealtimeLogHelper.Provider {
    private val logsAdapter = RealtimeLogListAdapter(activity)
    private val myTimer = RefreshTimer(true)
    private val selectableTextDialog = SelectableTextDialog(activity)
    private var layoutCountLp: ConstraintLayout.LayoutParams? = null
    /**
     * Natural height of settingLayout, measured once in init. It is the topMargin countLayout
     * slides to when the receive settings are shown.
     */
    private var receiveSettingsViewHeight = 0

    private inner class RefreshTimer(repeat: Boolean) : AbstractTimer(repeat) {
        override fun onTick() {
            // Ticks after the pager is stopped do nothing, which guards against a tick arriving
            // after onStop.
            if (this@RealtimeLogPager.isStopped) return
            if (myTimer.isRunning) {
                val logCell = page.logCell
                // While paused the list is left frozen, but the counters below are still
                // refreshed.
                if (!logCell.pause) {
                    val count = logsAdapter.count
                    // The whole list is rebuilt from logCell.logs on each tick. The old count is
                    // kept only to decide scrolling: for example, 10 rows before and 12 logs now
                    // scrolls to row 11, while an unchanged size leaves the scroll position alone.
                    logsAdapter.clear(false)
                    logsAdapter.addAll(logCell.logs)
                    if (binding.autoScrollCheckBox.isChecked && count != logCell.logs.size) {
                        binding.logListView.setSelection(logsAdapter.count - 1)
                    }
                }
                binding.apply {
                    successCountText.text = activity.getString(R.string.success_count_pattern_2arg, logCell.successPackageCount, logCell.successByteCount)
                    failCountText.text = activity.getString(R.string.failed_count_pattern_2arg, logCell.failPackageCount, logCell.failByteCount)
                    receiveDataText.text = activity.getString(R.string.receive_data_pattern, logCell.receivePackageCount, logCell.receiveByteCount)
                    // A zero rssi leaves the previous text in place rather than showing 0dBm.
                    if (logCell.rssi != 0) {
                        binding.rssiText.text = "${logCell.rssi}dBm"
                    }
                }
            }
        }
    }
    
    init {
        RealtimeLogHelper.setProvider(0, this)
        // The guard avoids a second register call for the same subscriber, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        binding.logListView.adapter = logsAdapter
        binding.logListView.onItemLongClickListener = AdapterView.OnItemLongClickListener { _, _, position, _ ->
            showSelectDialog(position)
            true
        }
        binding.showEncodingText.setOnClickListener {
            var encoding = binding.showEncodingText.text.toString()
            // An unsupported encoding in the label is replaced by hex, both in logCell and as the
            // dialog's preselection.
            if (!Utils.isEncodingSupported(encoding)) {
                encoding = "hex"
                page.logCell.showEncoding = encoding
            }
            Utils.showSelectEncodingDialog(activity, encoding) { enc: String ->
                page.logCell.showEncoding = enc
                binding.showEncodingText.text = enc
            }
        }
        layoutCountLp = binding.countLayout.layoutParams as ConstraintLayout.LayoutParams
        // measure(0, 0) passes UNSPECIFIED specs, giving the layout's natural height before it has
        // been laid out.
        binding.settingLayout.measure(0, 0)
        receiveSettingsViewHeight = binding.settingLayout.measuredHeight
        binding.countLayout.setOnClickListener {
            toggleReceiveSettingsView()
        }
        binding.filterEditText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                page.logCell.keyword = binding.filterEditText.text.toString()
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.fullScreenImage.setOnClickListener {
            val intent = Intent(activity, FullScreenLogActivity::class.java)
            intent.putExtra("type", 0)
            Utils.startActivity(activity, intent)
        }
        // These listeners are attached before the restore block below, so restoring the checked
        // states fires them and writes the same values back into logCell.
        binding.showTimestampCheckBox.setOnCheckedChangeListener { _, checked ->
            //显示时间戳
            page.logCell.showTimestamp = checked
            logsAdapter.showTimestamp = checked
        }
        binding.showWriteCheckBox.setOnCheckedChangeListener { _, checked ->
            //显示写入的数据
            page.logCell.showWrite = checked
        }
        binding.hideSourceAndTargetCheckBox.setOnCheckedChangeListener { _, checked ->
            //是否隐藏数据的来源与目标
            page.logCell.hideSrcAndDest = checked
        }
        binding.autoScrollCheckBox.setOnCheckedChangeListener { _, checked ->
            //是否自动滚动
            page.logCell.autoScroll = checked
        }
        //设置上次的状态
        binding.showEncodingText.text = page.logCell.showEncoding
        binding.autoScrollCheckBox.isChecked = page.logCell.autoScroll
        binding.showWriteCheckBox.isChecked = page.logCell.showWrite
        // setText triggers afterTextChanged, which stores the same keyword back. The cursor is
        // then placed at the end of the text.
        binding.filterEditText.setText(page.logCell.keyword)
        binding.filterEditText.setSelection(page.logCell.keyword.length)
        binding.hideSourceAndTargetCheckBox.isChecked = page.logCell.hideSrcAndDest
        binding.showTimestampCheckBox.isChecked = page.logCell.showTimestamp
        logsAdapter.showTimestamp = page.logCell.showTimestamp
        // The view starts with the margin it was inflated with, so it is toggled only when that
        // state differs from the saved one.
        if (isReceiveSettingsShowing() != page.logCell.showReceiveSetting) {
            toggleReceiveSettingsView()
        }
        // The selection tip appears at most once per install, because the MMKV flag is set as soon
        // as it is shown.
        if (!MyApp.getMMKV().decodeBool("to_enter_log_selection_tip_shown")) {
            binding.logSelectTipLayout.visibility = View.VISIBLE
            MyApp.getMMKV().encode("to_enter_log_selection_tip_shown", true)
        }
        binding.gotItText.setOnClickListener { binding.logSelectTipLayout.visibility = View.GONE }
    }

    /**
     * Shown means countLayout has been pushed down. This is also true in the middle of an
     * animation, while the margin is between 0 and the full height.
     */
    private fun isReceiveSettingsShowing() = layoutCountLp!!.topMargin > 0

    /**
     *实时数据弹出选择框时，前后各显示3行数据
     */
    private fun showSelectDialog(position: Int) {
        // Works on a snapshot of the logs so the range stays valid if the live list changes.
        // Example: with 5 items and position 1, from becomes -2 and is clamped to 0, and to
        // becomes 4, so rows 0–4 are shown. With position 4, rows 1–4 are shown.
        val list = ArrayList(page.logCell.logs)
        var from = position - 3
        if (from < 0) {
            from = 0
        }
        var to = position + 3
        if (to >= list.size) {
            to = list.size - 1
        }
        val sb = StringBuilder()
        val original = StringBuilder()
        for (i in from..to) {
            val item = list[i]
            // The first text carries HH:mm:ss.SSS timestamps for display. The second holds only
            // the raw content lines.
            sb.append(SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH).format(item.time) + "> " + item.content + "\n")
            original.append(item.content).append("\n")
        }
        list.clear()
        selectableTextDialog.show(sb.toString(), original.toString())
    }

    private fun toggleReceiveSettingsView() {
        val from = layoutCountLp?.topMargin ?: 0
        // The direction is chosen from the current margin: 0 opens to receiveSettingsViewHeight,
        // and any other value closes to 0. The indicator rotates only when the animation reaches
        // its end value.
        val to = if (from == 0) receiveSettingsViewHeight else 0
        Utils.startAnimator(from, to) {
            layoutCountLp?.topMargin = it
            binding.countLayout.layoutParams = layoutCountLp
            if (from != 0 && it == 0) {
                binding.receiveIndicatorImage.rotation = 0f
            } else if (from == 0 && it == receiveSettingsViewHeight) {
                binding.receiveIndicatorImage.rotation = 180f
            }
        }
    }

    private fun updatePageSettings() {
        ConnectionPageHolder.apply {
            // Mutates the object returned by getPageSettings and then passes it to
            // updatePageSettings to persist it. Fields this pager does not touch, such as the
            // write options, keep their stored values.
            val settings = getPageSettings()
            settings.autoScroll = binding.autoScrollCheckBox.isChecked
            settings.showEncoding = binding.showEncodingText.text.toString()
            settings.showWrite = binding.showWriteCheckBox.isChecked //显示写入的数据
            settings.hideDataSource = binding.hideSourceAndTargetCheckBox.isChecked //是否隐藏数据的来源与目标
            settings.showTimestamp = binding.showTimestampCheckBox.isChecked
            settings.showReceiveSetting = isReceiveSettingsShowing()
            updatePageSettings(settings)

            page.logCell.autoScroll = binding.autoScrollCheckBox.isChecked
            page.logCell.showEncoding = binding.showEncodingText.text.toString()
            page.logCell.showTimestamp = binding.showTimestampCheckBox.isChecked
            page.logCell.showWrite = binding.showWriteCheckBox.isChecked //显示写入的数据
            page.logCell.hideSrcAndDest = binding.hideSourceAndTargetCheckBox.isChecked //是否隐藏数据的来源与目标
            // The filter keyword is stored only in this page's logCell, not in the shared
            // settings.
            page.logCell.keyword = binding.filterEditText.text?.toString() ?: ""
            page.logCell.showReceiveSetting = isReceiveSettingsShowing()
        }
    }

    override fun clear() {
        //清除实时数据
        page.logCell.clear()
        // Empties both the page's stored logs and the displayed list.
        logsAdapter.clear(true)
    }

    override val contentView: View
        get() = binding.root

    override fun getLogs(): List<RealtimeLogListAdapter.Item> {
        // Returns the page's own live list, not a snapshot.
        return page.logCell.logs
    }

    override fun isPause(): Boolean {
        return page.logCell.pause
    }

    @Subscribe
    fun onAction(action: String) {
        // This action clears only the displayed rows. logCell.logs is left as is, so the next
        // unpaused tick refills the list.
        if (action == "cn.wandersnail.universaldebugging.ACTION_ON_CLEAR_REALTIME_LOG") {
            logsAdapter.clear(true)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        myTimer.stop()
        EventBus.getDefault().unregister(this)
        // Releases provider slot 0, the slot set in init.
        RealtimeLogHelper.remove(0)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Refreshing runs only while the pager is started.
        myTimer.start(100, 300)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        myTimer.stop()
        // The UI state is saved on each stop, so the settings are persisted before the page can be
        // destroyed.
        updatePageSettings()
    }

    override fun setPause(pause: Boolean) {
        page.logCell.pause = pause
    }

    override fun showTimestamp(): Boolean {
        return page.logCell.showTimestamp
    }
}
