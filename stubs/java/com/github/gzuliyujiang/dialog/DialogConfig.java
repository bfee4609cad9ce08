/* Stand-in for AndroidPicker (com.github.gzuliyujiang), which the registries here do not serve: a
 * small working date picker dialog with the members the app calls. Written from its callers. */
package com.github.gzuliyujiang.dialog;

/** Settings shared by every picker dialog. */
public class DialogConfig {
    private static DialogColor dialogColor = new DialogColor();

    public static void setDialogColor(DialogColor color) {
        dialogColor = color != null ? color : new DialogColor();
    }

    public static DialogColor getDialogColor() {
        return dialogColor;
    }
}
