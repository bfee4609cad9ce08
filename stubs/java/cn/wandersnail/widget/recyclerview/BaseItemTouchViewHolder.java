/* Stand-in for the maker's cn.wandersnail.widget library: BaseItemTouchViewHolder. Written from its callers. */
package cn.wandersnail.widget.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row that SimpleItemTouchCallback tells when it starts being swiped or dragged, and when the
 * gesture is over.
 */
public abstract class BaseItemTouchViewHolder extends RecyclerView.ViewHolder {
    public BaseItemTouchViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onSwipe();

    public abstract void onDrag();

    public abstract void onClear();
}
