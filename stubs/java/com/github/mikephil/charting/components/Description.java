/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which the registries here do not serve:
 * a small line chart with the members the app calls. Written from its callers. */
package com.github.mikephil.charting.components;

/** The text drawn in the chart's bottom right corner. */
public class Description {
    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
