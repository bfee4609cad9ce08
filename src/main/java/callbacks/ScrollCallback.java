/*
 * Declares one callback receiving scroll coordinates, an old coordinate and a changed flag.
 */
package callbacks;

public interface ScrollCallback {
    void onScrollChanged(int l, int t, int oldl, boolean changed);
}
