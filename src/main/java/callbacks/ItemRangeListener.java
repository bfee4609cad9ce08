/*
 * Declares one callback reporting an inserted range by index, start and length.
 */
package callbacks;

public interface ItemRangeListener {
    void onRangeInserted(int index, int start, int length);
}
