/* Stand-in for the maker's cn.wandersnail.widget library: IntervalClickCallback. Written from its callers. */
package cn.wandersnail.widget.listener;

import android.view.View;

/**
 * Told by IntervalClickListener whether a click came after the interval (accepted) or too soon
 * after the last accepted one (rejected).
 */
public interface IntervalClickCallback {
    void onAccept(View view);

    void onReject(View view);
}
