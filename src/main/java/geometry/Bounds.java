/*
 * Holds an outer and an inner rectangle as public edge fields, deriving each size by subtracting
 * opposite edges; nothing checks that right exceeds left, so sizes can come out negative.
 */
package geometry;

public class Bounds {

    public int outerLeft;

    public int outerTop;

    public int outerRight;

    public int outerBottom;

    public int left;

    public int top;

    public int right;

    public int bottom;

    public Bounds() {
    }

    public int getOuterWidth() {
        return this.outerRight - this.outerLeft;
    }

    public int getOuterHeight() {
        return this.outerBottom - this.outerTop;
    }

    public int getWidth() {
        return this.right - this.left;
    }

    public int getHeight() {
        return this.bottom - this.top;
    }

    /**
     * Integer division truncates: left 10 and right 15 give width 5, half 2, center 12.
     */
    public int getCenterX() {
        return this.left + (this.getWidth() / 2);
    }

    public int getCenterY() {
        return this.top + (this.getHeight() / 2);
    }

}
