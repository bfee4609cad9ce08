/*
 * Declares one callback receiving new layout edges plus the previous width and height.
 */
package callbacks;

public interface LayoutListener {
    void onLayoutChanged(int left, int top, int right, int bottom, int oldWidth, int oldHeight);
}
