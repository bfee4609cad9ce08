/* Stand-in for the maker's cn.wandersnail.commons library: SelectableItem. Written from its callers. */
package cn.wandersnail.commons.base.entity;

/**
 * A list item with a checked flag, unchecked at first.
 */
public class SelectableItem<T> {
    private final T data;
    private boolean checked;

    public SelectableItem(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
