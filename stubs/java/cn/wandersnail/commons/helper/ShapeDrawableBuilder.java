/* Stand-in for the maker's cn.wandersnail.commons library: ShapeDrawableBuilder. Written from its callers. */
package cn.wandersnail.commons.helper;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Builds a rectangle drawable with a fill, an optional 1px stroke and rounded corners.
 */
public class ShapeDrawableBuilder {
    private int fillColor;
    private Integer strokeColor;
    private final float[] radii = new float[8];

    public ShapeDrawableBuilder setSolidColor(int color) {
        fillColor = color;
        return this;
    }

    public ShapeDrawableBuilder setStrokeColor(int color) {
        strokeColor = color;
        return this;
    }

    /**
     * The same radius (px) for all four corners.
     */
    public ShapeDrawableBuilder setCornerRadius(int radius) {
        java.util.Arrays.fill(radii, radius);
        return this;
    }

    /**
     * Rounds the two top corners (px) and leaves the bottom ones square, as for a panel that sits
     * at the bottom of the screen.
     */
    public ShapeDrawableBuilder setCornerRadii(int topLeft, int topRight) {
        java.util.Arrays.fill(radii, 0);
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        return this;
    }

    public Drawable build() {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.RECTANGLE);
        d.setColor(fillColor);
        if (strokeColor != null) {
            d.setStroke(1, strokeColor);
        }
        d.setCornerRadii(radii.clone());
        return d;
    }
}
