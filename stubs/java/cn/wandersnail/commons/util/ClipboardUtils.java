/* Stand-in for the maker's cn.wandersnail.commons library: ClipboardUtils. Written from its callers. */
package cn.wandersnail.commons.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public final class ClipboardUtils {
    private ClipboardUtils() {
    }

    /**
     * Puts text on the system clipboard under the given label.
     */
    public static void copy(Context context, CharSequence label, CharSequence text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText(label, text));
        }
    }
}
