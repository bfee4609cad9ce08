/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which the registries here do not serve:
 * a small line chart with the members the app calls. Written from its callers. */
package com.github.mikephil.charting.data;

/** One point of a chart. */
public class Entry {
    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
