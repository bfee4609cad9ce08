/* Stand-in for the maker's cn.wandersnail.widget library: BaseViewHolder. Written from its callers. */
package cn.wandersnail.widget.listview;

import android.view.View;

/**
 * One row of a BaseListAdapter: creates its view once, then binds items to it.
 */
public abstract class BaseViewHolder<T> {
    public abstract View createView();

    public abstract void onBind(T item, int position);
}
