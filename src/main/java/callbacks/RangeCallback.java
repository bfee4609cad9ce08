/*
 * Declares one callback reporting a removed range by index, start position and count.
 */
package callbacks;

public interface RangeCallback {
    void onRangeRemoved(int index, int startPosition, int itemCount);
}
