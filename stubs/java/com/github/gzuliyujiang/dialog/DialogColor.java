/* Stand-in for AndroidPicker (com.github.gzuliyujiang), which the registries here do not serve: a
 * small working date picker dialog with the members the app calls. Written from its callers. */
package com.github.gzuliyujiang.dialog;

/** Colors of the picker dialogs' buttons. */
public class DialogColor {
    private int cancelTextColor = 0xFF666666;
    private int okTextColor = 0xFF0081FF;

    public DialogColor cancelTextColor(int color) {
        cancelTextColor = color;
        return this;
    }

    public int cancelTextColor() {
        return cancelTextColor;
    }

    public DialogColor okTextColor(int color) {
        okTextColor = color;
        return this;
    }

    public int okTextColor() {
        return okTextColor;
    }
}
