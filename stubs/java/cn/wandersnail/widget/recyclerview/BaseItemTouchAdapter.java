/* Stand-in for the maker's cn.wandersnail.widget library: BaseItemTouchAdapter. Written from its callers. */
package cn.wandersnail.widget.recyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items whose rows can be reordered by dragging and removed
 * by swiping, with SimpleItemTouchCallback.
 */
public abstract class BaseItemTouchAdapter<T, VH extends BaseItemTouchViewHolder> extends RecyclerView.Adapter<VH> {
    private final List<T> items = new ArrayList<>();

    /**
     * The items in their current order.
     */
    public List<T> getItems() {
        return items;
    }

    /**
     * Replaces all items with a copy of list and refreshes the rows.
     */
    @SuppressWarnings("NotifyDataSetChanged")
    public void refresh(List<T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public abstract void onBindViewHolder(@NonNull VH holder, T item, int position);

    @Override
    public final void onBindViewHolder(@NonNull VH holder, int position) {
        onBindViewHolder(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Moves the item at from to to, one step at a time, as a drag passes over the rows.
     */
    public void onItemMove(int from, int to) {
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        notifyItemMoved(from, to);
    }

    /**
     * Removes the item that was swiped away.
     */
    public void onItemDismiss(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }
}
