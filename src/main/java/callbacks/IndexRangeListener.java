/*
 * Declares one callback reporting a moved range by index, start and length.
 */
package callbacks;

public interface IndexRangeListener {
    void onRangeMoved(int index, int start, int length);
}
