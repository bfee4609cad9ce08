/* Stand-in for the maker's cn.wandersnail.widget library: DialogEventObserver. Written from its callers. */
package cn.wandersnail.widget.dialog;

/**
 * Told about events of a BaseDialog it is registered with.
 */
public interface DialogEventObserver {
    void onDismiss();
}
