/*
 * Copies a caller-chosen display cutout mode into a window's layout parameters.
 */
package app.display;

import android.view.WindowManager;

public final class WindowCutoutHelper {
    public static void applyCutoutMode(WindowManager.LayoutParams params, int cutoutMode) {
        // The mode is stored as given, without a range check, and a null params throws
        // NullPointerException.
        params.layoutInDisplayCutoutMode = cutoutMode;
    }
}
