/*
 * Declares one callback receiving a delta, x and y offsets and a vertical flag.
 */
package callbacks;

public interface ScrollListener {
    void onScrolled(int delta, int dx, int dy, boolean vertical);
}
