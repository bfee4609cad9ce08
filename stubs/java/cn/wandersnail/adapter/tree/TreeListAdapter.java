/* Stand-in for the maker's cn.wandersnail.adapter library: TreeListAdapter. Written from its callers. */
package cn.wandersnail.adapter.tree;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a tree, given as a flat list of nodes, in a ListView: a node is shown when its parent is
 * shown and expanded. A click on a row with children expands or folds it. The list is read again
 * on every notifyDataSetChanged, so the caller may change it in place.
 */
public abstract class TreeListAdapter<T extends Node<T>> extends BaseAdapter {
    private final List<T> nodes;
    private final List<T> shown = new ArrayList<>();

    /**
     * One row: creates its view once, then binds nodes to it.
     */
    public abstract static class Holder<T> {
        public abstract View createView();

        public abstract void onBind(T node, int position);
    }

    public TreeListAdapter(ListView listView, List<T> nodes) {
        this.nodes = nodes;
        refreshShown();
        listView.setAdapter(this);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            int index = position - listView.getHeaderViewsCount();
            if (index >= 0 && index < shown.size()) {
                T node = shown.get(index);
                if (node.hasChild()) {
                    node.setExpand(!node.isExpand());
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The holder for the row at position.
     */
    protected abstract Holder<T> getHolder(int position);

    private void refreshShown() {
        shown.clear();
        for (T node : nodes) {
            node.hasChild = false;
            for (T other : nodes) {
                if (other != node && isChild(other, node)) {
                    node.hasChild = true;
                    break;
                }
            }
        }
        for (T node : nodes) {
            if (isShown(node)) {
                shown.add(node);
            }
        }
    }

    private static boolean isChild(Node<?> child, Node<?> parent) {
        return child.getLevel() == parent.getLevel() + 1 && child.getParentId() == parent.getId();
    }

    private boolean isShown(T node) {
        if (node.getLevel() == 0) {
            return true;
        }
        for (T parent : nodes) {
            if (isChild(node, parent)) {
                return parent.isExpand() && isShown(parent);
            }
        }
        return false;
    }

    @Override
    public void notifyDataSetChanged() {
        refreshShown();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public T getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder<T> holder;
        if (convertView == null) {
            holder = getHolder(position);
            convertView = holder.createView();
            convertView.setTag(holder);
        } else {
            holder = (Holder<T>) convertView.getTag();
        }
        holder.onBind(getItem(position), position);
        return convertView;
    }
}
