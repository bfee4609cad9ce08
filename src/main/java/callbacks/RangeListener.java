/*
 * Declares one callback reporting a changed range by index, start and length.
 */
package callbacks;

public interface RangeListener {
    void onRangeChanged(int index, int start, int length);
}
