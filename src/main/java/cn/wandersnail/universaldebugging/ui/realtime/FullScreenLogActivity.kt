/*
 * Shows a realtime log stream full screen, taking the RealtimeLogHelper provider chosen by the
 * "type" intent extra. A LogTimer started in onCreate rebuilds the list adapter from the
 * provider's logs on each tick unless the provider is paused. The pause and clear buttons act on
 * the provider, so its state is shared with whatever else uses that provider. The timer is stopped
 * both by the close button and in onDestroy.
 */
package cn.wandersnail.universaldebugging.ui.realtime

import android.os.Bundle
import android.view.WindowManager

import cn.wandersnail.commons.base.entity.AbstractTimer
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.base.ViewBindingActivity
import cn.wandersnail.universaldebugging.databinding.RealtimeLogFullScreenActivityBinding
import cn.wandersnail.universaldebugging.helper.RealtimeLogHelper
import cn.wandersnail.universaldebugging.ui.adapter.RealtimeLogListAdapter

import java.lang.ref.WeakReference

class FullScreenLogActivity : ViewBindingActivity<RealtimeLogFullScreenActivityBinding>() {
    private lateinit var provider: RealtimeLogHelper.Provider
    private lateinit var adapter: RealtimeLogListAdapter
    /**
     * The timer is built with the activity, but it is started only after provider and adapter are
     * set, because onTick reads both lateinit fields.
     */
    private var timer: AbstractTimer = LogTimer(this)

    override fun getViewBindingClass(): Class<RealtimeLogFullScreenActivityBinding> = RealtimeLogFullScreenActivityBinding::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.ivClose.setOnClickListener {
            timer.stop()
            finish()
        }
        // When no provider matches the type, the activity finishes before the adapter and timer
        // are set up, so the timer never starts.
        val type = intent.getIntExtra("type", -1)
        val provider = RealtimeLogHelper.getProvider(type)
        if (provider == null) {
            finish()
            return
        }
        this.provider = provider
        adapter = RealtimeLogListAdapter(this)
        adapter.showTimestamp = provider.showTimestamp()
        binding.lv.adapter = adapter
        timer.start(100, 300)
        // The label follows the provider's current pause state, which may already be paused on
        // entry.
        binding.btnPauseOrResume.setText(if (provider.isPause()) ResourceIds.Strings.resume else ResourceIds.Strings.pause)
        binding.btnPauseOrResume.setOnClickListener {
            provider.setPause(!provider.isPause())
            binding.btnPauseOrResume.setText(if (provider.isPause()) ResourceIds.Strings.resume else ResourceIds.Strings.pause)
        }
        binding.btnClearScreen.setOnClickListener {
            provider.clear()
            // The provider's buffer is cleared as well as the adapter, so the next tick does not
            // refill the old lines.
            adapter.clear(true)
        }
    }

    override fun onDestroy() {
        timer.stop()
        super.onDestroy()
    }

    /**
     * Holds the activity weakly so a pending tick does not keep a finished activity alive, and
     * returns quietly once it is collected.
     */
    private class LogTimer(activity: FullScreenLogActivity) : AbstractTimer(true) {
        private val weakActivity = WeakReference(activity)

        override fun onTick() {
            val activity = weakActivity.get() ?: return
            if (!activity.provider.isPause()) {
                // The count is taken before the refill so it can be compared with the new log
                // size.
                val lastCount = activity.adapter.count
                activity.adapter.clear(false)
                // The whole list is replaced on each tick rather than appended to.
                activity.adapter.addAll(activity.provider.getLogs())
                if (activity.binding.chkAutoScroll.isChecked) {
                    // Scroll to the end only when new logs arrived
                    if (lastCount != activity.provider.getLogs().size) {
                        // For example, with 50 rows before the tick and 52 logs now, the list
                        // jumps to index 51.
                        activity.binding.lv.setSelection(activity.adapter.count - 1)
                    }
                }
            }
        }
    }
}
