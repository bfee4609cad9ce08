/* Stand-in for the maker's cn.wandersnail.widget library: IntervalClickListener. Written from its callers. */
package cn.wandersnail.widget.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that accepts a click only when at least interval ms passed since the last
 * accepted one, against double clicks.
 */
public class IntervalClickListener implements View.OnClickListener {
    private final long interval;
    private final IntervalClickCallback callback;
    private long lastAccepted = -1;

    public IntervalClickListener(long interval, IntervalClickCallback callback) {
        this.interval = interval;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastAccepted < 0 || now - lastAccepted >= interval) {
            lastAccepted = now;
            callback.onAccept(v);
        } else {
            callback.onReject(v);
        }
    }
}
