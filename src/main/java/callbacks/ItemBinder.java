/*
 * Declares one callback reporting that the item at a position was bound to a holder.
 */
package callbacks;

public interface ItemBinder {
    void onItemBound(int position, Object holder);
}
