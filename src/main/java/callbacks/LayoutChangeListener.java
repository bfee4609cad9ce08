/*
 * Declares one callback receiving new layout edges plus the previous width and height.
 */
package callbacks;

public interface LayoutChangeListener {
    void onLayoutBounds(int left, int top, int right, int bottom, int oldWidth, int oldHeight);
}
